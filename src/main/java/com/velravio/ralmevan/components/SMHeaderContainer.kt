package com.velravio.ralmevan.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.velravio.sglibrary.databinding.SgGameHeaderSmBinding

/** Spin-match's top bar: back, the game's title and the side-menu button. */
class SMHeaderContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val binding = SgGameHeaderSmBinding.inflate(LayoutInflater.from(context), this, true)

    /** The back button is hidden while the wheels spin. */
    fun setBackImageVisible(visibility: Int) {
        binding.backicon.visibility = visibility
    }
}
