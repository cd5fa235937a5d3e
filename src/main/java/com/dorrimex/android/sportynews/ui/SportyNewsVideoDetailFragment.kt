/*
 * Shows one video article with an embedded player. On view creation it reads the article id from
 * the navigation args, starts collecting the detail view model's article and loading flows in the
 * view lifecycle scope, and then asks that view model to load the article. A successful result
 * fills the headline, byline, tags, HTML body, share button and player, and then installs the
 * back-press handler. The player is an ExoPlayer inside a PlayerView, sized to a 16:9 strip of the
 * screen width and driven by custom controller buttons for fullscreen, mute and play/pause.
 * Fullscreen state is pushed to the activity-scoped media view model, and the player is released
 * when the view is destroyed.
 */
package com.dorrimex.android.sportynews.ui

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.dorrimex.android.common.extensions.hide
import com.dorrimex.android.common.extensions.resetHeight
import com.dorrimex.android.common.extensions.resolveColor
import com.dorrimex.android.common.extensions.setHeight
import com.dorrimex.android.common.extensions.show
import com.dorrimex.android.sportyfm.R
import com.dorrimex.android.sportyfm.databinding.SpmFragmentNewsVideoDetailBinding
import com.dorrimex.android.sportynews.data.ArticleDetailItem
import com.dorrimex.android.sportynews.viewmodel.SportyNewsDetailViewModel
import content.ContentType
import content.HtmlTemplate
import display.DisplayUtils
import formatting.ArticleFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ky.Logger
import sharing.ShareHelper
import state.ArticleState
import java.util.Locale

class SportyNewsVideoDetailFragment :
    BaseBindingFragment<SpmFragmentNewsVideoDetailBinding>(SpmFragmentNewsVideoDetailBinding::inflate) {

    /**
     * Scoped to this fragment; it supplies the article and loading flows that collectData
     * observes.
     */
    private val viewModel: SportyNewsDetailViewModel by viewModels()

    /**
     * Activity-scoped, so the live/VOD flag read in setupHeader and the fullscreen state written
     * in toggleFullScreen are shared with the hosting activity.
     */
    private val mediaViewModel: MediaViewModel by activityViewModels()

    private val args: SportyNewsVideoDetailArgs by navArgs()
    /**
     * Lazy, so the navigation args are read on first use, which is the loadArticle call in
     * onViewCreated and later the share click.
     */
    private val articleId: String by lazy { args.articleId }

    /**
     * Built in setupPlayer, which runs only after a successful article load; releasePlayer checks
     * isInitialized because the view can be destroyed before that happens.
     */
    private lateinit var exoPlayer: ExoPlayer
    private var isFullScreen = false
    /**
     * Pixel height of the embedded 16:9 player, set in setupPlayer and reapplied when fullscreen
     * is left.
     */
    private var playerHeight = 0
    private var isVolumeOn = true
    /**
     * Volume remembered by toggleMute when muting, so that unmuting restores the earlier level
     * instead of full volume.
     */
    private var savedVolume = 0f
    /**
     * Ticker started by updatePlayerTime; it is cancelled in onDestroyView.
     */
    private var timeJob: Job? = null

    /**
     * These four views come from the player's controller layout and are assigned in renderUi
     * before setupPlayer uses fullScreenIcon.
     */
    private lateinit var fullScreenIcon: ImageView
    private lateinit var volumeIcon: ImageView
    private lateinit var currentTimeTextView: TextView
    private lateinit var totalDurationTextView: TextView

    private val playerListener: Player.Listener = object : Player.Listener {

        // When the player becomes ready and is set to play, the controller hides on touch and
        // after one second; every ready state also starts the time ticker. On end, playback is
        // rewound and paused and the controller is shown so the user can play again.
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            Logger.tag("FT_SPORTY_TV").debug("onPlayerStateChanged: $playbackState")

            when (playbackState) {
                Player.STATE_READY -> {
                    if (playWhenReady) {
                        binding.playerView.apply {
                            setControllerHideOnTouch(true)
                            setControllerShowTimeoutMs(1000)
                        }
                    }
                    updatePlayerTime()
                }

                Player.STATE_ENDED -> {
                    exoPlayer.seekTo(0)
                    exoPlayer.pause()
                    binding.playerView.showController()
                }
            }
        }

        // Logs the event batch only when it includes a change to the is-playing flag.
        override fun onEvents(player: Player, events: Player.Events) {
            super.onEvents(player, events)
            if (events.contains(Player.EVENT_IS_PLAYING_CHANGED)) {
                Logger.tag("FT_SPORTY_TV").info("onEvents: ${events}")
            }
        }

        // Covers the player area with the video error overlay carrying the generic player error
        // text, then logs the exception.
        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            showVideoError(R.string.sporty_news__player_error)
            Logger.tag("FT_SPORTY_TV").error(error, "onPlayerError")
        }

        // The controller is disabled while buffering so that only the buffering spinner shows. The
        // screen is kept on in any state other than idle or ended.
        override fun onPlaybackStateChanged(playbackState: Int) {
            binding.playerView.useController =
                playbackState != Player.STATE_BUFFERING
            binding.playerView.keepScreenOn = playbackState != Player.STATE_IDLE
                    && playbackState != Player.STATE_ENDED
        }
    }

    /**
     * Used only for logging: format changes, seek-increment changes and dropped-frame counts.
     */
    private val analyticsLogger = object : AnalyticsListener {
        override fun onVideoInputFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?,
        ) {
            Logger.tag("FT_SPORTY_TV").info("onVideoInputFormatChanged, format:${format}, decoderReuseEvaluation:${decoderReuseEvaluation}")
        }

        override fun onSeekForwardIncrementChanged(
            eventTime: AnalyticsListener.EventTime,
            seekForwardIncrementMs: Long,
        ) {
            super.onSeekForwardIncrementChanged(eventTime, seekForwardIncrementMs)
            Logger.tag("FT_SPORTY_TV").info("onSeekForwardIncrementChanged, eventTime:${eventTime}, seekForwardIncrementMs:${seekForwardIncrementMs}")
        }

        override fun onDroppedVideoFrames(
            eventTime: AnalyticsListener.EventTime,
            droppedFrames: Int,
            elapsedMs: Long,
        ) {
            Logger.tag("FT_SPORTY_TV").info("onDroppedVideoFrames, droppedFrames:${droppedFrames}, elapsedMs:${elapsedMs}")
        }
    }

    lateinit var articleTitle: String

    override fun onInitBinding() {
    }

    override fun onReleaseBinding() {
    }

    /**
     * The player is released here because it belongs to this view's lifetime; the ticker is
     * cancelled as well.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        releasePlayer()
        timeJob?.cancel()
    }

    /**
     * The header does not depend on the article, so it is set up first; the collectors are
     * attached before the load is requested.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupHeader()
        collectData()

        viewModel.loadArticle(articleId)
    }

    /**
     * On success the error view is hidden, the UI is rendered and the back callback is registered,
     * which happens again on every Success emission. NotFound and Error both show the same
     * not-found message.
     */
    private fun collectData() {
        viewModel.article.onEach { result ->
            when (result) {
                is ArticleState.Success -> {
                    showError(false, "")
                    renderUi(result.article)
                    setupBackPress()
                }

                is ArticleState.NotFound -> {
                    showError(true, getString(R.string.sporty_news__page_not_found))
                }

                is ArticleState.Error -> {
                    showError(true, getString(R.string.sporty_news__page_not_found))
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Shows or hides the loading overlay to match the view model's loading flag.
        viewModel.loading.onEach { loading ->
            binding.detailLoadingView.root.apply {
                if (loading) show() else hide()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Example: 3,725,000 ms gives hours 1, minutes 2, seconds 5, so "1:02:05"; 65,000 ms gives
     * "01:05". Minutes wrap at 60 only because hours take the excess. Locale.US keeps the digits
     * ASCII.
     */
    private fun formatTime(ms: Long): String {
        val seconds = ms / 1000 % 60
        val minutes = ms / 60_000 % 60
        val hours = ms / 3_600_000
        return if (hours > 0) "%d:%02d:%02d".format(Locale.US, hours, minutes, seconds)
        else "%02d:%02d".format(Locale.US, minutes, seconds)
    }

    /**
     * Back navigates up in the nav graph and close finishes the whole activity. The title shows
     * the live label or the VOD label, chosen by the media view model.
     */
    private fun setupHeader() = binding.header.apply {

        backButton.apply {
            setOnClickListener {
                this@SportyNewsVideoDetailFragment.findNavController()
                    .navigateUp()
            }
            visibility = View.VISIBLE
        }

        closeButton.apply {
            setOnClickListener {
                requireActivity().finish()
            }
            visibility = View.VISIBLE
        }

        titleView.apply {
            setText(
                if (mediaViewModel.isLive()) {
                    R.string.sporty_news__live_label
                } else {
                    R.string.sporty_news__vod_label
                }
            )
            visibility = View.VISIBLE
        }

        divider.visibility = View.VISIBLE
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun renderUi(item: ArticleDetailItem) {

        // Headline
        binding.headline.text = item.headline

        // Byline + date
        binding.byLine.text = resources.getString(
            R.string.sporty_news__byline_format,
            item.byLine,
            ArticleFormatter.formatDate(item.publishTime)
        )

        // Tags
        binding.tagsView.movementMethod = LinkMovementMethod.getInstance()
        // The tag links are clickable because of the LinkMovementMethod set just above; null tags
        // are treated as an empty list.
        binding.tagsView.text = ArticleFormatter.formatTags(
            requireContext(), item.tags ?: listOf(),
            findNavController(),
            ContentType.VIDEO.apiName()
        )

        // Body
        if (!item.body.isNullOrEmpty()) {
            // The body is substituted into the template's format string. The WebView is shown only
            // for a non-empty body, with JavaScript, DOM storage and gesture-free media playback
            // turned on. The page is loaded against a fixed https base URL, so relative and
            // origin-bound content in the body resolves against that origin.
            val bodyHtml = String.format(HtmlTemplate.template(), item.body)
            binding.bodyWebView.apply {
                show()
                settings.javaScriptEnabled = true
                settings.mediaPlaybackRequiresUserGesture = false
                settings.domStorageEnabled = true
                loadDataWithBaseURL(
                    "https://twitter.com",
                    bodyHtml,
                    "text/html",
                    "UTF-8",
                    null
                )
            }
        }

        // Share
        binding.shareButton.setOnClickListener {
            // Shares the article id together with the lowercase video content-type name.
            ShareHelper().share(
                requireContext(),
                articleId,
                ContentType.VIDEO.apiName().lowercase()
            )
        }

        // Player
        binding.playerView.apply {

            // The buffering spinner is always shown, tinted with the app's progress colour when
            // the layout has an exo_buffering bar.
            setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
            findViewById<ProgressBar?>(R.id.exo_buffering)?.let { bar ->
                bar.indeterminateTintList = ColorStateList.valueOf(
                    resolveColor(bar, R.color.sporty_news__progress_tint)
                )
            }

            // custom controller buttons
            fullScreenIcon = findViewById(R.id.exo_fullscreen_icon)!!
            // These lookups use !!, so the controller layout must contain every one of these ids
            // or rendering throws.
            volumeIcon = findViewById(R.id.exo_volume_icon)!!
            currentTimeTextView = findViewById(R.id.current_time)!!
            totalDurationTextView = findViewById(R.id.total_duration)!!

            // The controller does not appear on its own when the player starts; once shown, it
            // hides after one second.
            setControllerAutoShow(false)
            setControllerShowTimeoutMs(1000)
        }

        // This must follow the view lookups above because setupPlayer sets fullScreenIcon's image.
        setupPlayer()

        // Only the 640px wide H.264 source is played
        val videoUrl =
            item.video?.sources?.find { it.type == "h264" && it.width == 640L }?.url

        // When no matching source exists, the URL is null and the video error overlay is shown
        // instead of preparing the player.
        playVideo(videoUrl)
    }

    /**
     * Bound to the view lifecycle, so the callback goes away with the view. In fullscreen, back
     * leaves fullscreen; otherwise it finishes the activity rather than navigating up.
     */
    private fun setupBackPress() {
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isFullScreen) {
                    toggleFullScreen()
                } else {
                    requireActivity().finish()
                }
            }
        })
    }

    /**
     * Any earlier player is released first, so a repeated render does not keep two instances.
     * playWhenReady stays false, so playback waits for the user.
     */
    private fun setupPlayer() {
        releasePlayer()
        exoPlayer = ExoPlayer.Builder(requireContext()).build()

        exoPlayer.playWhenReady = false
        exoPlayer.addListener(playerListener)
        exoPlayer.addAnalyticsListener(analyticsLogger)

        // Example: a 1080 px wide screen gives 1080 * 9 / 16 = 607.5, truncated to 607 px.
        playerHeight = (DisplayUtils.screenWidth() * 9 / 16f).toInt()
        binding.playerView.apply {
            updateLayoutParams<ViewGroup.LayoutParams> {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = playerHeight
            }
            findViewById<View>(R.id.exo_fullscreen)!!
                .setOnClickListener { toggleFullScreen() }

            findViewById<View>(R.id.exo_volume)!!
                .setOnClickListener { toggleMute() }

            // This button only pauses, and only while the player is playing.
            findViewById<View>(R.id.exo_pause)!!
                .setOnClickListener { if (exoPlayer.isPlaying) exoPlayer.playWhenReady = false }

            // Flips playWhenReady. If the player then reports playing, the controller is hidden;
            // otherwise it is pinned visible, with no hide on touch and no timeout.
            findViewById<View>(R.id.exo_play_pause)!!.setOnClickListener {
                exoPlayer.playWhenReady = !exoPlayer.playWhenReady
                if (exoPlayer.isPlaying) {
                    hideController()
                } else {
                    setControllerHideOnTouch(false)
                    setControllerShowTimeoutMs(0)
                    showController()
                }
            }

            player = exoPlayer

            // The fixed strip height is kept and the video width follows the video's aspect ratio.
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
        }
        fullScreenIcon.setImageResource(R.drawable.ic_fullscreen_exit)
    }

    /**
     * The message text is set only when the view is shown; hiding leaves the old text in place.
     */
    private fun showError(isVisible: Boolean, message: String) {
        binding.errorView.root.apply {
            if (isVisible) {
                binding.errorView.message.text = message
                show()
            } else {
                hide()
            }
        }

    }

    private fun showVideoError(@StringRes messageId: Int) {
        binding.videoErrorView.root.visibility = View.VISIBLE
        binding.videoErrorView.message.text = getString(messageId)
    }

    /**
     * Prepares the media without starting it, since setupPlayer left playWhenReady false.
     */
    private fun playVideo(videoUrl: String?) {
        if (videoUrl != null) {
            val mediaItem = MediaItem.fromUri(videoUrl)
            exoPlayer.setMediaItem(mediaItem)
            exoPlayer.prepare()
        } else {
            showVideoError(R.string.sporty_news__video_unavailable)
        }
    }

    /**
     * Entering fullscreen hides the status and navigation bars with sticky immersive mode, forces
     * landscape and drops the fixed heights of the player and error overlay. Leaving clears the
     * flags, forces portrait and restores playerHeight. The flag flips only after the branch runs
     * and is then published to the media view model.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private fun toggleFullScreen() {
        if (isFullScreen) {
            activity?.window?.decorView?.systemUiVisibility = 0
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

            setHeight(binding.playerView, playerHeight)
            setHeight(binding.videoErrorView.root, playerHeight)
            fullScreenIcon.setImageResource(R.drawable.ic_fullscreen_exit)
        } else {
            activity?.window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            resetHeight(binding.playerView)
            resetHeight(binding.videoErrorView.root)
            fullScreenIcon.setImageResource(R.drawable.ic_fullscreen_enter)
        }

        isFullScreen = !isFullScreen
        mediaViewModel.setFullScreen(isFullScreen)
    }

    /**
     * Example: at volume 0.8, muting saves 0.8 and sets 0; unmuting sets 0.8 again and swaps the
     * icon back.
     */
    private fun toggleMute() {
        if (isVolumeOn) {
            savedVolume = exoPlayer.volume
            exoPlayer.volume = 0f
            volumeIcon.setImageResource(R.drawable.ic_volume_off)
        } else {
            exoPlayer.volume = savedVolume
            volumeIcon.setImageResource(R.drawable.ic_volume_up)
        }
        isVolumeOn = !isVolumeOn
    }

    /**
     * Polls the position and duration once per second and formats both into the controller labels
     * until the job is cancelled or its scope ends.
     */
    private fun updatePlayerTime() {
        timeJob = viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                val current = exoPlayer.currentPosition
                val total = exoPlayer.duration
                currentTimeTextView.text = formatTime(current)
                totalDurationTextView.text = formatTime(total)
                delay(1000)
            }
        }
    }

    /**
     * Detaches both listeners before releasing, so no callback reaches this fragment from a
     * released player.
     */
    private fun releasePlayer() {
        if (::exoPlayer.isInitialized) {
            exoPlayer.removeListener(playerListener)
            exoPlayer.removeAnalyticsListener(analyticsLogger)
            exoPlayer.release()
        }
    }
}
