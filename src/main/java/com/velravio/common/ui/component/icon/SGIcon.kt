package com.velravio.common.ui.component.icon

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import com.velravio.seldaria.cmsString

/** Draws [icon]: a local drawable, or the CMS image loaded from its address. */
@Composable
fun SGIcon(modifier: Modifier = Modifier, icon: SGIconRes) {
    when (icon) {
        is SGIconRes.Local -> Image(painterResource(icon.id), contentDescription = null, modifier = modifier)
        is SGIconRes.Remote.CMSResIcon -> AsyncImage(model = cmsString(icon.cmsRes), contentDescription = null, modifier = modifier)
    }
}
