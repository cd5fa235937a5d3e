/*
 * Wraps composable content in the campaign theme by choosing the night or day custom palette,
 * providing it through LocalCampaignCustomColorsPalette, and applying MaterialTheme with the
 * campaign typography.
 */
package com.velravio.compose.campaign.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme

/**
 * @param theme `true` to use the night campaign palette, `false` for the day palette.
 */
@Composable
fun SGCampaignTheme(
    theme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Follows the system dark setting unless the caller passes a value.
    val currentColors = if (theme) {
        NightCampaign
    } else {
        DayCampaign
    }
        CompositionLocalProvider(
            LocalCampaignCustomColorsPalette provides currentColors,
        ) {
           // Color scheme and shapes come unchanged from the enclosing MaterialTheme; only
           // typography is replaced.
           MaterialTheme(
                MaterialTheme.colorScheme,
                MaterialTheme.shapes,
                sgCampaignTypography(),
                content,
            )
        }
}
