/*
 * Draws a campaign dialog with a fixed header and a body that depends on the UI status read from
 * the view model's LiveData. The header has a gift image, a close button and a one-line title with
 * a gradient that shrinks to fit. When loaded, the body shows a footer with the time left (or a
 * paused label) and a lazy list of tier cards. The list scrolls to the first unfinished tier when
 * it first appears, and to the tier after a newly completed one later. Loading shows four shimmer
 * placeholders and error shows a retry component; a null or other status shows only the header.
 */
@file:JvmName("CampaignComponentKt")

package com.velravio.compose.campaign.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.velravio.aggregator.R
import com.velravio.common.ui.toPx
import com.velravio.compose.campaign.CMSCampaign
import com.velravio.compose.campaign.CMSCampaignCustom
import com.velravio.compose.campaign.CampaignViewModel
import com.velravio.compose.campaign.theme.sgCampaignColorPalette
import com.velravio.compose.campaign.utils.TierStage
import com.velravio.compose.common.CommonComposeUtils
import com.velravio.compose.lobbyv2.models.UIStatus
import com.velravio.compose.lobbyv2.utils.Utils
import kotlinx.coroutines.launch

/**
 * Recomposes on every LiveData emission. The title comes from the caller rather than the loaded
 * data, so it is shown in every state, including loading and error. The three callbacks are only
 * passed on to the close icon, the tier cards and the error component.
 */
@Composable
fun CampaignComponent(
    modifier: Modifier = Modifier,
    campaignViewModel: CampaignViewModel,
    campaignName: String,
    onCloseClick: () -> Unit = {},
    onCollectClick: () -> Unit = {},
    onRetryClick: () -> Unit = {}
) {
    // observeAsState without an initial value gives null until the LiveData holds a value, so
    // uiStatus starts as null and lands in the empty else branch.
    val campaignDetails = campaignViewModel.campaignLivedata.observeAsState()
    val uiStatus = campaignDetails.value?.uiStatus

    // Only the top corners are rounded; the bottom edge of the dialog stays square.
    Column(
        modifier = modifier
            .background(Color.Transparent, RectangleShape)
            .clip(
                RoundedCornerShape(
                    topStart = Utils.dp(R.dimen._10sdp),
                    topEnd = Utils.dp(R.dimen._10sdp)
                )
            )
    ) {
        // Box stacks its children, so the title box below is drawn over the middle of the header
        // row instead of taking its own space.
        Box(
            modifier = Modifier
                .height(Utils.dp(R.dimen._34sdp))
                .background(Color.Transparent, RectangleShape)
        ) {
            Row(
                modifier = Modifier
                    .background(MaterialTheme.sgCampaignColorPalette.campaignDialogHeaderBig, RectangleShape)
                    .padding(horizontal = Utils.dp(R.dimen._10sdp))
                    .fillMaxHeight()
            ) {
                // The weights 0.25, 0.5 and 0.25 give the gift image the left quarter and the
                // close icon the right quarter, and leave the centre half empty for the overlaid
                // title.
                Box(
                    modifier = Modifier
                        .weight(0.25f)
                        .padding(top = Utils.dp(R.dimen._8sdp))
                ) {
                    // The top padding of 8sdp lowers the image, and FillHeight scales it to the
                    // remaining height while it sits on the bottom-left of its quarter.
                    Image(
                        painter = painterResource(R.drawable.campaign_dialog_gift_header),
                        contentDescription = "Campaign Header Image",
                        modifier = Modifier
                            .fillMaxHeight()
                            .align(Alignment.BottomStart),
                        contentScale = ContentScale.FillHeight
                    )
                }
                Spacer(modifier = Modifier.weight(0.5f))
                Row(
                    modifier = Modifier
                        .weight(0.25f)
                        .fillMaxHeight(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only the 13sdp icon itself is clickable, so the touch area is that small
                    // square rather than the whole right quarter.
                    Image(
                        painter = painterResource(R.drawable.cross_white),
                        contentDescription = "Cross",
                        modifier = Modifier
                            .width(Utils.dp(R.dimen._13sdp))
                            .height(Utils.dp(R.dimen._13sdp))
                            .clickable { onCloseClick() }
                    )
                }
            }
            // BoxWithConstraints is used to read maxWidth, which sets where the title gradient
            // ends.
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxWidth(0.68f)
                    .fillMaxHeight()
                    .align(Alignment.Center)
            ) {
                // The gradient runs from x=0 to 80% of the box width in pixels, which matches the
                // text's 0.8 width. For example, a 200dp box puts the end at the pixel value of
                // 160dp. With maxLines = 1, StepBased tries font sizes from 15ssp down to 4ssp in
                // 1ssp steps and keeps the largest one that fits on one line.
                BasicText(
                    text = campaignName,
                    modifier = Modifier
                        .fillMaxWidth(0.8f)
                        .align(Alignment.Center),
                    style = TextStyle(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                MaterialTheme.sgCampaignColorPalette.campaignTitleGradientLeft,
                                MaterialTheme.sgCampaignColorPalette.campaignTitleGradientRight,
                            ),
                            start = Offset(0f, 0f),
                            end = Offset(maxWidth.toPx() * 0.8f, 0f)
                        ),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    ),
                    maxLines = 1,
                    autoSize = TextAutoSize.StepBased(
                        minFontSize = Utils.sp(R.dimen._4ssp),
                        maxFontSize = Utils.sp(R.dimen._15ssp),
                        stepSize = Utils.sp(R.dimen._1ssp)
                    )
                )
            }
        }

        // The branch is chosen only by uiStatus. The LOADED payload is checked for null separately
        // below.
        when (uiStatus) {
            UIStatus.LOADED -> {
                // The payload is nested two levels deep. If either level is null, a LOADED status
                // still shows nothing under the header.
                val data = campaignDetails.value?.data?.data
                data?.let { campaign ->
                    val isPaused = campaign.campaign.status == "PAUSED"
                    // The remaining time is turned into a string and formatted together with its
                    // time unit.
                    val campaignExpiresInFooter = if (!isPaused) {
                        CMSCampaignCustom.campaignEndsIn(
                            campaign.campaign.remainingTime.toString(),
                            campaign.campaign.timeUnit
                        )
                    } else {
                        CMSCampaign.PAUSED.getLocalized()
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(Utils.dp(R.dimen._19sdp))
                            .background(MaterialTheme.sgCampaignColorPalette.campaignDialogHeaderSmall, RectangleShape),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(0.75f)
                                .wrapContentHeight()
                        ) {
                            BasicText(
                                text = campaignExpiresInFooter,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .fillMaxHeight()
                                    .align(Alignment.Center)
                                    .padding(vertical = Utils.dp(R.dimen._3sdp)),
                                style = TextStyle(
                                    color = MaterialTheme.sgCampaignColorPalette.campaignDialogHeaderSmallText,
                                    fontWeight = FontWeight.Medium,
                                    fontStyle = FontStyle.Italic,
                                    textAlign = TextAlign.Center
                                ),
                                autoSize = TextAutoSize.StepBased(
                                    minFontSize = Utils.sp(R.dimen._4ssp),
                                    maxFontSize = Utils.sp(R.dimen._15ssp),
                                    stepSize = Utils.sp(R.dimen._1sdp)
                                )
                            )
                        }
                    }
                    // The list state and coroutine scope are remembered inside this branch. If the
                    // status leaves LOADED and returns, both are created again, and the opening
                    // scroll effect below runs again.
                    val listState = rememberLazyListState()
                    val coroutineScope = rememberCoroutineScope()
                    // Initialize targetScrollIndex to null, indicating no immediate programmatic scroll.
                    var targetScrollIndex by remember { mutableStateOf<Int?>(null) }

                    // Maps a campaign tier status to the corresponding TierStage.
                    fun mapStatusToStage(status: String?): TierStage {
                        // Only three status strings are matched. Null and any other value fall
                        // back to USE_GIFTS, so an unknown status counts as not completed.
                        return when (status) {
                            "REGISTERED" -> TierStage.MISSION
                            "READY_TO_CLAIM" -> TierStage.COLLECT_GIFTS
                            "COMPLETED" -> TierStage.COMPLETED
                            else -> TierStage.USE_GIFTS
                        }
                    }

                    // First tier that is not completed yet
                    val activeTier = campaign.tiers.firstOrNull {
                        // The result is null when the tier list is empty or every tier is
                        // COMPLETED.
                        mapStatusToStage(it.status) != TierStage.COMPLETED
                    }
                    // When activeTier is null, a null status is passed in, so the stage is
                    // USE_GIFTS.
                    val activeTierStage = mapStatusToStage(activeTier?.status)
                    // The 15sdp value is converted to pixels. It is used as a negative offset, so
                    // the scrolled-to tier rests about that far below the list's top edge instead
                    // of flush with it.
                    val scrollOffset = CommonComposeUtils.dpToPx(Utils.dp(R.dimen._15sdp)).toInt()

                    // Keyed on Unit, this runs once while the branch stays composed; later changes
                    // to activeTier do not restart it. Example: statuses [COMPLETED, COMPLETED,
                    // REGISTERED] give index 2, and the list animates to item 2.
                    LaunchedEffect(Unit) {
                        if (activeTier != null) {
                            val desiredVisibleIndex = campaign.tiers.indexOf(activeTier)
                            if (desiredVisibleIndex != -1) {
                                listState.animateScrollToItem(desiredVisibleIndex, -scrollOffset)
                            }
                        }
                    }

                    // Last tier that is completed, if any
                    val lastCompletedTier = campaign.tiers.lastOrNull {
                        // The result is null when nothing is completed, and indexOf(null) then
                        // gives -1.
                        mapStatusToStage(it.status) == TierStage.COMPLETED
                    }
                    val lastCompletedIndex = campaign.tiers.indexOf(lastCompletedTier)
                    // Completed index when the list was first shown; the opening scroll is handled above.
                    val initialCompletedIndex = remember { lastCompletedIndex }

                    // Effect to handle programmatic scrolling when user needs to advance to next tier
                    LaunchedEffect(lastCompletedIndex) {
                        // The effect restarts whenever lastCompletedIndex changes. On its first
                        // run the index equals the frozen value, so it takes the else path.
                        // Example with three tiers that start at index 0: after one more
                        // completion the index is 1, and the next tier is 2.
                        if (lastCompletedTier != null && lastCompletedIndex > initialCompletedIndex) {
                            // When current tier is completed, automatically scroll to the next tier
                            val currentTierIndex = lastCompletedIndex
                            if (currentTierIndex != -1) {
                                val nextTierIndex = currentTierIndex + 1
                                // Ensure we don't scroll beyond the last tier
                                val nextIndex = if (nextTierIndex <= campaign.tiers.size - 1) {
                                    nextTierIndex
                                } else {
                                    // If current is the last tier, scroll to it
                                    campaign.tiers.size - 1
                                }

                                targetScrollIndex = nextIndex // Update state to track target
                                // The scroll is started in the remembered composition scope, not
                                // the effect's own coroutine, so a later key change does not
                                // cancel it. scrollToItem jumps without animation and without the
                                // offset used for the opening scroll.
                                coroutineScope.launch {
                                    listState.scrollToItem(nextIndex)
                                }
                            }
                        } else {
                            // If no current tier is completed, reset targetScrollIndex
                            targetScrollIndex = null
                        }
                    }
                    // Both effects above drive this list through listState. The spacedBy gap of
                    // 8sdp is also applied to the extra spacers emitted inside items.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(MaterialTheme.sgCampaignColorPalette.campaignBackground, RectangleShape)
                            .padding(start = Utils.dp(R.dimen._10sdp), end = Utils.dp(R.dimen._10sdp)),
                        state = listState,
                        verticalArrangement = Arrangement.spacedBy(Utils.dp(R.dimen._8sdp))
                    ) {
                        // isIndependentMission is true only for exactly one tier. lastTier is the
                        // tier count, and it is compared with tierLevel below.
                        val isIndependentMission = campaign.tiers.size == 1
                        val lastTier = campaign.tiers.size
                        // The last-tier flag and the bottom spacers rely on tierLevel equalling
                        // the list size for the final tier. If the levels are not numbered 1..n,
                        // no card gets them.
                        items(campaign.tiers) { tier ->
                            if (tier.tierLevel == 1) {
                                // A spacer before level 1 gives the first card a top gap like the
                                // spacing between cards.
                                Spacer(modifier = Modifier.height(Utils.dp(R.dimen._8sdp)))
                            }
                            CampaignTierCardComponent(
                                campaignViewModel,
                                campaignTier = tier,
                                isIndependentMission = isIndependentMission,
                                isLastTier = tier.tierLevel == lastTier,
                                isCampaignPaused = isPaused,
                                tierIdRecentlyGiftCollected = campaign.tierIdRecentlyGiftCollected,
                                onCollectClick = onCollectClick
                            )
                            if (tier.tierLevel == lastTier) {
                                // indexOf(null) returns -1 when every tier is completed, which
                                // picks the multiplier of 1 below.
                                val activeTierIndex = campaign.tiers.indexOf(activeTier)
                                // Extra space below the last tier so the active tier can be scrolled to the top
                                val spaceMultiplier = if (activeTierIndex != -1) activeTierIndex else 1
                                // The extra height is 160sdp times the active tier's index, so
                                // index 2 adds 320sdp, while index 0 adds nothing. This lets the
                                // list scroll far enough to bring the active tier near the top.
                                Spacer(modifier = Modifier.height(Utils.dp(R.dimen._160sdp) * spaceMultiplier))
                                // A final 8sdp gap below the tail spacer.
                                Spacer(modifier = Modifier.height(Utils.dp(R.dimen._8sdp)))
                            }
                        }
                    }
                }
            }
            UIStatus.LOADING -> {
                // This list has no shared state, so the scroll effects of the LOADED branch play
                // no part in it. A 3sdp top padding is added here.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.sgCampaignColorPalette.campaignBackground, RectangleShape)
                        .padding(
                            start = Utils.dp(R.dimen._10sdp),
                            end = Utils.dp(R.dimen._10sdp),
                            top = Utils.dp(R.dimen._3sdp)
                        ),
                    verticalArrangement = Arrangement.spacedBy(Utils.dp(R.dimen._8sdp))
                ) {
                    // There are always four placeholders. The values act as their own positions,
                    // so 1 marks the first and the list size marks the last.
                    val placeholderItems = listOf(1, 2, 3, 4)
                    val lastTier = placeholderItems.size
                    items(placeholderItems) { item ->
                        if (item == 1) {
                            Spacer(modifier = Modifier.height(Utils.dp(R.dimen._8sdp)))
                        }
                        // The 2:1 aspect ratio makes each placeholder half as tall as the list is
                        // wide.
                        CampaignShimmerPlaceholder(
                            Modifier
                                .fillMaxWidth()
                                .aspectRatio(2f)
                        )
                        // As in the loaded list, a spacer is added after the last item so its
                        // bottom gap matches the top one.
                        if (item == lastTier) {
                            Spacer(modifier = Modifier.height(Utils.dp(R.dimen._8sdp)))
                        }
                    }
                }
            }
            UIStatus.ERROR -> {
                // The error component fills the whole body under the header. The retry callback is
                // passed by position as the second argument.
                CampaignErrorComponent(
                    Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .background(MaterialTheme.sgCampaignColorPalette.campaignBackground, RectangleShape),
                    onRetryClick
                )
            }
            else -> { }
        }
    }
}
