/*
 * A composable that wraps Coil's AsyncImage. It turns model into an ImageRequest and loads it with
 * either the caller's ImageLoader or the shared one from SgCoilImageLoader, whose OkHttp client
 * carries HostFailoverInterceptor. An ImageRequest model is reused, while any other model, strings
 * included, is wrapped in a new request built from the local context. With disableCrossfade set to
 * true, the memory and disk cache policies are DISABLED. The remaining parameters pass to
 * AsyncImage unchanged.
 */
package com.velravio.cdnFallback.asyncImage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext

import coil3.ImageLoader
import coil3.compose.AsyncImage
import coil3.request.CachePolicy
import coil3.request.ImageRequest

/**
 * Drop-in replacement for [coil3.compose.AsyncImage] with [HostFailoverInterceptor]
 * on the singleton [coil3.ImageLoader].
 *
 * When [disableCrossfade] is set, the request skips the memory and disk caches.
 */
@Composable
fun SgAsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null,
    alignment: Alignment = Alignment.Center,
    alpha: Float = DefaultAlpha,
    placeholder: Painter? = null,
    error: Painter? = null,
    imageLoader: ImageLoader? = null,
    disableCrossfade: Boolean = false,
) {
    val context = LocalContext.current
    // A non-null imageLoader argument wins; otherwise the shared loader is looked up and
    // remembered across recompositions.
    val loader = imageLoader ?: remember { SgCoilImageLoader.get(context) }
    // Keyed on disableCrossfade and model, so the request is rebuilt only when one of them
    // changes; a new context alone does not rebuild it.
    val request = remember(disableCrossfade, model) {
        when (model) {
            is ImageRequest -> if (disableCrossfade) {
                // newBuilder works on a copy, so the caller's ImageRequest keeps its own cache
                // policies.
                model.newBuilder()
                    .memoryCachePolicy(CachePolicy.DISABLED)
                    .diskCachePolicy(CachePolicy.DISABLED)
                    .build()
            } else {
                // Without disableCrossfade, the caller's request is used exactly as given.
                model
            }
            is String -> ImageRequest.Builder(context)
                .data(model)
                .apply {
                    if (disableCrossfade) {
                        memoryCachePolicy(CachePolicy.DISABLED)
                        diskCachePolicy(CachePolicy.DISABLED)
                    }
                }
                .build()
            else -> ImageRequest.Builder(context)
                .data(model)
                .apply {
                    if (disableCrossfade) {
                        memoryCachePolicy(CachePolicy.DISABLED)
                        diskCachePolicy(CachePolicy.DISABLED)
                    }
                }
                .build()
        }
    }

    AsyncImage(
        model = request,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholder,
        error = error,
        imageLoader = loader,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
        alignment = alignment,
    )
}
