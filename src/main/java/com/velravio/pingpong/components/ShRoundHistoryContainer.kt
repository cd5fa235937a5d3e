package com.velravio.pingpong.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.velravio.sglibrary.databinding.PpRoundHistoryLayoutBinding

/** The row of previous rallies' multipliers above the table (its list is filled by no code of the screen yet). */
class ShRoundHistoryContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val binding: PpRoundHistoryLayoutBinding = PpRoundHistoryLayoutBinding.inflate(LayoutInflater.from(context), this, true)
}
