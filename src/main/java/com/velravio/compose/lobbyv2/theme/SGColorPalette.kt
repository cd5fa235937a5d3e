/*
 * Holds the lobby's colour set and hands the current one to composables through a static
 * composition local. Composables read it as MaterialTheme.sgColorPalette or getSgColorPalette(),
 * and DayEncore applies where no provider sets it. Because the local is static, providing a new
 * palette recomposes everything under the provider, not only the readers. That suits a value that
 * changes only with the theme.
 */
package com.velravio.compose.lobbyv2.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The lobby's colours, one set per theme (Day, Night, DayEncore, NightEncore in ColorKt). */
data class SGColorPalette(
    val lobbyBg: Color,
    val gameCardBg: Color,
    val gameCardTitleTextColor: Color,
    val gameCardDescriptionText: Color,
    val gameCardPlayButtonText: Color,
    val gameCardCategoryText: Color,
    val placeholderBg: Color,
    val categoryTextColor: Color,
    val categoryTextColorSelected: Color,
    val categoryItemSelectedBg: Color,
    val categoryTextTitleColor: Color,
    val gameCardPlayButtonBgTop: Color,
    val gameCardPlayButtonBgBottom: Color,
    val categoryItemBg: Color,
    val gameItemShowAllTextColor: Color,
    val gameItemTitleTextColor: Color,
    val categoryDivider: Color,
    val searchBarBorder: Color,
    val searchBarDivider: Color,
    val searchBarCrossTint: Color,
    val searchBarIconTint: Color,
    val searchBarBg: Color,
    val searchBarText: Color,
    val categoryTitleBg: Color,
    val searchBarTypingText: Color,
    val gameItemShowAllBg: Color,
    val color26: Color,
    val lobbyV2GameProviderBackgroundColor: Color,
    val infoDescriptionText: Color,
    val retryButtonBgTop: Color,
    val retryButtonBgBottom: Color,
    val color31: Color,
    val color32: Color,
    val color33: Color,
    val color34: Color,
    val color35: Color,
    val color36: Color,
    val color37: Color,
    val color38: Color,
    val color39: Color,
    val color40: Color,
    val color41: Color,
    val color42: Color,
    val color43: Color,
    val color44: Color,
    val color45: Color,
    val color46: Color,
    val color47: Color,
    val color48: Color,
    val color49: Color,
    val color50: Color,
    val color51: Color,
    val color52: Color,
)

/** The palette SGTheme provides. */
val localCustomColorsPalette = staticCompositionLocalOf { DayEncore }

/** The current lobby palette. */
val androidx.compose.material3.MaterialTheme.sgColorPalette: SGColorPalette
    /**
     * Without this name the property's getter would get the JVM name getSgColorPalette, with the
     * same MaterialTheme receiver as the function below. That is a platform declaration clash, and
     * renaming the getter lets both declarations exist.
     */
    @JvmName("sgColorPalette")
    @Composable
    @ReadOnlyComposable
    get() = localCustomColorsPalette.current

/** The lobby palette, reached through MaterialTheme. */
@Composable
@ReadOnlyComposable
fun androidx.compose.material3.MaterialTheme.getSgColorPalette(): SGColorPalette = localCustomColorsPalette.current
