/*
 * Wave loader view for the side bets; its layout is inflated into itself when constructed and is
 * reached through binding.
 */
package com.velravio.sportyherov1.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.velravio.sglibrary.databinding.SgShWaveLoaderBinding

/** The side bets' waiting loader: three waves. */
class SgShWaveLoader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val binding: SgShWaveLoaderBinding = SgShWaveLoaderBinding.inflate(LayoutInflater.from(context), this, true)
}
