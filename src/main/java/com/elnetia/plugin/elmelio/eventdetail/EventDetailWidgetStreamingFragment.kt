/*
 * Plays one event's live stream inside an event detail screen, either natively through an
 * ExoPlayer-backed PlayerView or by loading a page into a WebView. The view model emits provider
 * results and stream URL results as flows, and the fragment collects them. A provider payload is
 * parsed into a LiveStreamData subtype, which is then played, passed back to the view model for a
 * native stream, loaded as the web agent page, or handed to the host through StreamingCallback. A
 * reload request runs a login check before the stream URL is requested for the event id taken from
 * the arguments. The player and the collectors all belong to the view lifecycle.
 */
package com.elnetia.plugin.elmelio.eventdetail

import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.renvato.app.android.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.elnetia.android.databinding.FragEventDetailWidgetStreamingBinding
import com.elnetia.android.service.ReportHelperService
import com.elnetia.plugin.elmelio.data.LiveStreamData
import com.elnetia.plugin.elmelio.data.LiveStreamDataBetRadar
import com.elnetia.plugin.elmelio.data.LiveStreamDataIGameMedia
import com.elnetia.plugin.elmelio.data.LiveStreamDataParser
import com.elnetia.plugin.elmelio.data.LiveStreamDataWebView
import com.elnetia.plugin.elmelio.data.LiveStreamSharedData
import com.elnetia.plugin.elmelio.eventdetail.ui.StreamPlayerController
import com.elnetia.plugin.webcontainer.callback.DefaultDownloadListener
import com.elnetia.plugin.webcontainer.callback.DefaultWebChromeClient
import com.elnetia.plugin.webcontainer.callback.DefaultWebViewClient
import com.elnetia.plugin.webcontainer.extensions.setDefaultUserAgent
import com.elnetia.plugin.webcontainer.extensions.setDefaultWebViewSettingsAndClearCache
import com.elnetia.plugin.webcontainer.utils.ApnProxyAgent
import com.dorrimex.android.common.extensions.viewBinding
import common.showToast
import extensions.collectWhenStarted
import te.WebUrlBuilder
import v7.Resource2
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import model.StreamUrlResponse
import model.StreamingProviderResponse
import timber.log.Timber
import viewmodel.StreamingViewModel
import com.elnetia.android.auth.AccountHelper

/**
 * Implements ApnProxyAgent.Callback so the proxy setup in setupWebView can report when the web
 * view is ready.
 */
class EventDetailWidgetStreamingFragment :
    BaseEventDetailFragment(R.layout.frag_event_detail_widget_streaming),
    ApnProxyAgent.Callback {

    private val binding by viewBinding(FragEventDetailWidgetStreamingBinding::bind)
    private val viewModel: StreamingViewModel by viewModels()
    /**
     * Remote Config flags are read on first access and cached for the fragment's life. They decide
     * whether "img" and "perform" web streams are played natively.
     */
    private val imgNativeEnabled by lazy {
        FirebaseRemoteConfig.getInstance()
            .getBoolean("live_streaming_enable_img_native_1")
    }
    private val performNativeEnabled by lazy {
        FirebaseRemoteConfig.getInstance()
            .getBoolean("live_streaming_enable_perform_native_1")
    }

    /**
     * Stays empty until onViewCreated reads the arguments, and checkLoginAndLoad passes it to
     * requestStreamUrl.
     */
    private var eventId = ""
    /**
     * Set by create or setCallback. Every use goes through ?., so results arriving while it is
     * null are silently dropped.
     */
    private var callback: StreamingCallback? = null

    @Inject
    lateinit var accountHelper: AccountHelper

    @Inject
    lateinit var reportHelperService: ReportHelperService

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is built per view in setupPlayer, so it is released here with that view.
        binding.playerVideoView.player?.release()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the callback stops late results from reaching a host whose fragment is gone.
        callback = null
    }

    override fun onSetMobileWapApnProxyCompleted() {
        // The proxy can finish after the view is gone. In that case the owner is null or its state
        // is below CREATED, so the view model is not told.
        if (viewLifecycleOwnerLiveData.value?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) == true) {
            viewModel.onWebViewReady()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both calls use viewLifecycleOwner, which only exists from this point on.
        setupPlayer()
        initViewModel()

        // A missing bundle or missing parcel falls back to Params(), which leaves eventId empty.
        val params = arguments
            ?.let { BundleCompat.getParcelable(it, PARAMS, Params::class.java) }
            ?: Params()
        eventId = params.eventId
        setupWebView()
    }

    /**
     * Shows the spinner only for Loading and hides it for every other state. A Success is then
     * routed by the parsed payload type.
     */
    private fun handleProviderResult(result: Resource2<StreamingProviderResponse>) {
        Timber.tag("FT_EVENT_DETAIL").d("onGetStreamingProviderResult: $result")
        val loading = binding.loading
        if (result == Resource2.Loading) {
            loading.showLoading()
        } else {
            loading.hide()
        }

        if (result is Resource2.Success) {
            val data = LiveStreamDataParser.parse(binding.root.context, result.data.payload)
            // The parsed result is stored even when it is null, so a failed parse also clears the
            // previous shared value.
            LiveStreamSharedData.getInstance().liveStreamData = data

            if (data != null) {
                when (data) {
                    is LiveStreamDataBetRadar -> {
                        playVideo(data.streamSingleBitRate, data.playerRatio)
                    }

                    is LiveStreamDataIGameMedia -> {
                        playVideo(data.url, data.playerRatio)
                    }

                    is LiveStreamDataWebView -> {
                        // The platform match ignores case, so "IMG" counts too. The return keeps
                        // loadWebUrl from running, so the web view stays hidden while the native
                        // stream loads.
                        if (imgNativeEnabled && data.platform.equals("img", ignoreCase = true)) {
                            viewModel.loadImgStream(data)
                            return
                        }
                        if (performNativeEnabled && data.platform.equals("perform", ignoreCase = true)) {
                            viewModel.loadPerformStream(data)
                            return
                        }
                        // Any other platform, or a match whose flag is off, loads the agent page
                        // sized by playerRatio.
                        loadWebUrl(WebUrlBuilder.getUrl("/m/liveStreamAgent"), data.playerRatio)
                    }

                    else -> {
                        // Unhandled subtypes go to the host, and the shared value set above is
                        // cleared again.
                        callback?.onStreamDataReady(data)
                        LiveStreamSharedData.getInstance().liveStreamData = null
                    }
                }
            } else {
                // A null from the parser is reported to the host as an error.
                callback?.onStreamError(IllegalArgumentException("unable to parse streaming provider data"))
            }
        } else if (result is Resource2.Error) {
            callback?.onStreamError(result.throwable)
        }
    }

    /**
     * Uses the same spinner rule as handleProviderResult. Failures go to onStreamUrlError, which
     * keeps them apart from provider errors.
     */
    private fun handleStreamUrlResult(result: Resource2<StreamUrlResponse>) {
        Timber.tag("FT_EVENT_DETAIL").d("onGetStreamingUrlResult: $result")
        val loading = binding.loading
        if (result == Resource2.Loading) {
            loading.showLoading()
        } else {
            loading.hide()
        }

        if (result is Resource2.Success) {
            // The aspect ratio comes from the player object inside the response, not from provider
            // data.
            result.data.run { playVideo(url, player.playerRatio) }
        } else if (result is Resource2.Error) {
            callback?.onStreamUrlError(result.throwable)
        }
    }

    private fun setupPlayer(): PlayerView {
        val playerView = binding.playerVideoView
        val player = ExoPlayer
            .Builder(requireContext())
            .build()

        // With playWhenReady set, playback starts by itself once playVideo calls prepare.
        player.playWhenReady = true
        // The built-in controls are hidden. StreamPlayerController instead drives the loading
        // indicator and the retry callback for the lifetime of the view.
        playerView.useController = false

        StreamPlayerController
            .Builder()
            .onLoadingChanged { binding.loading.isVisible = it }
            .onRetry { callback?.onPlayerRetry() }
            .build()
            .attach(viewLifecycleOwner, player)

        playerView.player = player
        // Zoom mode fills the view and crops any overflow instead of letterboxing.
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        return playerView
    }

    private fun setupWebView() {
        val webViewClient = DefaultWebViewClient(reportHelperService)
        val webChromeClient = DefaultWebChromeClient(binding.playerWebView.context)
        val downloadListener = DefaultDownloadListener(binding.playerWebView.context)

        binding.playerWebView.run {
            // The cache is cleared on every view creation.
            setDefaultWebViewSettingsAndClearCache(clearCache = true, cacheMode = 2)
            setDefaultUserAgent()
            this.webViewClient = webViewClient
            this.webChromeClient = webChromeClient
            setDownloadListener(downloadListener)

            // Completion arrives in onSetMobileWapApnProxyCompleted, which tells the view model
            // that the web view is ready.
            ApnProxyAgent.setMobileWapApnProxy(
                viewLifecycleOwner,
                binding.playerWebView,
                this@EventDetailWidgetStreamingFragment,
            )
            // Inside run, this is the web view, so the web view itself is registered as an
            // observer of the view lifecycle.
            viewLifecycleOwner.lifecycle.addObserver(this)
        }
    }

    /**
     * filterNotNull skips null values in these flows. Collection is cancelled when the view is
     * destroyed.
     */
    private fun initViewModel() {
        viewModel.providerResultFlow
            .filterNotNull()
            .onEach(::handleProviderResult)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.streamUrlResultFlow
            .filterNotNull()
            .onEach(::handleStreamUrlResult)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Only collected while started, and false values are ignored.
        collectWhenStarted(viewModel.reloadRequested(), viewLifecycleOwner) { refreshRequested ->
            if (refreshRequested) {
                checkLoginAndLoad()
            }
        }
    }

    private fun checkLoginAndLoad() {
        // The toast is only a hint. demandAccount runs either way, and the URL is requested only
        // if it returns an account.
        if (!accountHelper.isLogin()) {
            showToast(requireContext(), R.string.common_functions__login_to_view, Toast.LENGTH_LONG)
        }
        accountHelper.demandAccount(requireActivity()) { account, _ ->
            if (account != null) {
                viewModel.requestStreamUrl(eventId)
            } else {
                callback?.onStreamUnavailable()
            }
        }
    }

    /**
     * The layout switches to the video view before the new item replaces any previous one. Nothing
     * plays if the player is null.
     */
    private fun playVideo(url: String, aspectRatio: Float) {
        applyPlayerLayout(StreamingType.VideoView, aspectRatio)
        binding.playerVideoView.player?.run {
            setMediaItem(MediaItem.fromUri(Uri.parse(url)))
            prepare()
        }
    }

    private fun loadWebUrl(url: String, aspectRatio: Float) {
        applyPlayerLayout(StreamingType.WebView, aspectRatio)
        binding.playerWebView.loadUrl(url)
    }

    /**
     * Shows exactly one of the two player views and sizes it from the ratio of height to width.
     */
    private fun applyPlayerLayout(type: StreamingType, aspectRatio: Float) {
        binding.playerVideoView.isVisible = (type == StreamingType.VideoView)
        binding.playerWebViewContainer.isVisible = (type == StreamingType.WebView)

        when (type) {
            StreamingType.VideoView -> {
                val videoView = binding.playerVideoView
                fun updateLayout() {
                    binding.playerVideoView.layoutParams = binding.playerVideoView.layoutParams.apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        // For example, a width of 1080 and a ratio of 0.5625 give 607.5, which
                        // toInt truncates to 607.
                        height = (binding.playerVideoView.width * aspectRatio).toInt()
                    }
                }

                // The width is only valid after layout. Otherwise the update waits for the next
                // layout pass, and the listener removes itself so it runs once.
                if (videoView.isLaidOut && !videoView.isLayoutRequested) {
                    updateLayout()
                } else {
                    videoView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int,
                        ) {
                            v.removeOnLayoutChangeListener(this)
                            updateLayout()
                        }
                    })
                }
            }

            StreamingType.WebView -> {
                binding.playerWebViewContainer.setAspectRatio(aspectRatio, true)
            }
        }
    }

    /**
     * Parcelable written by hand. writeToParcel and createFromParcel must keep the same field
     * order, which here is a single string.
     */
    data class Params(
        val eventId: String = "",
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(eventId)
        }

        class ParamsCreator : Parcelable.Creator<Params> {
            override fun createFromParcel(parcel: Parcel): Params {
                // The !! throws if the parcel holds a null string.
                return Params(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Params?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Params> = ParamsCreator()
        }
    }

    /**
     * Events reported to the host: parsed data this fragment does not play, a missing account, a
     * player retry, and the two kinds of load failure.
     */
    interface StreamingCallback {
        fun onStreamDataReady(data: LiveStreamData)
        fun onStreamUnavailable()
        fun onPlayerRetry()
        fun onStreamError(error: Throwable)
        fun onStreamUrlError(error: Throwable)
    }

    private enum class StreamingType {
        VideoView,
        WebView,
    }

    fun setCallback(callback: StreamingCallback?) {
        this.callback = callback
    }

    companion object {
        private const val PARAMS = "params"

        /**
         * The params go into arguments and so survive recreation. The callback is only a field, so
         * a recreated fragment has none until setCallback is called again.
         */
        fun create(params: Params, callback: StreamingCallback): EventDetailWidgetStreamingFragment {
            return EventDetailWidgetStreamingFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(PARAMS, params)
                }
                setCallback(callback)
            }
        }
    }
}
