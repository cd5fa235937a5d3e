/*
 * Builds the campaign text styles and shares them through composition. A static composition local
 * carries a SportyCampaignTypography, which SportyCampaignTheme provides to its content and
 * SportyCampaignTheme.typography reads back. Separately, sgCampaignTypography derives a Material 3
 * Typography from library defaults with resource-based sizes, and the TextStyle extensions resize
 * any style to a fixed or dimension-based size.
 */
package com.velravio.compose.campaign.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

import com.velravio.aggregator.R
import com.velravio.compose.lobbyv2.utils.Utils

import androidx.compose.material3.Typography
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Base for every copied style, so fields not overridden keep Material 3 default values.
 */
private val defaultTypography = Typography()

/**
 * Static local, so providing a new value recomposes the whole subtree; without any provider,
 * readers get a fresh SportyCampaignTypography().
 */
val LocalSportyCampaignTypography = staticCompositionLocalOf { SportyCampaignTypography() }

/**
 * The default argument reads the current local, so calling this without a typography re-provides
 * whatever an outer theme already supplied.
 */
@Composable
fun SportyCampaignTheme(
    typography: SportyCampaignTypography = SportyCampaignTheme.typography,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalSportyCampaignTypography provides typography,
    ) {
        content()
    }
}

/**
 * Overrides only seven slots; others keep defaults, and headlineSmall passes through unchanged.
 * Unspecified line heights let the font's own metrics decide spacing.
 */
@Composable
fun sgCampaignTypography() =
    Typography(
        displayLarge = defaultTypography.displayLarge.copy(fontSize = Utils.sp(R.dimen._15ssp), fontWeight = FontWeight.Bold, lineHeight = TextUnit.Unspecified),
        displayMedium = defaultTypography.displayMedium.copy(fontSize = Utils.sp(R.dimen._11ssp), fontWeight = FontWeight.Medium, lineHeight = TextUnit.Unspecified),
        displaySmall = safeTextStyle(defaultTypography.displaySmall.copy(fontSize = Utils.sp(R.dimen._7ssp), lineHeight = TextUnit.Unspecified)),
        headlineLarge = defaultTypography.headlineLarge.copy(fontSize = Utils.sp(R.dimen._15ssp), fontWeight = FontWeight.Black, lineHeight = TextUnit.Unspecified),
        titleLarge = defaultTypography.titleLarge.copy(fontSize = Utils.sp(R.dimen._15ssp), fontWeight = FontWeight.Black, lineHeight = TextUnit.Unspecified),
        headlineSmall = safeTextStyle(defaultTypography.headlineSmall),
        titleMedium = defaultTypography.titleMedium.copy(fontSize = Utils.sp(R.dimen._13ssp), fontWeight = FontWeight.Bold, lineHeight = TextUnit.Unspecified),
    )

// Returns the given style unchanged.
private fun safeTextStyle(style: TextStyle): TextStyle = style

/**
 * Unlike every other fixed helper here, line height (8sp) exceeds font size (7sp).
 */
fun TextStyle.getFont_size_7ssp(): TextStyle =
    copy(
        fontSize = 7.sp,
        lineHeight = 8.sp,
    )

fun TextStyle.getFont_size_8(): TextStyle =
    copy(
        fontSize = 8.sp,
        lineHeight = 8.sp,
    )

fun TextStyle.getFont_size_10(): TextStyle =
    copy(
        fontSize = 10.sp,
        lineHeight = 10.sp,
    )

/**
 * This helper sets fontSize 11 with lineHeight 11, as its name suggests.
 */
fun TextStyle.getFont_size_11(): TextStyle =
    copy(
        fontSize = 11.sp,
        lineHeight = 11.sp,
    )

fun TextStyle.getFont_size_12(): TextStyle =
    copy(
        fontSize = 12.sp,
        lineHeight = 12.sp,
    )

fun TextStyle.getFont_size_13(): TextStyle =
    copy(
        fontSize = 13.sp,
        lineHeight = 13.sp,
    )

fun TextStyle.getFont_size_14(): TextStyle =
    copy(
        fontSize = 14.sp,
        lineHeight = 14.sp,
    )

fun TextStyle.getFont_size_16(): TextStyle =
    copy(
        fontSize = 16.sp,
        lineHeight = 16.sp,
    )

fun TextStyle.getFont_size_18(): TextStyle =
    copy(
        fontSize = 18.sp,
        lineHeight = 18.sp,
    )

fun TextStyle.getFont_size_20(): TextStyle =
    copy(
        fontSize = 20.sp,
        lineHeight = 20.sp,
    )

fun TextStyle.getFont_size_22(): TextStyle =
    copy(
        fontSize = 22.sp,
        lineHeight = 22.sp,
    )

fun TextStyle.getFont_size_24(): TextStyle =
    copy(
        fontSize = 24.sp,
        lineHeight = 24.sp,
    )

/**
 * Dp.toSp divides by the font scale, so text keeps the dimension's dp size whatever the user's
 * font setting; a 12dp dimension at scale 1.5 becomes 8sp, which draws at 12dp.
 */
@Composable
fun TextStyle.withDimenFont(dimen: Int): TextStyle {
    val fontSize = with(LocalDensity.current) { dimensionResource(dimen).toSp() }
    return copy(
        fontSize = fontSize,
        lineHeight = fontSize,
    )
}
