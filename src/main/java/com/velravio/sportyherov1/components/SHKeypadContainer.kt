package com.velravio.sportyherov1.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Holder of the stake keypad of a bet slot (shown over the game while a stake is typed). */
class SHKeypadContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
