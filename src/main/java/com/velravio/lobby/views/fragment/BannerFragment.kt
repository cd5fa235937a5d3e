/*
 * Shows one lobby banner as either a looping video or a static image, and passes click events back
 * to the host with the banner and its position. The host creates it through newInstance, which
 * sets the banner, callback, position and size directly on the instance. onViewCreated picks the
 * media type from the URL. setVideoPath builds an ExoPlayer whose state listener swaps a loading
 * spinner for the player view. The pause, resume and destroy callbacks then pause, restart and
 * release that player.
 */
package com.velravio.lobby.views.fragment

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory

import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.views.BaseFragment
import com.velravio.lobby.remote.models.BannerDetailResponse
import com.velravio.lobby.viewmodels.LobbyViewModel
import com.velravio.sglibrary.databinding.BannerImageBinding

class BannerFragment : BaseFragment<LobbyViewModel, BannerImageBinding>() {

    private var bannerDetailResponse: BannerDetailResponse? = null
    private var exoPlayer: ExoPlayer? = null
    private var mediaSource: MediaSource? = null

    /**
     * This is lateinit and only newInstance assigns it, so a click on a fragment built any other
     * way would throw.
     */
    private lateinit var callBack: (BannerDetailResponse , Int) -> Unit
    private var position: Int = 0
    private var size: Int = 0


    override fun getViewBinding(): BannerImageBinding = BannerImageBinding.inflate(layoutInflater)

    companion object {
        fun newInstance(
            bannerDetailResponse: BannerDetailResponse,
            callBack: (BannerDetailResponse, Int) -> Unit, position: Int, size: Int
        ) =
            BannerFragment().apply {
                this.bannerDetailResponse = bannerDetailResponse
                this.callBack = callBack
                this.position = position
                this.size = size
            }
    }
    /**
     * Releases any earlier player before building a new one, so repeated calls do not leak
     * decoders. The binding is captured by the listener for later state changes.
     */
    private fun setVideoPath(path: String?, binding: BannerImageBinding?) {
        context?.let { context ->
            exoPlayer?.release()
            exoPlayer = ExoPlayer.Builder(context).build()
            exoPlayer?.addListener(object : Player.Listener {
                override fun onIsLoadingChanged(isLoading: Boolean) {}

                override fun onPlaybackStateChanged(playbackState: Int) {
                    // Buffering hides the player and shows a rotating spinner. Ready stops the
                    // animation and swaps the two back. Ended and idle leave the views unchanged.
                    when(playbackState){
                        Player.STATE_BUFFERING -> {
                            binding?.pbLoading?.visibility = View.VISIBLE
                            binding?.playerView?.visibility = View.GONE
                            binding?.pbLoading?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_progress))
                        }
                        Player.STATE_ENDED -> {
                        }
                        Player.STATE_IDLE -> {  }
                        Player.STATE_READY -> {
                            binding?.pbLoading?.clearAnimation()
                            binding?.pbLoading?.visibility = View.GONE
                            binding?.playerView?.visibility = View.VISIBLE
                        }
                    }
                }
            })
            binding?.playerView?.player = exoPlayer

            // play() here only sets playWhenReady, so playback starts once prepare() has loaded
            // the source. REPEAT_MODE_ONE makes the single clip loop.
            exoPlayer?.seekTo(0L)
            exoPlayer?.repeatMode = Player.REPEAT_MODE_ONE
            exoPlayer?.play()

            val dataSourceFactory: DataSource.Factory = DefaultDataSource.Factory(context)
            val extractorsFactory = DefaultExtractorsFactory()
            // The URL is read as one progressive file, such as an MP4, with the default
            // extractors, not as a streaming manifest.
            mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(
                MediaItem.fromUri(
                    Uri.parse(path)
                )
            )
            exoPlayer?.setMediaSource(mediaSource!!)
            exoPlayer?.prepare()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            activity?.let { fragment ->
                run {
                    val url = bannerDetailResponse?.imageUrl
                    // A banner counts as video when its URL contains ".mp4" anywhere. For example,
                    // "x.mp4?v=2" plays as video, and any other URL, or a null one, shows the
                    // image.
                    if (bannerDetailResponse != null && url != null && url.contains(
                            ".mp4"
                        )
                    ) {
                        setVideoPath(bannerDetailResponse?.imageUrl, binding)
                        binding?.playerView?.setOnClickListener {
                            bannerDetailResponse?.let { response -> callBack(response, position) }
                        }
                    } else {
                        binding?.ivImage?.visibility = View.VISIBLE
                        binding?.pbLoading?.visibility = View.GONE
                        binding?.playerView?.visibility = View.GONE
                        bannerDetailResponse?.let { response ->
                            binding?.ivImage?.tag = response.name +
                                "" + this@BannerFragment.context?.getString(R.string.list_sg_lobby_banner)
                            context?.let {
                                CMSUpdate.updateImageViewWithFallback(
                                    listOf(binding?.ivImage),
                                    listOf(response.imageUrl),
                                    context = it
                                )
                            }
                        }
                    }
                    // Both paths set this click handler. In the video path the image view keeps
                    // its layout visibility, so the player view gets its own handler as well.
                    binding?.ivImage?.setOnClickListener {
                        bannerDetailResponse?.let { response -> callBack(response, position) }
                    }
                }
            }
        } catch (exception: Exception) {
        }
    }

    /**
     * Stops playback, clears the media and releases the player. The player is released here, not
     * when the view is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        exoPlayer?.stop()
        exoPlayer?.clearMediaItems()
        exoPlayer?.release()
    }

    override fun onPause() {
        super.onPause()
        // Pauses only a player that is playing and hides its view. Image banners have no player,
        // so the check is false and nothing happens.
        if (exoPlayer?.isPlaying == true) {
            exoPlayer?.playWhenReady = false
            exoPlayer?.pause()
            binding?.playerView?.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // For image banners isPlaying is null, not false, so nothing happens. A paused video is
        // shown again and restarted.
        if (exoPlayer?.isPlaying == false) {
            binding?.playerView?.visibility = View.VISIBLE
            exoPlayer?.playWhenReady = true
            exoPlayer?.play()
        }
    }
}
