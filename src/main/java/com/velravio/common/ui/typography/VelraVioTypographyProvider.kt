/*
 * Builds the VelraVioTypography used for the app's text styles, in two variants that share the
 * same size constants and a Roboto family downloaded through the Google font provider. The default
 * variant is built once when the file's values are first initialized and uses plain sp sizes. The
 * composable variant reads the current density and converts the same numbers from dp, so text
 * keeps its physical size whatever font scale the user sets. Both variants use zero letter spacing
 * and only SemiBold for the support button text.
 */
package com.velravio.common.ui.typography

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import com.velravio.aggregator.R

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.googlefonts.Font
import androidx.compose.ui.text.googlefonts.GoogleFont
import androidx.compose.ui.unit.sp

/**
 * Authority and package that GoogleFont.Provider uses to reach the downloadable-font service of
 * Google Play services.
 */
private const val GOOGLE_FONT_PROVIDER_AUTHORITY = "com.google.android.gms.fonts"
private const val GOOGLE_FONT_PROVIDER_PACKAGE = "com.google.android.gms"
/**
 * These numbers are read as dp in currentTypography and as sp in defaultTypography.
 */
private const val MAIN_BUTTON_POINT_SIZE = 18
private const val SUPPORT_BUTTON_POINT_SIZE = 10
private const val SH_TAB_POINT_SIZE = 12
private const val HEADER_GAME_NAME_POINT_SIZE = 20
private const val SUBTEXT_BUTTON_POINT_SIZE = 12

/**
 * Holds a single Normal-weight Roboto entry, and the certificate array resource lets the provider
 * be checked before fonts are fetched.
 */
private val fontFamily: FontFamily = FontFamily(
    Font(
        googleFont = GoogleFont("Roboto"),
        fontProvider = GoogleFont.Provider(
            GOOGLE_FONT_PROVIDER_AUTHORITY,
            GOOGLE_FONT_PROVIDER_PACKAGE,
            R.array.com_google_android_gms_fonts_certs_common_ui,
        ),
        weight = FontWeight.Normal,
    ),
)
/**
 * Top-level values initialize in declaration order, so this must stay below fontFamily or
 * defaultTypography() would read it before it is set.
 */
private val defaultTypography = defaultTypography()

@Composable
private fun currentTypography(): VelraVioTypography {
    // Density carries fontScale too, so a change to either rebuilds the styles through the
    // remember key below. Under a plain 1.3 font scale, 18.dp.toSp() yields about 13.85sp, which
    // the scale brings back to 18dp on screen.
    val density = LocalDensity.current
    // Sizes are converted from dp so they follow the density but ignore the user's font scale.
    return remember(density) {
        val regular = FontWeight.Normal
        val semiBold = FontWeight.SemiBold
        VelraVioTypography(
            mainButtonText = TextStyle(
                fontWeight = regular,
                fontSize = with(density) { MAIN_BUTTON_POINT_SIZE.dp.toSp() },
                fontFamily = fontFamily,
                letterSpacing = 0.sp,
            ),
            supportButtonText = TextStyle(
                fontWeight = semiBold,
                fontSize = with(density) { SUPPORT_BUTTON_POINT_SIZE.dp.toSp() },
                fontFamily = fontFamily,
                letterSpacing = 0.sp,
            ),
            shTabText = TextStyle(
                fontWeight = regular,
                fontSize = with(density) { SH_TAB_POINT_SIZE.dp.toSp() },
                fontFamily = fontFamily,
                letterSpacing = 0.sp,
            ),
            headerGameNameText = TextStyle(
                fontWeight = regular,
                fontSize = with(density) { HEADER_GAME_NAME_POINT_SIZE.dp.toSp() },
                fontFamily = fontFamily,
                letterSpacing = 0.sp,
            ),
            subTextButtongText = TextStyle(
                fontWeight = regular,
                fontSize = with(density) { SUBTEXT_BUTTON_POINT_SIZE.dp.toSp() },
                fontFamily = fontFamily,
                letterSpacing = 0.sp,
            ),
        )
    }
}

/**
 * Fixed sp sizes here scale with the user's font setting, unlike currentTypography.
 */
private fun defaultTypography(): VelraVioTypography {
    val regular = FontWeight.Normal
    val semiBold = FontWeight.SemiBold
    return VelraVioTypography(
        mainButtonText = TextStyle(
            fontWeight = regular,
            fontSize = MAIN_BUTTON_POINT_SIZE.sp,
            fontFamily = fontFamily,
            letterSpacing = 0.sp,
        ),
        supportButtonText = TextStyle(
            fontWeight = semiBold,
            fontSize = SUPPORT_BUTTON_POINT_SIZE.sp,
            fontFamily = fontFamily,
            letterSpacing = 0.sp,
        ),
        shTabText = TextStyle(
            fontWeight = regular,
            fontSize = SH_TAB_POINT_SIZE.sp,
            fontFamily = fontFamily,
            letterSpacing = 0.sp,
        ),
        headerGameNameText = TextStyle(
            fontWeight = regular,
            fontSize = HEADER_GAME_NAME_POINT_SIZE.sp,
            fontFamily = fontFamily,
            letterSpacing = 0.sp,
        ),
        subTextButtongText = TextStyle(
            fontWeight = regular,
            fontSize = SUBTEXT_BUTTON_POINT_SIZE.sp,
            fontFamily = fontFamily,
            letterSpacing = 0.sp,
        ),
    )
}

/**
 * Returns the same cached instance on every call, which serves as the composition local's default
 * outside the theme.
 */
fun getDefaultTypography(): VelraVioTypography = defaultTypography

/**
 * Composable because the dp-to-sp conversion needs LocalDensity, so it can only be called during
 * composition.
 */
@Composable
fun getTypography(): VelraVioTypography = currentTypography()
