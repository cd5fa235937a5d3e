/*
 * Draws a campaign tier as a card. The tier's status string is mapped to a TierStage, and its
 * level picks the badge and, through the CMS template, the title. The stage then chooses what sits
 * under the header: the collect button, the collect result for the tier just collected, or a
 * progress bar. Pausing dims the whole card to half opacity and turns collect taps into no-ops.
 * The file also holds the grey loading placeholder and the error body with its retry button.
 */
package com.velravio.compose.campaign.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velravio.aggregator.R
import com.velravio.common.network.campaign.CampaignTier
import com.velravio.compose.campaign.CMSCampaign
import com.velravio.compose.campaign.CampaignViewModel
import com.velravio.compose.campaign.theme.sgCampaignColorPalette
import com.velravio.compose.campaign.utils.TierStage
import com.velravio.compose.lobbyv2.utils.Utils

/**
 * One tier of the campaign sheet: its badge, its name (the mission, when the campaign has one
 * tier), and by its status the player's progress, the collect button, or the done tick. A paused
 * campaign shows its tiers dimmed.
 */
@Composable
fun CampaignTierCardComponent(
    campaignViewModel: CampaignViewModel,
    campaignTier: CampaignTier,
    isIndependentMission: Boolean,
    isLastTier: Boolean,
    isCampaignPaused: Boolean,
    tierIdRecentlyGiftCollected: Int?,
    onCollectClick: () -> Unit,
) {
    // For example "READY_TO_CLAIM" gives COLLECT_GIFTS; a null or unknown status gives USE_GIFTS,
    // which shows the progress bar.
    val stage = when (campaignTier.status) {
        "REGISTERED" -> TierStage.MISSION
        "READY_TO_CLAIM" -> TierStage.COLLECT_GIFTS
        "COMPLETED" -> TierStage.COMPLETED
        else -> TierStage.USE_GIFTS
    }
    // Levels 1 to 4 each have their own badge; 0, negative levels and anything from 5 up get the
    // amethyst one.
    val badge = when (campaignTier.tierLevel) {
        1 -> R.drawable.campaign_tier_bronze
        2 -> R.drawable.campaign_tier_silver
        3 -> R.drawable.campaign_tier_gold
        4 -> R.drawable.campaign_tier_diamond
        else -> R.drawable.campaign_tier_amethyst
    }
    val title = if (isIndependentMission) {
        CMSCampaign.MISSION.getLocalized()
    } else {
        // The template's "{level}" is replaced with the number, so level 3 puts "3" where
        // "{level}" stood.
        CMSCampaign.TIER_LEVEL_X.getLocalized().replace("{level}", campaignTier.tierLevel.toString())
    }
    // Half opacity while paused; the rounded background comes before the padding, so the padding
    // lies inside the card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(if (isCampaignPaused) 0.5f else 1f)
            .background(MaterialTheme.sgCampaignColorPalette.campaignDialogHeaderSmall, RoundedCornerShape(Utils.dp(R.dimen._8sdp)))
            .padding(Utils.dp(R.dimen._8sdp)),
        verticalArrangement = Arrangement.spacedBy(Utils.dp(R.dimen._6sdp)),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(badge),
                contentDescription = "Tier ${campaignTier.tierLevel}",
                modifier = Modifier.size(Utils.dp(R.dimen._20sdp)),
            )
            // weight(1f) gives the title all the width the badge leaves, which pushes the tick to
            // the right edge.
            BasicText(
                text = title,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = Utils.dp(R.dimen._6sdp)),
                style = TextStyle(
                    color = MaterialTheme.sgCampaignColorPalette.campaignDialogHeaderSmallText,
                    fontWeight = FontWeight.Bold,
                ),
            )
            if (stage == TierStage.COMPLETED) {
                Image(
                    painter = painterResource(R.drawable.campaign_check_svg),
                    contentDescription = "Completed",
                    modifier = Modifier.size(Utils.dp(R.dimen._15sdp)),
                )
            }
        }
        when (stage) {
            // The button is drawn even while the campaign is paused, but its taps are ignored
            // then.
            TierStage.COLLECT_GIFTS -> CampaignCollectButton(
                state = null,
                index = campaignTier.tierLevel,
                onClick = { if (!isCampaignPaused) onCollectClick() },
            )
            // A completed tier shows the collect result only if it is the tier whose gifts were
            // just collected; otherwise nothing is drawn below the header.
            TierStage.COMPLETED -> if (tierIdRecentlyGiftCollected == campaignTier.id) {
                CampaignCollectResult(index = campaignTier.tierLevel)
            }
            else -> TierProgressBar(campaignTier.progress)
        }
    }
}

/** The tier's progress (0..100) as a filled bar. */
@Composable
private fun TierProgressBar(progress: Float) {
    // The track is the full width; the inner Box fills part of it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(Utils.dp(R.dimen._6sdp))
            .background(MaterialTheme.sgCampaignColorPalette.campaignButtonLobbyBar, RoundedCornerShape(50)),
    ) {
        // The fill is progress divided by 100 and clamped: 45 fills 0.45 of the track, 130 fills
        // all of it, and -5 fills none.
        Box(
            modifier = Modifier
                .fillMaxWidth((progress / 100f).coerceIn(0f, 1f))
                .fillMaxHeight()
                .background(MaterialTheme.sgCampaignColorPalette.campaignButtonLobbyBarProgress, RoundedCornerShape(50)),
        )
    }
}

/** A grey card standing in for a tier while the campaign loads. */
@Composable
fun CampaignShimmerPlaceholder(modifier: Modifier = Modifier) {
    // Draws only a 30% grey rounded shape; its size comes entirely from the caller's modifier.
    Box(modifier = modifier.background(Color.Gray.copy(alpha = 0.3f), RoundedCornerShape(8.dp)))
}

/** The sheet's body when the campaign could not be loaded: the message and a retry button. */
@Composable
fun CampaignErrorComponent(modifier: Modifier = Modifier, onRetryClick: () -> Unit) {
    // The caller's modifier comes first, so its size applies outside the padding.
    Column(
        modifier = modifier.padding(Utils.dp(R.dimen._15sdp)),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        BasicText(
            text = CMSCampaign.SOMETHING_WENT_WRONG.getLocalized(),
            style = TextStyle(color = MaterialTheme.sgCampaignColorPalette.campaignDialogHeaderSmallText, textAlign = TextAlign.Center),
        )
        // Modifier order matters here: the top padding stays outside the background and the click
        // area, while the inner padding is inside both, so the whole coloured pill responds to a
        // tap.
        BasicText(
            text = CMSCampaign.TRY_AGAIN.getLocalized(),
            modifier = Modifier
                .padding(top = Utils.dp(R.dimen._10sdp))
                .background(MaterialTheme.sgCampaignColorPalette.campaignCollectButtonGradientEnd, RoundedCornerShape(8.dp))
                .clickable { onRetryClick() }
                .padding(horizontal = Utils.dp(R.dimen._15sdp), vertical = Utils.dp(R.dimen._6sdp)),
            style = TextStyle(color = MaterialTheme.sgCampaignColorPalette.campaignCollectText, fontWeight = FontWeight.Bold),
        )
    }
}
