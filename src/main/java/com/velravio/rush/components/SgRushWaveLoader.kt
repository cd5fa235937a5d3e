package com.velravio.rush.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.velravio.sglibrary.databinding.SgRushWaveLoaderBinding

/** Rush's three-wave loader, shown on a control while its request runs. */
class SgRushWaveLoader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val binding = SgRushWaveLoaderBinding.inflate(LayoutInflater.from(context), this, true)
}
