package com.velravio.lobby.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.velravio.sglibrary.databinding.LobbyBannerPlaceHolderBinding

/** The shimmer card the lobby shows where its banners and notifications are still loading. */
class LobbyBannerPlaceHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    val binding = LobbyBannerPlaceHolderBinding.inflate(LayoutInflater.from(context), this, true)
}
