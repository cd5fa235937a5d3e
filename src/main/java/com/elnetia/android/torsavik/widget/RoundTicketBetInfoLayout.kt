package com.elnetia.android.torsavik.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import model.BetInfoItem

/** A round's bet line: the event, and the market with the pick at its odds. */
class RoundTicketBetInfoLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val event = TextView(context).also(::addView)
    private val pick = TextView(context).also(::addView)

    init {
        orientation = VERTICAL
    }

    fun setData(item: BetInfoItem) {
        event.text = item.eventName
        pick.text = "${item.market}: ${item.outcome} @${item.odds}"
    }
}
