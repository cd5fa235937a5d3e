/*
 * Exposes the currently provided typography, which can be read only during composition.
 */
package com.velravio.compose.lobbyv2.theme

import androidx.compose.runtime.Composable

object SportyTheme{
    val typography: SportyTypography
        @Composable
        get() = LocalSportyTypography.current
}
