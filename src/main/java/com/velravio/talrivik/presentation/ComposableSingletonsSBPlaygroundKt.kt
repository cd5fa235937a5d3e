/*
 * Shows the logo at a fixed 115 by 23 dp size. Coil loads it asynchronously from whatever
 * cmsString returns for SBCMSKey.logo, and "logo" is its content description.
 */
package com.velravio.talrivik.presentation

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.velravio.seldaria.cmsString
import com.velravio.talrivik.SBCMSKey

@Composable
fun renderLogo() {
    // logo
    AsyncImage(
        cmsString(SBCMSKey.logo),
        "logo",
        Modifier
            .width(115.dp)
            .height(23.dp)
    )
}
