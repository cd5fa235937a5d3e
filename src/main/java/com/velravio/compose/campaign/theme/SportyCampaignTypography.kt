package com.velravio.compose.campaign.theme

import c3.d3_2
import g3.f0_2

/**
 * Each style differs only in font weight, so callers can override one.
 */
data class SportyCampaignTypography(
    val regular: d3_2 = d3_2(fontWeight = f0_2.g),
    val medium: d3_2 = d3_2(fontWeight = f0_2.i),
    val bold: d3_2 = d3_2(fontWeight = f0_2.t),
    val extraBold: d3_2 = d3_2(fontWeight = f0_2.v),
)
