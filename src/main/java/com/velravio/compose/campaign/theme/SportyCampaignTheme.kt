/*
 * Exposes the typography of the nearest provider, or the static local's default.
 */
package com.velravio.compose.campaign.theme

import androidx.compose.runtime.Composable

object SportyCampaignTheme {
    val typography: SportyCampaignTypography
        @Composable
        get() = LocalSportyCampaignTypography.current
}
