package com.elnetia.android.service

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.widget.ImageView

/** Loads remote images into views, or into the cache ahead of use. */
interface ImageService {

    fun fetchImage(imageUrl: String?, callback: ImageServiceCallback<Bitmap>?)

    fun loadImageInToUnfixedHeightImageview(imageUrl: String?, imageView: ImageView?)

    fun loadImageInto(imageUrl: String?, imageView: ImageView?, callback: ImageServiceCallback<Drawable>?)

    fun loadNinePatchIntoTarget(imageUrl: String?, target: TargetListener<NinePatchDrawable>)

    fun loadImageInto(imageUrl: String?, imageView: ImageView?)
}
