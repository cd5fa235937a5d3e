/*
 * Supplies two composable lambdas for the side menu: a full-size solid-color box with an image
 * from the CMS drawn at its top-left, and a full-size solid fill in a second color. Neither sets
 * its own size, so the caller's layout decides how much space each one covers.
 */
package com.velravio.brimetix.conponent.sidepanel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.velravio.seldaria.cmsString
import com.velravio.brimetix.GameCMSKey
import coil.compose.AsyncImage

// Side menu background with the CMS-provided image on top
internal val sideMenuBackground: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize(1f)
            .background(Color(0xFF2F6A9D), RectangleShape),
        contentAlignment = Alignment.TopStart
    ) {
        // Padding comes after the fixed 265 dp height, so it takes space from inside that height:
        // the image gets 265 - 49 - 32 = 184 dp of height and the full width less 65 dp, and "bg"
        // is its content description.
        AsyncImage(
            cmsString(GameCMSKey.sideMenuBg),
            "bg",
            Modifier
                .fillMaxWidth(1f)
                .height(265.dp)
                .padding(horizontal = 32.5.dp)
                .padding(
                    top = 49.dp,
                    bottom = 32.dp
                )
        )
    }
}

// Plain full-size filled area
internal val sideMenuDivider: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize(1f)
            .background(Color(0xFF1C406D), RectangleShape)
    )
}
