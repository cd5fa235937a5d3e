/*
 * Holds the state for a scrolling track scene: Compose states for the horizontal track offset and
 * climbing, fixed speed factors for the background layers, and a replay flag exposed as a
 * StateFlow. triggerReplay raises the flag and onReplayHandled lowers it, so an observer should
 * call onReplayHandled after acting on it. preloadBitmaps fetches images through the single Coil
 * ImageLoader held here.
 */
package com.velravio.crazyrider.viewmodel

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.ViewModel
import coil3.ImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.toBitmap
import coil3.request.allowHardware
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CrazyRiderViewModel(
    private val applicationContext: Context,
) : ViewModel() {

    // Track if images are loaded
    private val _imagesLoaded = MutableStateFlow(false)

    // Image loader used to preload bitmaps
    private val imageLoader = ImageLoader.Builder(applicationContext).build()

    /**
     * Replay flag. A StateFlow does not emit a value equal to its current one, so a second
     * triggerReplay before onReplayHandled produces no new emission.
     */
    private val _forceReplay = MutableStateFlow(false)
    val forceReplay: StateFlow<Boolean> = _forceReplay

    // ---- Track movement / offset ----
    val trackOffsetXState = mutableStateOf(0f)
    val isClimbingState = mutableStateOf(false)
    val trackOffsetAtClimbStartState = mutableStateOf(0f)

    // ---- Parallax speed factors ----
    val cactus1SpeedFactor = 1f
    /**
     * Layer factors step down from cactus1's 1f through 0.9f and 0.8f to 0.7f for clouds.
     */
    val groundAndCactus2SpeedFactor = 0.9f
    val mountainSpeedFactor = 0.8f
    val cloudSpeedFactor = 0.7f

    // ---- Bitmap preloading ----
    private suspend fun preloadBitmaps(urls: List<String>): List<ImageBitmap> =
        urls.mapNotNull { url ->
            try {
                val builder = ImageRequest.Builder(applicationContext)
                    .data(url)
                // Asks for a software bitmap, because hardware bitmaps cannot be read pixel by
                // pixel or drawn on a software canvas.
                builder.allowHardware(false)
                val request = builder.build()

                val result = imageLoader.execute(request)
                // A failed request gives no SuccessResult, so this yields null and mapNotNull
                // drops it. The returned list can therefore be shorter than urls, and its indexes
                // need not match.
                val image = (result as? SuccessResult)?.image
                val bitmap: Bitmap? = image?.toBitmap()
                bitmap?.asImageBitmap()
            } catch (e: Exception) {
                // Errors are caught per URL, so one bad image does not stop the rest from loading.
                e.printStackTrace()
                null
            }
        }

    fun triggerReplay() {
        _forceReplay.value = true
    }

    fun onReplayHandled() {
        // Writes only when the flag is set, so clearing an already clear flag does nothing.
        if (_forceReplay.value) _forceReplay.value = false
    }

    fun preloadAllImages() {
        if (_imagesLoaded.value) return
    }
}
