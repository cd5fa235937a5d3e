package com.dorrimex.android.sportynews.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** State the media screens of one activity share: news mode, and whether a player covers the screen. */
class MediaViewModel : ViewModel() {

    private var newsMode = false
    private val fullScreen = MutableStateFlow(false)

    val isMediaEnabled: Boolean get() = newsMode

    fun setNewsMode(newsMode: Boolean) {
        this.newsMode = newsMode
    }

    /** Outside news mode the host shows the TV stream, so its videos are live. */
    fun isLive(): Boolean = !newsMode

    fun setFullScreen(fullScreen: Boolean) {
        this.fullScreen.value = fullScreen
    }

    fun visibleFlow(): StateFlow<Boolean> = fullScreen
}
