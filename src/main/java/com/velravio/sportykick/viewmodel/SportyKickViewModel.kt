/*
 * Holds the sprite frames and small UI flags for a ball-kicking screen, each exposed as a
 * read-only StateFlow over a private MutableStateFlow. preloadAllImages reads image URLs from
 * CMSUpdate, decodes them on the IO dispatcher through preloadBitmaps, and publishes each sprite
 * set as soon as that set finishes. Ball position, drop animation and replay are plain flags that
 * the UI sets and observes. triggerReplay and onReplayHandled work as a pair, so the observer must
 * reset the flag after acting on it.
 */
package com.velravio.sportykick.viewmodel

import android.content.Context
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coil3.ImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import coil3.toBitmap
import com.velravio.cdnFallback.asyncImage.SgCoilImageLoader
import com.velravio.cms.utils.CMSUpdate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SportyKickViewModel(
    private val applicationContext: Context
) : ViewModel() {


    private val imageLoader = ImageLoader.Builder(applicationContext).build()

    private val _ballBitmaps = MutableStateFlow<List<ImageBitmap>>(emptyList())
    val ballBitmaps: StateFlow<List<ImageBitmap>> = _ballBitmaps

    private val _flameBitmaps = MutableStateFlow<List<ImageBitmap>>(emptyList())
    val flameBitmaps: StateFlow<List<ImageBitmap>> = _flameBitmaps

    private val _smallFlameBitmaps = MutableStateFlow<List<ImageBitmap>>(emptyList())
    val smallFlameBitmaps: StateFlow<List<ImageBitmap>> = _smallFlameBitmaps

    private val _blueFlameBitmaps = MutableStateFlow<List<ImageBitmap>>(emptyList())
    val blueFlameBitmaps: StateFlow<List<ImageBitmap>> = _blueFlameBitmaps

    private val _flameCircleBitmaps = MutableStateFlow<List<ImageBitmap>>(emptyList())
    val flameCircleBitmaps: StateFlow<List<ImageBitmap>> = _flameCircleBitmaps

    private val _blueFlameCircleBitmaps = MutableStateFlow<List<ImageBitmap>>(emptyList())
    val blueFlameCircleBitmaps: StateFlow<List<ImageBitmap>> = _blueFlameCircleBitmaps

    /**
     * Private guard for preloadAllImages; it turns true only after all six sprite sets have been
     * published.
     */
    private val _imagesLoaded = MutableStateFlow(false)

    /**
     * Keeps whatever offset updateBallPosition last received, unchanged.
     */
    private val _ballPosition = MutableStateFlow(Offset.Zero)
    val ballPosition: StateFlow<Offset> = _ballPosition

    private val _showDropAnim = MutableStateFlow(false)
    val showDropAnim: StateFlow<Boolean> = _showDropAnim

    private val _forceReplay = MutableStateFlow(false)
    val forceReplay: StateFlow<Boolean> = _forceReplay

    /**
     * Decodes each URL in turn and keeps only the ones that succeed, so the result can be shorter
     * than urls. Index positions then shift: if the second of three flame URLs fails, the list
     * holds frames 1 and 3 at indices 0 and 1.
     */
    private suspend fun preloadBitmaps(urls: List<String>): List<ImageBitmap> {
        return urls.mapNotNull {
            try {
                // Hardware bitmaps are disabled so the decoded bitmap is a software one that can
                // be converted with asImageBitmap and drawn by Compose.
                val request = ImageRequest.Builder(applicationContext)
                    .data(it)
                    .allowHardware(false)
                    .build()
                // Suspends until the request finishes; a result that is not a SuccessResult
                // becomes null and is dropped.
                val result = SgCoilImageLoader.get(applicationContext).execute(request)
                (result as? SuccessResult)?.image?.toBitmap()?.let {
                    it.asImageBitmap()
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that clearing viewModelScope stops the loop instead
                // of being turned into a null entry.
                if (e is CancellationException) throw e
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * Setting false only when it is true avoids a needless write. Because a StateFlow does not
     * emit a value equal to its current one, a second triggerReplay before this reset would go
     * unseen.
     */
    fun onReplayHandled() {
        if (_forceReplay.value) _forceReplay.value = false
    }

    fun preloadAllImages() {
        // Returns early once a full load has completed, so repeated calls from recomposition do
        // not decode the images again.
        if (_imagesLoaded.value) return

        viewModelScope.launch(Dispatchers.IO) { // Start IO coroutine on ViewModel scope
            // List order follows the key numbering, and that order becomes the frame order of each
            // published sprite list.
            val ballUrls = listOf(
                CMSUpdate.findValue("ball_1_png:sg_game_name", ""),
                CMSUpdate.findValue("ball_2_png:sg_game_name", ""),
                CMSUpdate.findValue("ball_3_png:sg_game_name", ""),
                CMSUpdate.findValue("ball_4_png:sg_game_name", ""),
                CMSUpdate.findValue("ball_5_png:sg_game_name", ""),
                CMSUpdate.findValue("ball_6_png:sg_game_name", ""),
                CMSUpdate.findValue("ball_7_png:sg_game_name", ""),
                CMSUpdate.findValue("ball_8_png:sg_game_name", ""),
                CMSUpdate.findValue("ball_9_png:sg_game_name", "")
            )

            val flameUrls = listOf(
                CMSUpdate.findValue("fire_big1_png:sg_game_name", ""),
                CMSUpdate.findValue("fire_big2_png:sg_game_name", ""),
                CMSUpdate.findValue("fire_big3_png:sg_game_name", "")
            )

            val circleUrls = listOf(
                CMSUpdate.findValue("fire_circle_1_png:sg_game_name", ""),
                CMSUpdate.findValue("fire_circle_2_png:sg_game_name", ""),
                CMSUpdate.findValue("fire_circle_3_png:sg_game_name", "")
            )

            val blueFlameBigUrls = listOf(
                CMSUpdate.findValue("fire_blue_1_png:sg_game_name", ""),
                CMSUpdate.findValue("fire_blue_2_png:sg_game_name", ""),
                CMSUpdate.findValue("fire_blue_3_png:sg_game_name", "")
            )

            val blueFlameOverlayUrls = listOf(
                CMSUpdate.findValue("fire_blue_overlay_1_png:sg_game_name", ""),
                CMSUpdate.findValue("fire_blue_overlay_2_png:sg_game_name", ""),
                CMSUpdate.findValue("fire_blue_overlay_3_png:sg_game_name", "")
            )

            val smallFlameUrls = listOf(
                CMSUpdate.findValue("fire_small1_png:sg_game_name", ""),
                CMSUpdate.findValue("fire_small2_png:sg_game_name", ""),
                CMSUpdate.findValue("fire_small3_png:sg_game_name", "")
            )

            val allUrls = ballUrls + flameUrls + circleUrls + blueFlameBigUrls + blueFlameOverlayUrls + smallFlameUrls
            // When every key resolves to a blank string, nothing is loaded and the flag stays
            // false, so a later call tries again.
            if (allUrls.all { it.isBlank() }) return@launch

            // Preload sequentially
            _ballBitmaps.value = preloadBitmaps(ballUrls)
            // Each set is assigned on its own as soon as it is decoded, so collectors can receive
            // the ball frames while the flame sets are still loading.
            _flameCircleBitmaps.value = preloadBitmaps(circleUrls)
            _smallFlameBitmaps.value = preloadBitmaps(smallFlameUrls)
            _flameBitmaps.value = preloadBitmaps(flameUrls)
            _blueFlameBitmaps.value = preloadBitmaps(blueFlameBigUrls)
            _blueFlameCircleBitmaps.value = preloadBitmaps(blueFlameOverlayUrls)

            // This is reached only after all six assignments, even if some of the lists came back
            // empty.
            _imagesLoaded.value = true
        }
    }

    fun updateBallPosition(position: Offset) {
        _ballPosition.value = position
    }

    /**
     * The value is stored as given; clearing it again is left to the caller.
     */
    fun setDropAnim(anim: Boolean) {
        _showDropAnim.value = anim
    }

    /**
     * This only has an effect for observers once onReplayHandled has reset the flag after the
     * previous trigger.
     */
    fun triggerReplay() { _forceReplay.value = true }
}
