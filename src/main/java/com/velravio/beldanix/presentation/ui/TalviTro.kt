package com.velravio.beldanix.presentation.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.velravio.seldaria.cmsString
import com.velravio.beldanix.RCCMSKey

@Composable
fun drawLogo() {
    // The image URL or path is read from the CMS at runtime, so the logo can change without an app
    // release.
    AsyncImage(
        model = cmsString(RCCMSKey.logo),
        contentDescription = "logo",
        modifier = Modifier
            .size(100.dp)
            .height(
                33.dp
            )
    )
}
