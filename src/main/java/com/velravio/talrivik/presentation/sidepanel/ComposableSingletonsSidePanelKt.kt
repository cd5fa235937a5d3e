/*
 * Provides two prebuilt composable lambdas that draw full-size side panel backgrounds. One is a
 * flat color fill, and the other is a fill with a CMS-supplied image pinned to its bottom edge.
 * Neither lambda takes parameters or holds state.
 */
package com.velravio.talrivik.presentation.sidepanel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.velravio.seldaria.cmsString
import com.velravio.talrivik.SBCMSKey

/**
 * Each lambda is stored in a val of this object, so it is created once and then shared by every
 * caller in the module.
 */
object ComposableSingletonsSidePanelKt {

    // Plain colored background for the side panel.
    internal val sidePanelBackground: @Composable () -> Unit = {
        Box(Modifier.fillMaxSize().background(Color(0xFF263A99)))
    }

    // Colored background with the CMS side menu image anchored at the bottom.
    internal val sidePanelImageBackground: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize().background(Color(0xFF2E6AFF)),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The image spans the box width minus 20dp on each side and keeps its aspect ratio
            // through FillWidth. It sits 36dp above the bottom edge.
            AsyncImage(
                model = cmsString(SBCMSKey.sideMenuBG),
                contentDescription = "bg",
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .padding(bottom = 36.dp),
                contentScale = ContentScale.FillWidth
            )
        }
    }
}
