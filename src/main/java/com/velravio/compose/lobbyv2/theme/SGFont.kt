/*
 * Carries a SportyTypography through a composition local and supplies helpers that resize
 * TextStyles. Fixed-size properties copy a style with literal sp values. The composable variants
 * read dimension resources and convert them with the current density, so they only run inside
 * composition. sgTypography builds a Material 3 Typography from library defaults, with a few slots
 * resized and reweighted.
 */
package com.velravio.compose.lobbyv2.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.velravio.aggregator.R
import com.velravio.compose.lobbyv2.utils.Utils

/**
 * Built once when the file loads, so every sgTypography call copies from the same default
 * instance.
 */
private val defaultTypography = Typography()

/**
 * Static local: changing the provided value recomposes the whole subtree. With no provider, reads
 * get a fresh default SportyTypography.
 */
val LocalSportyTypography: ProvidableCompositionLocal<SportyTypography> = staticCompositionLocalOf { SportyTypography() }

@Composable
fun SportyTheme( typography: SportyTypography = SportyTheme.typography, content: @Composable () -> Unit ) {
    CompositionLocalProvider( LocalSportyTypography provides typography ) { content() }
}

/**
 * Fixed sizes set line height equal to font size, so font_size_10 gives 10sp text on 10sp lines.
 */
val TextStyle.font_size_10
    get() = copy(
        fontSize = 10.sp,
        lineHeight = 10.sp
    )

val TextStyle.font_size_11
    get() = copy(
        fontSize = 11.sp,
        lineHeight = 11.sp
    )

val TextStyle.font_size_12
    get() = copy(
        fontSize = 12.sp,
        lineHeight = 12.sp
    )

val TextStyle.font_size_13
    get() = copy(
        fontSize = 13.sp,
        lineHeight = 13.sp
    )

val TextStyle.font_size_14
    get() = copy(
        fontSize = 14.sp,
        lineHeight = 14.sp
    )

val TextStyle.font_size_16
    get() = copy(
        fontSize = 16.sp,
        lineHeight = 16.sp
    )

val TextStyle.font_size_18
    get() = copy(
        fontSize = 18.sp,
        lineHeight = 18.sp
    )

val TextStyle.font_size_20
    get() = copy(
        fontSize = 20.sp,
        lineHeight = 20.sp
    )

val TextStyle.font_size_22
    get() = copy(
        fontSize = 22.sp,
        lineHeight = 22.sp
    )

val TextStyle.font_size_24
    get() = copy(
        fontSize = 24.sp,
        lineHeight = 24.sp
    )

val TextStyle.font_size_26
    get() = copy(
        fontSize = 26.sp,
        lineHeight = 26.sp
    )

val TextStyle.font_size_9
    get() = copy(
        fontSize = 9.sp,
        lineHeight = 9.sp
    )

/**
 * Font size and line height come from two separate dimension resources, each converted from Dp to
 * sp through the current LocalDensity.
 */
@Composable
fun TextStyle.withDimenFontGameLimit(
    id: Int,
    idLineHeight: Int
) = copy(
    fontSize = with(LocalDensity.current) { dimensionResource(id).toSp() },
    lineHeight = with(LocalDensity.current) { dimensionResource(idLineHeight).toSp() }
)

@Composable
fun TextStyle.withDimenFont(id: Int): TextStyle {
    val size = with(LocalDensity.current) { dimensionResource(id).toSp() }
    return copy(
        fontSize = size,
        lineHeight = size
    )
}

/**
 * Unlike the other fixed sizes, the 8sp line height here is one sp taller than the 7sp text.
 */
val TextStyle.font_size_7ssp get() = copy(fontSize = 7.sp, lineHeight = 8.sp)
val TextStyle.font_size_8: TextStyle
    get() = copy(
        fontSize = 8.sp,
        lineHeight = 8.sp
    )

private fun safeTextStyle(textStyle: TextStyle): TextStyle {
    return textStyle
}

@Composable
fun sgTypography(): Typography = defaultTypography.run {
    // Sizes come from dimension resources through Utils.sp. Six slots get an unspecified line
    // height, so spacing follows the font. headlineSmall passes through unchanged, and unnamed
    // slots keep the constructor defaults.
    Typography( displayLarge = displayLarge.copy( fontSize = Utils.sp(R.dimen._15ssp), fontWeight = FontWeight.Bold,  lineHeight = TextUnit.Unspecified ), displayMedium = displayMedium.copy( fontSize = Utils.sp(R.dimen._11ssp), fontWeight = FontWeight.Medium, lineHeight = TextUnit.Unspecified ), displaySmall = safeTextStyle(displaySmall.copy(fontSize = Utils.sp(R.dimen._7ssp), lineHeight = TextUnit.Unspecified)), headlineLarge = headlineLarge.copy(fontSize = Utils.sp(R.dimen._15ssp), fontWeight = FontWeight.Black, lineHeight = TextUnit.Unspecified), headlineSmall = safeTextStyle(headlineSmall), titleLarge = titleLarge.copy(fontSize = Utils.sp(R.dimen._15ssp), fontWeight = FontWeight.Black, lineHeight = TextUnit.Unspecified), titleMedium = titleMedium.copy(fontSize = Utils.sp(R.dimen._13ssp), fontWeight = FontWeight.Bold, lineHeight = TextUnit.Unspecified ) ) }
