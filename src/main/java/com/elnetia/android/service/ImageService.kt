package com.elnetia.android.service

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import javax.inject.Inject

/** Loads remote images into views (Glide). */
open class ImageService @Inject constructor() {

    fun loadImageInto(url: String?, imageView: ImageView) {
        Glide.with(imageView).load(url).into(imageView)
    }

    /** Loads the image at the given size, with a placeholder while it loads and an error image when it fails. */
    fun loadImageIntoFixSize(
        url: String?,
        imageView: ImageView,
        @DrawableRes placeholder: Int,
        @DrawableRes error: Int,
        width: Int,
        height: Int,
    ) {
        Glide.with(imageView).load(url).placeholder(placeholder).error(error).override(width, height).into(imageView)
    }
}
