/*
 * Downloads bitmaps with Glide on the IO dispatcher and keeps them in two in-memory LRU caches
 * keyed by the caller's URL. Every network fetch goes through fetchBitmapWithFailover, which, when
 * ImageFailover is enabled, retries a failed primary URL against its fallback URL. downloadImage
 * and loadImage write and read memoryCache using the URL as given. downloadGenericImage and
 * loadGenericImage use imageCache and fetch the URL that CMSUpdate stores under the URL plus
 * ':sg_game_name'. Only downloadGenericImage writes to imageCache, so loadGenericImage stores
 * nothing it fetches.
 */
package com.velravio.commons.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.collection.LruCache
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.velravio.cdnFallback.ImageFailover
import com.velravio.cms.utils.CMSUpdate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImageLoader {
    // Calculate cache size (e.g., one-eighth of the available memory)
    private val cacheSize = (Runtime.getRuntime().maxMemory() / 1024).toInt() / 8
    // LruCache for images with a defined cache size
    private val memoryCache: LruCache<String, Bitmap> = object : LruCache<String, Bitmap>(cacheSize) {
        // Entries are sized in kilobytes to match cacheSize. For example, a 512x512 ARGB_8888
        // bitmap takes 1,048,576 bytes and counts as 1024 against the budget.
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount / 1024
    }
    /**
     * This second cache has the same budget, so the two caches together can hold up to a quarter
     * of maxMemory.
     */
    private val imageCache: LruCache<String, Bitmap> = object : LruCache<String, Bitmap>(cacheSize) {
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount / 1024
    }

    /**
     * submit().get() blocks until Glide finishes, so this must run off the main thread. The key is
     * set as the request signature, and any exception yields null.
     */
    private fun loadBitmap(
        context: Context,
        key: String,
        url: String
    ): Bitmap? {
        return try {
            val requestBuilder = Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(RequestOptions().signature(ObjectKey(key)))

            requestBuilder.submit().get()
        } catch (e: Exception) {
            null
        }
    }

    private suspend fun fetchBitmapWithFailover(context: Context, url: String): Bitmap? =
        withContext(Dispatchers.IO) {
            // A blank URL returns null without making a request.
            if (url.isBlank()) return@withContext null
            // With failover off, one plain load without a signature is tried.
            if (!ImageFailover.isFailoverEnabled()) {
                try {
                    Glide.with(context).asBitmap().load(url).submit().get()
                } catch (_: Exception) {
                    null
                }
            } else {
                // If toFallback returns the same URL, a failed primary load gives null. Otherwise
                // the fallback URL is tried with the key derived from the primary URL.
                val fallback = ImageFailover.toFallback(url)
                val key = ImageFailover.normalizedCacheKey(url)
                loadBitmap(context, key, url)
                    ?: if (fallback == url) null else loadBitmap(context, key, fallback)
            }
        }

    // Function to download a bitmap and store it in memory cache
    suspend fun downloadGenericImage(context: FragmentActivity, url: String): Bitmap? {
        // The bitmap is cached under the original url rather than finalUrl, because
        // loadGenericImage looks it up by url.
        return withContext(Dispatchers.IO) {
            try {
                val finalUrl = CMSUpdate.findValue(
                    url + ":sg_game_name",
                    ""
                )
                val bitmap: Bitmap? = fetchBitmapWithFailover(context, finalUrl)
                if (bitmap != null) {
                    imageCache.put(url, bitmap)
                }
                // A missing or zero-byte bitmap finishes the given activity, but the result is
                // still returned to the caller.
                if (bitmap == null || bitmap.byteCount == 0) {
                    context.finish()
                }
                bitmap
            } catch (e: Exception) {
                // Any exception, including one thrown by finish, becomes a null result.
                null
            }
        }
    }

    /**
     * This is a prefetch: a successful fetch is stored in memoryCache under url and nothing is
     * returned, so a failure shows only as a missing cache entry.
     */
    suspend fun downloadImage(context: Context, url: String) {
        withContext(Dispatchers.IO) {
            try {
                val bitmap = fetchBitmapWithFailover(context, url)
                bitmap?.let { // If bitmap is not null, store it in the memory cache
                    memoryCache.put(url, it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    suspend fun loadGenericDrawable(context: Context?, url: String): Drawable? {
        return withContext(Dispatchers.IO) {
            try {
                // A null context yields null. Otherwise the bitmap from loadGenericImage is
                // wrapped using the context's resources.
                context?.let {
                    val bitmap = loadGenericImage(it, url)
                    bitmap?.let { bmp -> BitmapDrawable(context.resources, bmp) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    suspend fun loadGenericImage(context: Context?, url: String): Bitmap? {
        return withContext(Dispatchers.IO) {
            // A hit in imageCache is returned even when context is null; only a miss needs a
            // context.
            val cachedBitmap = imageCache.get(url)
            if (cachedBitmap != null)
                cachedBitmap
            else
                try {
                    context?.let {
                        val finalUrl = CMSUpdate.findValue(
                            "$url:sg_game_name",
                            ""
                        )
                        // The fetched bitmap is returned without being put into imageCache, so
                        // every miss downloads again.
                        fetchBitmapWithFailover(context, finalUrl)
                    }
                } catch (e: Exception) {
                    null
                }
        }
    }

    suspend fun loadImage(context: Context, url: String) =
        withContext(Dispatchers.IO) {
            // This reads the same memoryCache entries that downloadImage fills, keyed by the same
            // url.
            val cachedBitmap = memoryCache.get(url)
            if (cachedBitmap != null)
                return@withContext cachedBitmap

            // Unlike the other loaders, a failed fetch throws here instead of returning null, so
            // the inferred return type is non-null and callers must handle the exception.
            val bitmap: Bitmap? = fetchBitmapWithFailover(context, url)
            if (bitmap != null) {
                memoryCache.put(url, bitmap)
                bitmap
            } else {
                // Throw an exception to stop caching and let the error propagate
                throw IllegalStateException("Failed to load image (primary+fallback): $url")
            }
        }
}
