package com.elnetia.android.torsavik.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** A row of outcome buttons (name and odds); a tap or long tap hands the button's item to the listener. */
class OutcomeGeneralLayout<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    class Item<T>(
        val attribute: T,
        val name: String,
        val odds: String,
        val previousOdds: String?,
        val selected: Boolean,
        val disabled: Boolean,
    )

    interface Listener<T> {
        fun onOutcomeClick(item: T)
        fun onOutcomeLongClick(item: T)
    }

    /** Shows these outcomes in place of the ones before; [source] names the list they are picked from. */
    fun setOutcomes(source: String, items: List<Item<T>>, listener: Listener<T>) {
        tag = source
        removeAllViews()
        for (item in items) {
            addView(TextView(context).apply {
                text = "${item.name}\n${item.odds}"
                isSelected = item.selected
                isEnabled = !item.disabled
                setOnClickListener { listener.onOutcomeClick(item.attribute) }
                setOnLongClickListener { listener.onOutcomeLongClick(item.attribute); true }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
