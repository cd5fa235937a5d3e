package com.elnetia.android.service

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl

/** Loads remote images into views, or into the cache ahead of use. */
interface ImageService {

    fun fetchImage(imageUrl: String?, callback: ImageServiceCallback<Bitmap>?)

    fun loadImageInToUnfixedHeightImageview(imageUrl: String?, imageView: ImageView?)

    fun loadImageInto(imageUrl: String?, imageView: ImageView?, callback: ImageServiceCallback<Drawable>?)

    fun loadNinePatchIntoTarget(imageUrl: String?, target: TargetListener<NinePatchDrawable?>)

    fun loadImageIntoTarget(imageUrl: String?, target: TargetListener<Bitmap>)

    fun loadImageInto(imageUrl: String?, imageView: ImageView?)

    /** Loads the image with a placeholder while it loads and an error image when it fails (or the URL is empty). */
    fun loadImageInto(imageUrl: String?, imageView: ImageView, @DrawableRes placeholder: Int, @DrawableRes error: Int) {
        Glide.with(imageView).load(imageUrl).placeholder(placeholder).error(error).into(imageView)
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

    /** Loads [url] (with its request headers) into [imageView]. */
    fun loadUrlInto(url: GlideUrl, imageView: ImageView) {
        Glide.with(imageView).load(url).into(imageView)
    }

    /** Loads the image scaled to the given width (the screen's, in pixels), its height following its proportions. */
    fun loadImageFitScreenWidth(screenWidth: Int, imageView: ImageView, imageUrl: String?) {
        imageView.adjustViewBounds = true
        Glide.with(imageView).load(imageUrl).override(screenWidth, com.bumptech.glide.request.target.Target.SIZE_ORIGINAL)
            .into(imageView)
    }
}
