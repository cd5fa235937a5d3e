/*
 * Draws a row of bars, one per page, marking the current page's bar in the selected colour.
 * configure must run first: it resolves both colours and builds the bars. attachRecyclerView then
 * moves the mark whenever a scroll of the list comes to rest.
 */
package com.elnetia.android.tiersystem.ui.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A row of flat bars, one per page of a list, the current page's in the selected colour. */
class FlatIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private var colorDefault = 0
    private var colorSelected = 0
    private var selected = 0

    fun attachRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The mark moves once per settled scroll, not on every frame of it.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                // This is -1 when no item is fully visible, and then the mark stays put; layout
                // managers other than LinearLayoutManager are ignored.
                val position = manager.findFirstCompletelyVisibleItemPosition()
                if (position >= 0) select(position)
            }
        })
    }

    fun configure(@ColorRes colorResDefault: Int, @ColorRes colorResSelected: Int, currentIndex: Int, size: Int) {
        colorDefault = ContextCompat.getColor(context, colorResDefault)
        colorSelected = ContextCompat.getColor(context, colorResSelected)
        removeAllViews()
        val density = resources.displayMetrics.density
        repeat(size) {
            // Each bar is 16 by 3 dp with a 4 dp gap after it; at density 2 that is 32 by 6 pixels
            // and 8 pixels.
            addView(View(context), LayoutParams((16 * density).toInt(), (3 * density).toInt()).apply {
                marginEnd = (4 * density).toInt()
            })
        }
        select(currentIndex)
    }

    private fun select(index: Int) {
        selected = index
        for (i in 0 until childCount) {
            // An index outside 0 until the bar count leaves every bar in the default colour.
            getChildAt(i).background = GradientDrawable().apply {
                setColor(if (i == selected) colorSelected else colorDefault)
            }
        }
    }
}
