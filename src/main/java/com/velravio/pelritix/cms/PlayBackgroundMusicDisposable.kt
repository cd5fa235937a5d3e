/*
 * Undoes the background-music effect by detaching the lifecycle observer and releasing whatever
 * player the state holds at dispose time.
 */
package com.velravio.pelritix.cms

import android.media.MediaPlayer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class PlayBackgroundMusicDisposable(
    private val lifecycleOwner: State<LifecycleOwner>,
    private val observer: LifecycleEventObserver,
    private val playerState: MutableState<MediaPlayer?>
) : DisposableEffectResult {
    /**
     * This is captured at construction, so dispose removes the observer from the same lifecycle
     * even if the state later points elsewhere.
     */
    private val observedLifecycle = lifecycleOwner.value.lifecycle

    override fun dispose() {
        observedLifecycle.removeObserver(observer)
        playerState.value?.release()
    }
}
