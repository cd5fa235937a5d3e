/*
 * Shows a campaign collect control whose look depends only on the status inside an optional
 * UIState. A LOADED status swaps the button for a result banner that springs into view. LOADING
 * dims the button and puts a pulsing dot where the label would be, and any other status, including
 * a null state, shows the full button with its label and gift image. One infinite transition
 * slides two glow images across the button's top and bottom edges in opposite directions. The
 * button stays clickable in every status except LOADED, because in that status it is not composed
 * at all.
 */
package com.velravio.compose.campaign.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.velravio.aggregator.R
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.compose.campaign.CMSCampaign
import com.velravio.compose.campaign.CMSCampaignCustom
import com.velravio.compose.campaign.theme.sgCampaignColorPalette
import com.velravio.compose.lobbyv2.models.UIState
import com.velravio.compose.lobbyv2.models.UIStatus
import com.velravio.compose.lobbyv2.utils.Utils

/**
 * The branch is chosen from state?.uiStatus alone, so a null state, a null status and any status
 * other than LOADED or LOADING all reach the button branch. index is used only by the result
 * banner.
 */
@Composable
fun CampaignCollectButton(
    state: UIState<HTTPResponse<String?>?>?,
    index: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    val density = LocalDensity.current

    // The transition is remembered before the branch, so it keeps running while the banner is
    // shown, even though only the button branch reads its values.
    val infiniteTransition = rememberInfiniteTransition()
    // With Reverse repeat, this value runs 0 to 1 over 8000 ms and then back, so one full
    // back-and-forth sweep of the top glow takes 16 seconds.
    val rotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(8000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
        ),
    )
    // This value uses the same linear spec in the same transition but starts from the other end,
    // so it always equals 1 minus rotation. For example, 2 seconds in, rotation is 0.25 and this
    // is 0.75.
    val rotationOpposite by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(8000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
        ),
    )
    // The banner's aspect ratio of 6.35 is larger than the button's 6, so for the same width the
    // banner comes out slightly shorter.
    if (state?.uiStatus == UIStatus.LOADED) {
        CampaignCollectResult(
            modifier = modifier
                .fillMaxWidth()
                .aspectRatio(6.35f),
            index = index,
        )
    } else {
        // isLoading only sets the alpha. The label and gift checks below compare the status again
        // directly.
        val isLoading = state?.uiStatus == UIStatus.LOADING
        // BoxWithConstraints supplies maxWidth and maxHeight for the glow travel and the gift
        // offset. The 0.4 alpha dims the whole subtree, glows included.
        BoxWithConstraints(
            modifier = modifier
                .fillMaxWidth()
                .aspectRatio(6f)
                .alpha(if (isLoading) 0.4f else 1f)
                .clickable { onClick() },
            contentAlignment = Alignment.Center,
        ) {
            // A glow's left edge can travel from 0 to maxWidthPx minus the glow's width, so it
            // never slides past the right edge.
            val maxWidthPx = with(density) { maxWidth.toPx() }
            val glowWidth = Utils.dp(R.dimen._60sdp)
            val glowHeight = Utils.dp(R.dimen._20sdp)
            // Half of the glow height is used as the vertical shift, so that each glow's center
            // sits on the edge it runs along.
            val halfGlowHeightPx = with(density) { glowHeight.toPx() } / 2
            // This is 14% of the button height in pixels, kept as a Double. For example, a height
            // of 100 px gives 14.0. It is used only to push the gift image down.
            val radius = with(density) { maxHeight.toPx() } * 0.14
            val glowPainter = painterResource(R.drawable.campaign_collect_button_glow)

            // Two glows sweep horizontally in opposite directions along the top and bottom edges.
            Image(
                painter = glowPainter,
                contentDescription = null,
                modifier = Modifier
                    .offset {
                        // The offset is computed inside the lambda, so the animated value is read
                        // at placement time. For example, with maxWidthPx 600, a 120 px glow and
                        // rotation 0.5, x is 240. A negative y lifts the TopStart glow so it
                        // straddles the top edge. zIndex 1 keeps it drawn above the gradient box
                        // declared after it.
                        IntOffset(
                            ((maxWidthPx - with(density) { glowWidth.toPx() }) * rotation).toInt(),
                            -halfGlowHeightPx.toInt(),
                        )
                    }
                    .width(glowWidth)
                    .height(glowHeight)
                    .align(Alignment.TopStart)
                    .zIndex(1f),
                contentScale = ContentScale.FillBounds,
            )
            Image(
                painter = glowPainter,
                contentDescription = null,
                modifier = Modifier
                    .offset {
                        // rotationOpposite moves this glow against the top one. A positive y
                        // pushes the BottomStart glow down across the bottom edge. With the same
                        // numbers, rotation 0.25 puts the top glow at 120 and this one at 360.
                        IntOffset(
                            ((maxWidthPx - with(density) { glowWidth.toPx() }) * rotationOpposite).toInt(),
                            halfGlowHeightPx.toInt(),
                        )
                    }
                    .width(glowWidth)
                    .height(glowHeight)
                    .align(Alignment.BottomStart)
                    .zIndex(1f),
                contentScale = ContentScale.FillBounds,
            )

            // The rounded clip applies only to this box and its content. The glows are siblings of
            // this box, so they can reach past its corners.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(Utils.dp(R.dimen._4sdp)))
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(
                                MaterialTheme.sgCampaignColorPalette.campaignCollectButtonGradientStart,
                                MaterialTheme.sgCampaignColorPalette.campaignCollectButtonGradientEnd,
                            ),
                        ),
                    ),
            ) {
                // The row weights 0.28 + 0.44 + 0.05 + 0.18 + 0.05 add up to 1. They split the
                // width left after 12 dp of padding on each side. For example, 300 px of inner
                // width gives the label slot 132 px and the gift slot 54 px.
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Spacer(modifier = Modifier.weight(0.28f))
                    // The label is shown in every status except LOADING. autoSize steps the font
                    // between the min and max dimensions by one step so the text fits on a single
                    // line in its slot.
                    if (state?.uiStatus != UIStatus.LOADING) {
                        BasicText(
                            text = CMSCampaign.COLLECT_GIFTS_TEXT.getLocalized(),
                            modifier = Modifier
                                .weight(0.44f)
                                .wrapContentSize(),
                            style = TextStyle(
                                color = MaterialTheme.sgCampaignColorPalette.campaignCollectText,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center,
                            ),
                            maxLines = 1,
                            autoSize = TextAutoSize.StepBased(
                                minFontSize = Utils.sp(R.dimen._6ssp),
                                maxFontSize = Utils.sp(R.dimen._24ssp),
                                stepSize = Utils.sp(R.dimen._1ssp),
                            ),
                        )
                    } else {
                        // While loading, the spinner takes the same 0.44 slot, so the spacers and
                        // the gift slot keep their positions.
                        Box(
                            modifier = Modifier
                                .weight(0.44f)
                                .wrapContentSize(),
                        ) {
                            LoadingSpinner(
                                modifier = Modifier.align(Alignment.Center),
                            )
                        }
                    }
                    Spacer(modifier = Modifier.weight(0.05f))
                    // The gift slot keeps its 0.18 weight even while loading, when it stays empty,
                    // so the row does not reflow.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(0.18f),
                    ) {
                        if (state?.uiStatus != UIStatus.LOADING) {
                            // The image is 85% of the row height, anchored at the bottom end, then
                            // shifted down by radius. The row fills the clipped box, so for a
                            // height h the image spans 0.29h to 1.14h, and the part below h is cut
                            // off by the clip.
                            Image(
                                painter = painterResource(R.drawable.campaign_collect_button_gift),
                                contentDescription = "Gift",
                                modifier = Modifier
                                    .fillMaxHeight(0.85f)
                                    .wrapContentWidth()
                                    .align(Alignment.BottomEnd)
                                    .offset { IntOffset(0, radius.toInt()) },
                                contentScale = ContentScale.FillHeight,
                            )
                        }
                    }
                    Spacer(modifier = Modifier.weight(0.05f))
                }
            }
        }
    }
}

/**
 * remember and LaunchedEffect(Unit) are tied to this composable's time in composition. Each time
 * it enters composition, the scale starts again from 0.5. A damping ratio of 0.5 is underdamped,
 * so the scale overshoots 1 before it settles.
 */
@Composable
fun CampaignCollectResult(modifier: Modifier = Modifier, index: Int) {
    val scale = remember { Animatable(0.5f) }

    LaunchedEffect(Unit) {
        scale.animateTo(
            targetValue = 1f,
            animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f),
        )
    }

    // Scaling through graphicsLayer changes only drawing, around the center. Layout size stays at
    // the caller's width and the 6.35 ratio throughout the pop-in.
    Row(
        modifier = modifier.graphicsLayer(
            scaleX = scale.value,
            scaleY = scale.value,
        ),
    ) {
        // Side columns take a quarter of the width each. Vertically they hold a big star, a gap
        // and a small star in a 0.65 / 0.05 / 0.3 split.
        Column(
            modifier = Modifier.weight(0.25f),
        ) {
            Image(
                painter = painterResource(R.drawable.campaign_star_big),
                contentDescription = "Stars",
                modifier = Modifier
                    .weight(0.65f)
                    .fillMaxWidth(),
                contentScale = ContentScale.Fit,
            )
            Spacer(modifier = Modifier.weight(0.05f))
            Image(
                painter = painterResource(R.drawable.campaign_star_big),
                contentDescription = "Stars",
                modifier = Modifier
                    .weight(0.3f)
                    .fillMaxWidth(),
                contentScale = ContentScale.Fit,
            )
        }
        // The top 40% holds the first line aligned to its bottom, and the lower 60% holds the
        // second line aligned to its top, so the two lines meet at the 40% mark. The second line
        // may grow to the 30 size, against 24 for the first.
        Column(
            modifier = Modifier.weight(0.5f),
        ) {
            Box(
                modifier = Modifier.weight(0.4f),
            ) {
                BasicText(
                    text = CMSCampaign.HURRAY_MESSAGE.getLocalized(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    style = TextStyle(
                        color = MaterialTheme.sgCampaignColorPalette.campaignCollectTextTop,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    ),
                    maxLines = 1,
                    autoSize = TextAutoSize.StepBased(
                        minFontSize = Utils.sp(R.dimen._6ssp),
                        maxFontSize = Utils.sp(R.dimen._24ssp),
                        stepSize = Utils.sp(R.dimen._1ssp),
                    ),
                )
            }
            Box(
                modifier = Modifier.weight(0.6f),
            ) {
                BasicText(
                    text = CMSCampaignCustom.freeBetGift(index),
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.TopCenter),
                    style = TextStyle(
                        color = MaterialTheme.sgCampaignColorPalette.campaignCollectTextBottom,
                        fontWeight = FontWeight.Black,
                        textAlign = TextAlign.Center,
                    ),
                    maxLines = 1,
                    autoSize = TextAutoSize.StepBased(
                        minFontSize = Utils.sp(R.dimen._6ssp),
                        maxFontSize = Utils.sp(R.dimen._30ssp),
                        stepSize = Utils.sp(R.dimen._1ssp),
                    ),
                )
            }
        }
        // This column uses the same weights as the left column so the banner stays symmetric. The
        // negative scaleX flips only the drawing, not the layout.
        Column(
            modifier = Modifier.weight(0.25f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End,
        ) {
            // Stars on the right side are mirrored.
            Image(
                painter = painterResource(R.drawable.campaign_star_big),
                contentDescription = "Stars",
                modifier = Modifier
                    .weight(0.65f)
                    .fillMaxWidth()
                    .graphicsLayer { scaleX = -1f },
                contentScale = ContentScale.Fit,
            )
            Spacer(modifier = Modifier.weight(0.05f))
            Image(
                painter = painterResource(R.drawable.campaign_star_big),
                contentDescription = "Stars",
                modifier = Modifier
                    .weight(0.3f)
                    .fillMaxWidth()
                    .graphicsLayer { scaleX = -1f },
                contentScale = ContentScale.Fit,
            )
        }
    }
}

/**
 * The indicator is a circle that pulses in opacity rather than rotating. Its alpha runs from 0.1
 * to 0.65 over 700 ms and back, so one full pulse takes 1.4 seconds.
 */
@Composable
fun LoadingSpinner(modifier: Modifier = Modifier) {
    val transition = rememberInfiniteTransition()

    val alpha by transition.animateFloat(
        initialValue = 0.1f,
        targetValue = 0.65f,
        animationSpec = infiniteRepeatable(
            animation = tween(700, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse,
        ),
    )

    // copy(alpha) replaces the color's own alpha. Inside the dimmed button the parent's 0.4 still
    // multiplies it, so the visible opacity ranges from about 0.04 to 0.26.
    Box(
        modifier = modifier
            .size(Utils.dp(R.dimen._12sdp))
            .background(
                color = MaterialTheme.sgCampaignColorPalette.campaignCollectLoadingColor.copy(alpha = alpha),
                shape = CircleShape,
            ),
    )
}
