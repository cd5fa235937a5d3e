/*
 * Loads remote images with Glide into views, callback targets or the disk cache, behind the
 * ImageService interface. Every entry point gets a RequestManager from tryGetGlideInstance and
 * stops quietly when that returns null. The ImageView overloads all funnel into the private
 * loadImageInto, and they differ only in whether fitCenter scaling is added. Bitmap and nine-patch
 * loads report to TargetListener callbacks instead. All requests cache the original downloaded
 * data on disk.
 */
package com.velravio.commons.tw_commons.service

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.elnetia.android.service.ImageService
import com.elnetia.android.service.ImageServiceCallback
import com.elnetia.android.service.TargetListener
import com.velravio.commons.VelraVioManager
import java.io.File

class ImageServiceImpl : ImageService {

    /**
     * Used when callers pass no listener, so Glide always gets a listener for drawable and bitmap
     * requests.
     */
    private val mDefaultDrawableRequestListener = ImageServiceCallback<Drawable>()
    private val mDefaultBitmapRequestListener = ImageServiceCallback<Bitmap>()

    /**
     * 获取 Glide 实例，失败时返回 null */
    private fun tryGetGlideInstance(): RequestManager? {
        // Any Throwable from Glide.with is caught and turned into null, so a Glide setup failure
        // skips the load instead of crashing.
        return try {
            Glide.with(VelraVioManager.getApplicationContext())
        } catch (ex: Throwable) {
            null
        }
    }

    /**
     * 预加载图片，load image with bitmap type.
     * @param imageUrl 要加载的图片 Url
     */
    override fun fetchImage(imageUrl: String?, callback: ImageServiceCallback<Bitmap>?) {
        // An empty or null URL skips the preload and no callback fires. preload() only fills
        // Glide's cache and needs no view.
        if (!TextUtils.isEmpty(imageUrl)) {
            tryGetGlideInstance()
                ?.asBitmap()
                ?.load(imageUrl)
                ?.listener(callback ?: mDefaultBitmapRequestListener)
                ?.diskCacheStrategy(DiskCacheStrategy.DATA)
                ?.preload()
        }
    }

    /**
     * load image into imageView, scaled with fitCenter.
     *
     * @param imageUrl 要加载的图片 Url
     * @param imageView TARGET.
     */
    override fun loadImageInToUnfixedHeightImageview(
        imageUrl: String?,
        imageView: ImageView?
    ) {
        // This differs from loadImageInto(url, view) only by imageViewFixedHeight = false, which
        // adds fitCenter scaling.
        loadImageInto(
            imageUrl = imageUrl,
            imageView = imageView,
            placeHolderId = 0,
            errorImageId = 0,
            requestListener = null,
            imageViewFixedHeight = false
        )
    }

    /**
     * load image into imageView.
     *
     * @param imageUrl 要加载的图片 Url
     * @param imageView TARGET.
     */
    override fun loadImageInto(
        imageUrl: String?,
        imageView: ImageView?,
        callback: ImageServiceCallback<Drawable>?
    ) {
        // Both resource ids are 0, meaning no placeholder or error image, and the fixed-height
        // path is used.
        loadImageInto(imageUrl, imageView, 0, 0, callback, true)
    }

    /**
     *  加载 9Patch
     */
    /** Loads the image as a bitmap into the target (a missing URL is a failed load). */
    override fun loadImageIntoTarget(imageUrl: String?, target: TargetListener<Bitmap>) {
        val glide = tryGetGlideInstance()
        // Unlike the other methods, a missing Glide instance here is reported to the target as a
        // failure.
        if (TextUtils.isEmpty(imageUrl) || glide == null) {
            target.onFailed(null)
            return
        }
        glide.asBitmap().load(imageUrl).into(object : CustomTarget<Bitmap>() {
            // Clearing is ignored, so the target is not told when Glide releases the bitmap.
            override fun onLoadCleared(placeholder: Drawable?) {}

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = target.onLoaded(resource)

            override fun onLoadStarted(placeholder: Drawable?) = target.onPrepareLoad(placeholder)

            override fun onLoadFailed(errorDrawable: Drawable?) = target.onFailed(errorDrawable)
        })
    }

    override fun loadNinePatchIntoTarget(
        imageUrl: String?,
        target: TargetListener<NinePatchDrawable?>
    ) {
        if (!TextUtils.isEmpty(imageUrl)) {
            // Downloads the raw file instead of a decoded image, and the file is decoded later by
            // Drawable.createFromPath. A null Glide instance leaves the target without any
            // callback.
            tryGetGlideInstance()
                ?.asFile()
                ?.load(imageUrl)
                ?.diskCacheStrategy(DiskCacheStrategy.DATA)
                ?.diskCacheStrategy(DiskCacheStrategy.DATA)
                ?.dontTransform()
                ?.dontAnimate()
                ?.into(object : CustomTarget<File>() {
                    // Clearing the request is reported as a failure with the placeholder.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        target.onFailed(placeholder)
                    }

                    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                        val drawable = Drawable.createFromPath(resource.absolutePath)
                        // When the file does not decode to a NinePatchDrawable, the as? cast gives
                        // null and onLoaded receives null rather than onFailed being called.
                        target.onLoaded(drawable as? NinePatchDrawable)
                    }

                    override fun onLoadStarted(placeholder: Drawable?) {
                        target.onPrepareLoad(placeholder)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        target.onFailed(errorDrawable)
                    }

                })
        } else {
            target.onFailed(null)
        }
    }

    /**
     * load image into imageView.
     *
     * @param imageUrl 要加载的图片 Url.
     * @param imageView TARGET.
     */
    override fun loadImageInto(imageUrl: String?, imageView: ImageView?) {
        loadImageInto(
            imageUrl = imageUrl,
            imageView = imageView,
            placeHolderId = 0,
            errorImageId = 0,
            requestListener = null,
            imageViewFixedHeight = true)
    }

    private fun loadImageInto(
        imageUrl: String?,
        imageView: ImageView?,
        placeHolderId: Int,
        errorImageId: Int,
        requestListener: ImageServiceCallback<Drawable>?,
        imageViewFixedHeight: Boolean
    ) {
        // A null imageView ends the call with no load and no callback. A null URL is still handed
        // to Glide, unlike in fetchImage.
        if (imageView != null) {
            val mRequestListener = requestListener ?: mDefaultDrawableRequestListener
            // Both branches call dontTransform, and only the unfixed branch then adds fitCenter,
            // so fixed-height loads keep the image untransformed.
            if (imageViewFixedHeight) {
                tryGetGlideInstance()
                    ?.load(imageUrl)
                    ?.diskCacheStrategy(DiskCacheStrategy.DATA)
                    ?.placeholder(placeHolderId)
                    ?.error(errorImageId)
                    ?.dontTransform()
                    ?.listener(mRequestListener)
                    ?.into(imageView)
            } else {
                tryGetGlideInstance()
                    ?.load(imageUrl)
                    ?.diskCacheStrategy(DiskCacheStrategy.DATA)
                    ?.placeholder(placeHolderId)
                    ?.error(errorImageId)
                    ?.dontTransform()
                    ?.listener(mRequestListener)
                    ?.fitCenter()
                    ?.into(imageView)
            }
        }
    }
}
