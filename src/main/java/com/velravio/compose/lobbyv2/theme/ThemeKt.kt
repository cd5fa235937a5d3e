/*
 * Wraps composable content in MaterialTheme with sgTypography, inside a composition local that
 * supplies the custom colour palette chosen by darkTheme.
 */
package com.velravio.compose.lobbyv2.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
internal fun SGTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
  // darkTheme defaults to the system setting, so callers can force either palette.
  val customColorsPalette = if (darkTheme) NightEncore else DayEncore
  CompositionLocalProvider(localCustomColorsPalette provides customColorsPalette) {
    MaterialTheme(typography = sgTypography(), content = content)
  }
}
