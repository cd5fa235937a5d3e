package com.elnetia.plugin.elmelio.chat.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** [spacing] pixels below each item, except those [exclude] names (by adapter position, view and list). */
class SpacingItemDecoration(
    private val spacing: Int,
    private val exclude: (position: Int, view: View, parent: RecyclerView) -> Boolean,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || exclude(position, view, parent)) return
        outRect.bottom = spacing
    }
}
