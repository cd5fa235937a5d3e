package com.velravio.pingpong.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.velravio.sglibrary.databinding.PpRoundBetBinding

/** The round's bets under the slots (its list is filled by no code of the screen yet). */
class ShRoundBetsContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val binding: PpRoundBetBinding = PpRoundBetBinding.inflate(LayoutInflater.from(context), this, true)
}
