package com.elnetia.plugin.elmelio.eventdetail.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

/**
 * Follows a stream player for its screen: reports buffering as loading, hands a playback error to the retry action,
 * pauses the player while the screen is stopped and plays it again when it starts.
 */
class StreamPlayerController private constructor(
    private val onLoadingChanged: (Boolean) -> Unit,
    private val onRetry: () -> Unit,
) : Player.Listener, DefaultLifecycleObserver {

    private var player: Player? = null

    fun attach(owner: LifecycleOwner, player: Player) {
        this.player = player
        player.addListener(this)
        owner.lifecycle.addObserver(this)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        onLoadingChanged(playbackState == Player.STATE_BUFFERING)
    }

    override fun onPlayerError(error: PlaybackException) {
        onLoadingChanged(false)
        onRetry()
    }

    override fun onStart(owner: LifecycleOwner) {
        player?.play()
    }

    override fun onStop(owner: LifecycleOwner) {
        player?.pause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        player?.removeListener(this)
        player = null
    }

    class Builder {
        private var onLoadingChanged: (Boolean) -> Unit = {}
        private var onRetry: () -> Unit = {}

        fun onLoadingChanged(action: (Boolean) -> Unit) = apply { onLoadingChanged = action }

        fun onRetry(action: () -> Unit) = apply { onRetry = action }

        fun build() = StreamPlayerController(onLoadingChanged, onRetry)
    }
}
