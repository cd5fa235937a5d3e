/*
 * Makes Glide image loads switch to a fallback URL from ImageFailover when a load from a primary
 * host fails. Each SgGlide.with wraps a Glide RequestManager, and the manager wrappers create an
 * SgRequestBuilder that holds the original model, a primary RequestBuilder and a LoadType. Options
 * and a listener are recorded on that builder as calls are chained. Only into or submit puts the
 * final request together: it attaches a fallback error request that has the same options, a
 * signature taken from a normalized cache key and the user listener. If any check fails or
 * anything throws, the plain primary request runs instead.
 */
package com.velravio.cdnFallback.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.velravio.cdnFallback.ImageFailover

object SgGlide {

    private const val TAG = "SgGlide"

    /**
     * Each overload passes its argument to the matching Glide.with, so requests follow the
     * lifecycle of that Context, Fragment, Activity or View.
     */
    fun with(context: Context): SgRequestManager =
        SgRequestManager(Glide.with(context))

    fun with(fragment: Fragment): SgRequestManager =
        SgRequestManager(Glide.with(fragment))

    fun with(activity: FragmentActivity): SgRequestManager =
        SgRequestManager(Glide.with(activity))

    fun with(view: ImageView): SgRequestManager =
        SgRequestManager(Glide.with(view))

    // --------------------- Wrapper Classes ---------------------

    class SgRequestManager(private val rm: RequestManager) {
        fun load(model: Any?): SgRequestBuilder<Drawable> {
            val primary = rm.load(model)
            // NORMAL tells the builder to create any fallback with rm.load as well, so both
            // requests decode to Drawable.
            return SgRequestBuilder(rm, model, primary, LoadType.NORMAL)
        }

        fun asBitmap(): SgBitmapRequestManager = SgBitmapRequestManager(rm)

        fun asGif(): SgGifRequestManager = SgGifRequestManager(rm)
    }

    class SgBitmapRequestManager(private val rm: RequestManager) {
        fun load(model: Any?): SgRequestBuilder<Bitmap> {
            val primary = rm.asBitmap().load(model)
            // BITMAP makes the fallback go through rm.asBitmap too, so both requests yield Bitmap.
            return SgRequestBuilder(rm, model, primary, LoadType.BITMAP)
        }
    }

    class SgGifRequestManager(private val rm: RequestManager) {
        fun load(model: Any?): SgRequestBuilder<GifDrawable> {
            val primary = rm.asGif().load(model)
            return SgRequestBuilder(rm, model, primary, LoadType.GIF)
        }
    }

    /**
     * Chooses the decode path of the fallback builder so that it matches T of the primary one.
     */
    enum class LoadType { NORMAL, GIF, BITMAP }

    /**
     * The fallback builder is cast to RequestBuilder<T>, and the cast is only correct while type
     * matches the decode path the primary builder was created with.
     */
    @Suppress("UNCHECKED_CAST")
    class SgRequestBuilder<T>(
        private val rm: RequestManager,
        private val primaryModel: Any?,
        private var primaryBuilder: RequestBuilder<T>,
        private val type: LoadType
    ) {
        /**
         * Collects every option passed through apply so it can be replayed on the fallback
         * builder, which is only created at into or submit time.
         */
        private var appliedOptions: RequestOptions = RequestOptions()
        private var userListener: RequestListener<T>? = null

        // ---------------- Core Fallback Logic ----------------

        private fun extractUrlString(model: Any?): String? = when (model) {
            is String -> model
            is Uri -> model.toString()
            is GlideUrl -> model.toStringUrl()
            else -> null
        }

        /**
         * Calls both listeners every time, first then second, and reports the event as handled if
         * either returns true. A null first counts as not handled.
         */
        private fun compositeListener(
            first: RequestListener<T>?,
            second: RequestListener<T>
        ): RequestListener<T> = object : RequestListener<T> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<T>,
                isFirstResource: Boolean
            ): Boolean {
                val firstHandled = first?.onLoadFailed(e, model, target, isFirstResource) ?: false
                val secondHandled = second.onLoadFailed(e, model, target, isFirstResource)
                return firstHandled || secondHandled // true means handled
            }

            override fun onResourceReady(
                resource: T & Any,
                model: Any,
                target: Target<T>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                val firstHandled = first?.onResourceReady(resource, model, target, dataSource, isFirstResource) ?: false
                val secondHandled = second.onResourceReady(resource, model, target, dataSource, isFirstResource)
                return firstHandled || secondHandled
            }
        }

        /**
         * For a String, Uri or GlideUrl model on a supported primary-host asset URL, this returns
         * the primary request with a fallback error request. Any other model, such as a resource
         * id, returns primaryBuilder unchanged.
         */
        private fun buildWithFallbackIfNeeded(): RequestBuilder<T> {
            return try {
                val urlStr = extractUrlString(primaryModel)
                // The fallback is skipped when there is no usable URL text or when failover is
                // switched off.
                if (urlStr.isNullOrBlank() || !ImageFailover.isFailoverEnabled()) {
                    return primaryBuilder
                }

                if (!ImageFailover.isSupportedAssetUrl(urlStr)) return primaryBuilder
                if (!ImageFailover.isPrimaryHost(urlStr)) return primaryBuilder

                val fallbackUrl = ImageFailover.toFallback(urlStr)
                // If toFallback returns the same URL, an error request would only repeat the
                // failed load, so none is added.
                if (fallbackUrl == urlStr) return primaryBuilder

                // Stable cache key
                val stableKey = ObjectKey(ImageFailover.normalizedCacheKey(urlStr))

                // Apply options with stable signature
                val optsWithSig = appliedOptions.clone().signature(stableKey)

                // Separate composite listeners for the primary and the error builder
                val primaryListener = compositeListener(userListener, noOpInternalListener())
                // Both wrappers hold the same user listener, so one into call can report a failure
                // from the primary request and then results from the fallback.
                val errorListener = compositeListener(userListener, noOpInternalListener())

                // Build error (fallback) builder
                val errorBuilder: RequestBuilder<T> = when (type) {
                    // The when picks rm.load, asGif or asBitmap from type, so the unchecked cast
                    // below matches the primary request.
                    LoadType.NORMAL -> rm.load(fallbackUrl) as RequestBuilder<T>
                    LoadType.GIF -> rm.asGif().load(fallbackUrl) as RequestBuilder<T>
                    LoadType.BITMAP -> rm.asBitmap().load(fallbackUrl) as RequestBuilder<T>
                }.apply(optsWithSig).listener(errorListener)

                // The primary request already has the user options from apply. Applying
                // optsWithSig again adds the shared signature. Glide starts errorBuilder only
                // after the primary request fails.
                primaryBuilder
                    .apply(optsWithSig)
                    .listener(primaryListener)
                    .error(errorBuilder)
            } catch (t: Throwable) {
                // Any throw while checking or building falls back to the plain primary request, so
                // the load still runs.
                primaryBuilder
            }
        }

        private fun noOpInternalListener(): RequestListener<T> = object : RequestListener<T> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean = false
            override fun onResourceReady(resource: T & Any, model: Any, target: Target<T>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
        }

        // ---------------- Chainable API ----------------

        fun listener(listener: RequestListener<T>): SgRequestBuilder<T> {
            // Replaces any listener set earlier, so only the last one is used.
            userListener = listener
            return this
        }

        fun apply(options: RequestOptions): SgRequestBuilder<T> {
            // Each option is merged into appliedOptions for the later fallback and applied at once
            // to primaryBuilder.
            appliedOptions = appliedOptions.apply(options).clone()
            primaryBuilder = primaryBuilder.apply(options)
            return this
        }

        /**
         * Each shortcut wraps one option in a new RequestOptions and goes through apply, so it
         * reaches both the primary and the fallback request.
         */
        fun placeholder(resId: Int) = apply(RequestOptions().placeholder(resId))
        fun placeholder(drawable: Drawable?) = apply(RequestOptions().placeholder(drawable))
        fun error(resId: Int) = apply(RequestOptions().error(resId))
        fun error(drawable: Drawable?) = apply(RequestOptions().error(drawable))
        fun override(w: Int, h: Int) = apply(RequestOptions().override(w, h))
        fun centerCrop() = apply(RequestOptions().centerCrop())
        fun circleCrop() = apply(RequestOptions().circleCrop())
        fun timeout(ms: Int) = apply(RequestOptions().timeout(ms))
        fun dontAnimate() = apply(RequestOptions().dontAnimate())
        fun skipMemoryCache(skip: Boolean) = apply(RequestOptions().skipMemoryCache(skip))
        fun diskCacheStrategy(strategy: DiskCacheStrategy) = apply(RequestOptions().diskCacheStrategy(strategy))

        fun thumbnail(fraction: Float): SgRequestBuilder<T> {
            // The thumbnail is set on primaryBuilder only and is not recorded in appliedOptions,
            // so the fallback request has none.
            primaryBuilder = primaryBuilder.thumbnail(fraction)
            return this
        }

        fun thumbnail(thumbnailRequest: SgRequestBuilder<T>): SgRequestBuilder<T> {
            // Takes the other wrapper's primaryBuilder as it is, without any fallback of its own.
            primaryBuilder = primaryBuilder.thumbnail(thumbnailRequest.primaryBuilder)
            return this
        }

        fun into(imageView: ImageView) {
            // The fallback is built at this call from the options and listener set so far, so this
            // must be the last call in the chain.
            buildWithFallbackIfNeeded().into(imageView)
        }

        fun into(target: Target<T>) {
            buildWithFallbackIfNeeded().into(target)
        }

        /**
         * Returns a future for the request as finally built, with the fallback attached when the
         * checks pass.
         */
        fun submit(): FutureTarget<T> = buildWithFallbackIfNeeded().submit()
    }
}
