package com.velravio.commons.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.velravio.sglibrary.databinding.GiftToastBinding

/** The free-bet gift bar of a game screen. */
class GiftToast @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val binding = GiftToastBinding.inflate(LayoutInflater.from(context), this, true)
}
