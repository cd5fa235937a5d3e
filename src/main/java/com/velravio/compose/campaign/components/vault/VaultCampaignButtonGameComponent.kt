package com.velravio.compose.campaign.components.vault

import androidx.compose.runtime.Composable
import com.velravio.common.network.campaign.Campaign
import com.velravio.component.vault.campaign.CollapsedVaultGameIcon
import com.velravio.component.vault.campaign.VaultPlayGameButtonComponent
import com.velravio.compose.campaign.utils.ACTIVE

/**
 * The stacker campaign's button in a game: in a game the campaign counts, the full vault button
 * (the tier's progress and the time until the campaign resets); in another game, the collapsed
 * vault icon, highlighted once the tier is full. Either opens the vault game through
 * [onClickForFull] while the player is active in the campaign and no bet is running.
 */
@Composable
fun VaultCampaignButtonGameComponent(
    isSupportedGame: Boolean,
    userActivityStatus: String?,
    tierProgress: Float,
    campaign: Campaign?,
    untilResetText: String,
    showActiveBetsToast: () -> Unit,
    isBetInProgress: () -> Boolean,
    onClickForFull: () -> Unit,
) {
    val isActive = userActivityStatus == ACTIVE
    if (isSupportedGame) {
        VaultPlayGameButtonComponent(
            progress = tierProgress,
            timeValue = campaign?.campaign?.remainingTime?.toInt() ?: 0,
            timeUnit = campaign?.campaign?.timeUnit?.take(1)?.lowercase().orEmpty(),
            untilResetLocalisedText = untilResetText,
            timePlaceholder = TIME_PLACEHOLDER,
            progressValue = PROGRESS_FILL_MILLIS,
            showActiveBetsToast = showActiveBetsToast,
            isBetInProgress = isBetInProgress,
            onClick = { if (isActive) onClickForFull() },
        )
    } else {
        CollapsedVaultGameIcon(
            highlighted = tierProgress >= 100f,
            enabled = isActive,
            onClick = { if (isBetInProgress()) showActiveBetsToast() else onClickForFull() },
            isActive = { isActive },
        )
    }
}

/** The placeholder that CampaignUIUtils puts before the reset text. */
private const val TIME_PLACEHOLDER = "%1"

/** The whole progress row fills in this many milliseconds (a fifth per segment). */
private const val PROGRESS_FILL_MILLIS = 1500
