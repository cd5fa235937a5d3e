package com.velravio.sportyherov1.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The tabs between the classic bet and the side bets (over/under, range). */
class SideBetTabContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
