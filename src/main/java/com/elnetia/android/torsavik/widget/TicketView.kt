/*
 * Fills a vertical stack of four text rows from a ticket's already formatted values. Each bind
 * call replaces every row.
 */
package com.elnetia.android.torsavik.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.elnetia.android.R

/** A ticket's summary in the ticket list: its title, won or missed, its return and stake, and its number. */
class TicketView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val title = TextView(context).also(::addView)
    private val status = TextView(context).also(::addView)
    private val amounts = TextView(context).also(::addView)
    private val number = TextView(context).also(::addView)

    init {
        orientation = VERTICAL
    }

    fun bind(title: String, hit: Boolean, totalReturn: String, totalStake: String, ticketNumber: String) {
        this.title.text = title
        // A hit switches both the status string and its color. A miss goes back to the plain
        // status text color, so a reused view never keeps the hit color.
        status.setText(if (hit) R.string.hit_status else R.string.miss_status)
        status.setTextColor(ContextCompat.getColor(context, if (hit) R.color.hit_color else R.color.status_text))
        amounts.text = context.getString(R.string.ticket_return_stake, totalReturn, totalStake)
        number.text = context.getString(R.string.ticket_number, ticketNumber)
    }
}
