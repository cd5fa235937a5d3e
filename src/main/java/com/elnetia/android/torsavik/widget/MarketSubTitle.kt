package com.elnetia.android.torsavik.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The market title under a league's name in the event list. */
class MarketSubTitle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun setUpTitle(title: String?) {
        text = title
    }
}
