package com.velravio.compose.campaign.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

import com.velravio.aggregator.R
import com.velravio.compose.lobbyv2.utils.Utils

import g3.f0_2

import mc0.j0_2

import p3.s_2

import s2.z1_2

import z0.v9_2

/**
 * Base styles that sgCampaignTypography copies and overrides; fields it leaves out keep these
 * defaults.
 */
private val defaultTypography = v9_2()

/**
 * Static local, so changing the provided value recomposes the whole subtree; the default applies
 * when no SportyCampaignTheme is above.
 */
val LocalSportyCampaignTypography = staticCompositionLocalOf { SportyCampaignTypography() }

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
 * Composable because Utils.sp resolves ssp dimension resources at call time, so sizes follow the
 * device's scaled dimensions.
 */
@Composable
fun sgCampaignTypography() =
    v9_2(
        displayLarge = defaultTypography.displayLarge.copy(fontSize = Utils.sp(R.dimen._15ssp), fontWeight = f0_2.t, lineHeight = s_2.c),
        displayMedium = defaultTypography.displayMedium.copy(fontSize = Utils.sp(R.dimen._11ssp), fontWeight = f0_2.i, lineHeight = s_2.c),
        displaySmall = safeTextStyle(defaultTypography.displaySmall.copy(fontSize = Utils.sp(R.dimen._7ssp), lineHeight = s_2.c)),
        headlineLarge = defaultTypography.headlineLarge.copy(fontSize = Utils.sp(R.dimen._15ssp), fontWeight = f0_2.v, lineHeight = s_2.c),
        titleLarge = defaultTypography.titleLarge.copy(fontSize = Utils.sp(R.dimen._15ssp), fontWeight = f0_2.v, lineHeight = s_2.c),
        headlineSmall = safeTextStyle(defaultTypography.headlineSmall),
        titleMedium = defaultTypography.titleMedium.copy(fontSize = Utils.sp(R.dimen._13ssp), fontWeight = f0_2.t, lineHeight = s_2.c),
    )

// Returns the given style unchanged.
private fun safeTextStyle(style: c3.d3_2): c3.d3_2 = style

/**
 * Each getFont_size helper sets fontSize and lineHeight to the same value so text boxes stay
 * tight; the size_7ssp variant uses 7 over 8.
 */
fun c3.d3_2.getFont_size_7ssp(): c3.d3_2 =
    copy(
        fontSize = j0_2.e(7),
        lineHeight = j0_2.e(8),
    )

fun c3.d3_2.getFont_size_8(): c3.d3_2 =
    copy(
        fontSize = j0_2.e(8),
        lineHeight = j0_2.e(8),
    )

fun c3.d3_2.getFont_size_10(): c3.d3_2 =
    copy(
        fontSize = j0_2.e(10),
        lineHeight = j0_2.e(10),
    )

/**
 * This helper sets fontSize 16 with lineHeight 11, not the 11 its name suggests.
 */
fun c3.d3_2.getFont_size_11(): c3.d3_2 =
    copy(
        fontSize = j0_2.e(16),
        lineHeight = j0_2.e(11),
    )

fun c3.d3_2.getFont_size_12(): c3.d3_2 =
    copy(
        fontSize = j0_2.e(12),
        lineHeight = j0_2.e(12),
    )

fun c3.d3_2.getFont_size_13(): c3.d3_2 =
    copy(
        fontSize = j0_2.e(13),
        lineHeight = j0_2.e(13),
    )

fun c3.d3_2.getFont_size_14(): c3.d3_2 =
    copy(
        fontSize = j0_2.e(14),
        lineHeight = j0_2.e(14),
    )

fun c3.d3_2.getFont_size_16(): c3.d3_2 =
    copy(
        fontSize = j0_2.e(16),
        lineHeight = j0_2.e(16),
    )

fun c3.d3_2.getFont_size_18(): c3.d3_2 =
    copy(
        fontSize = j0_2.e(18),
        lineHeight = j0_2.e(18),
    )

fun c3.d3_2.getFont_size_20(): c3.d3_2 =
    copy(
        fontSize = j0_2.e(20),
        lineHeight = j0_2.e(20),
    )

fun c3.d3_2.getFont_size_22(): c3.d3_2 =
    copy(
        fontSize = j0_2.e(22),
        lineHeight = j0_2.e(22),
    )

fun c3.d3_2.getFont_size_24(): c3.d3_2 =
    copy(
        fontSize = j0_2.e(24),
        lineHeight = j0_2.e(24),
    )

/**
 * Converts a dimension resource id to a size through the current density, then uses it as both
 * size and line height.
 */
@Composable
fun c3.d3_2.withDimenFont(dimen: Int): c3.d3_2 {
    val fontSize = z1_2.h_4.current.K(x2.d_2.a(dimen))
    return copy(
        fontSize = fontSize,
        lineHeight = fontSize,
    )
}
