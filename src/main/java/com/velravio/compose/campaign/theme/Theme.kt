package com.velravio.compose.campaign.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

import w.r0_2

import z0.d0_2
import z0.g2_2

/**
 * @param theme `true` to use the night campaign palette, `false` for the day palette.
 */
@Composable
fun SGCampaignTheme(
    theme: Boolean = r0_2.a(),
    content: @Composable () -> Unit,
) {
    val currentColors = if (theme) {
        nightCampaign
    } else {
        dayCampaign
    }
        // The palette is provided around content so every composable inside reads the matching day
        // or night colors.
        CompositionLocalProvider(
            LocalCampaignCustomColorsPalette provides currentColors,
        ) {
           g2_2.b(
                d0_2.a.current,
                null,
                sgCampaignTypography(),
                content,
            )
        }
}
