package com.velravio.beldanix.conponent.sidepanel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.velravio.seldaria.cmsString
import com.velravio.beldanix.RCCMSKey

@Composable
fun DrawSidePanelDivider() {
    Box(
        Modifier.fillMaxSize().background(Color(0xFF136213), RectangleShape),
    )
}

/**
 * Glide's Compose image is an experimental API, so the opt-in is required to call it.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun DrawSideMenuBackground() {
    // The gradient fills the whole panel; the CMS image draws over it at full width.
    Box(
        Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(Color(0xFF229330), Color(0xFF186F12))))
    ) {
        GlideImage(
            model = RCCMSKey.sideMenuBG.cmsString(),
            contentDescription = "bg",
            modifier = Modifier.fillMaxWidth().padding(bottom = 36.dp)
        )
    }
}
