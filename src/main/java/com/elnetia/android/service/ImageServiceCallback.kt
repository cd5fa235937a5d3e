package com.elnetia.android.service

import android.content.Context
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import ky.Logger

/** The listener of an image load: it logs a failed load and lets Glide go on as usual. */
open class ImageServiceCallback<T> @JvmOverloads constructor(context: Context? = null) : RequestListener<T> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean {
        Logger.tag("FT_IMAGE").warn(e)
        return false
    }

    override fun onResourceReady(resource: T & Any, model: Any, target: Target<T>?, dataSource: DataSource, isFirstResource: Boolean): Boolean =
        false
}
