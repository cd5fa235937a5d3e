/*
 * Draws each snow item as an image inside one full-screen box, sized and aligned from that item's
 * fields. Items are drawn in list order, so later ones paint over earlier ones.
 */
package com.velravio.sportyjet.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.velravio.cdnFallback.asyncImage.SgAsyncImage
import coil3.request.ImageRequest

@Composable
fun SnowOverlayComponent(snowItems: List<SnowItem>) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // An empty list leaves an empty box. The string in resId becomes the request's data.
        // FillBounds stretches the image to the width fraction and height, ignoring aspect ratio;
        // for example, 0.5 fills half the box's width.
        snowItems.forEach { item ->
            SgAsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(item.resId)
                    .build(),
                contentDescription = "snow",
                modifier = Modifier
                    .fillMaxWidth(item.widthFraction)
                    .height(item.height)
                    .align(item.alignment),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}
