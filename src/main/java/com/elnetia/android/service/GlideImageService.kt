package com.elnetia.android.service

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.elnetia.android.App

/** The app's [ImageService]: Glide, in the application's context for loads that have no view. */
class GlideImageService : ImageService {

    override fun fetchImage(imageUrl: String?, callback: ImageServiceCallback<Bitmap>?) {
        Glide.with(App.getInstance()).asBitmap().load(imageUrl).listener(callback).preload()
    }

    override fun loadImageInToUnfixedHeightImageview(imageUrl: String?, imageView: ImageView?) {
        imageView ?: return
        imageView.adjustViewBounds = true
        Glide.with(imageView).load(imageUrl).into(imageView)
    }

    override fun loadImageInto(imageUrl: String?, imageView: ImageView?, callback: ImageServiceCallback<Drawable>?) {
        imageView ?: return
        Glide.with(imageView).load(imageUrl).listener(callback).into(imageView)
    }

    override fun loadNinePatchIntoTarget(imageUrl: String?, target: TargetListener<NinePatchDrawable>) {
        Glide.with(App.getInstance()).load(imageUrl).into(object : CustomTarget<Drawable>() {
            override fun onLoadStarted(placeholder: Drawable?) = target.onPrepareLoad(placeholder)

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                if (resource is NinePatchDrawable) target.onLoaded(resource) else target.onFailed(null)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) = target.onFailed(errorDrawable)

            override fun onLoadCleared(placeholder: Drawable?) = Unit
        })
    }

    override fun loadImageInto(imageUrl: String?, imageView: ImageView?) {
        imageView ?: return
        Glide.with(imageView).load(imageUrl).into(imageView)
    }
}
