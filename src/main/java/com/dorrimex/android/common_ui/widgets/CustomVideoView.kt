package com.dorrimex.android.common_ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

/** The app's video view: the platform's, as the stream views (MyVideoView) build on it. */
open class CustomVideoView(context: Context, attrs: AttributeSet?) : VideoView(context, attrs)
