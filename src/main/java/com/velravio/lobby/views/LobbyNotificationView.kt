package com.velravio.lobby.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The lobby's notification strip; the lobby shows it on its home and hides it on other screens. */
class LobbyNotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
