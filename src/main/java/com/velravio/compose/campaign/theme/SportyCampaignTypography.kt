/*
 * Groups four text styles that differ only in font weight, from normal to black, each defaulting
 * to a plain style with just that weight set.
 */
package com.velravio.compose.campaign.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

data class SportyCampaignTypography(
    val regular: TextStyle = TextStyle(fontWeight = FontWeight.Normal),
    val medium: TextStyle = TextStyle(fontWeight = FontWeight.Medium),
    val bold: TextStyle = TextStyle(fontWeight = FontWeight.Bold),
    val extraBold: TextStyle = TextStyle(fontWeight = FontWeight.Black),
)
