/*
 * Wraps a RecyclerView and an adapter built from styled attributes, and passes item actions from
 * the adapter on to this view's own listener. Callers either show a single message row or submit
 * items with an optional trailing footer, and the list then scrolls so the given position lands at
 * the top.
 */
package com.elnetia.plugin.personal.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearSmoothScroller
import bq.ImpressiveListViewBinding
import com.elnetia.android.R
import fy.ImpressiveListAdapter

@SuppressLint("CustomViewStyleable")
class ImpressiveListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : Hilt_ImpressiveListView(context, attrs, defStyle) {

    private val binding = ImpressiveListViewBinding.inflate(LayoutInflater.from(context), this)
    var recyclerViewClipToPadding: Boolean = true
        set(value) {
            field = value
            binding.recyclerView.clipToPadding = value
        }
    var actionListener: ((ImpressiveItemAction) -> Unit)? = null
    private val emptyText: CharSequence
    private val adapter: ImpressiveListAdapter
    var mode: ImpressiveMode = ImpressiveMode.Default
        set(value) {
            field = value
            adapter.mode = value
        }

    init {
        // Attributes are read by index: 0 is the empty text, and 1 and 2 are pixel sizes that
        // default to -1 when unset.
        val a = context.obtainStyledAttributes(attrs, R.styleable.ImpressiveListView)
        emptyText = a.getString(0) ?: ""
        adapter = ImpressiveListAdapter(
            a.getDimensionPixelSize(1, -1),
            a.getDimensionPixelSize(2, -1)
        ) {
            // The listener is read when each action fires, so one set after construction still
            // receives actions.
            actionListener?.invoke(it)
        }
        a.recycle()
    }


    class PositionSmoothScroller(targetPosition: Int, context: Context?) :
        LinearSmoothScroller(context) {
        init {
            this.targetPosition = targetPosition
        }

        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }

    fun smoothScrollToPosition(position: Int) {
        // Negative positions skip scrolling, so callers can pass -1 to keep the current scroll.
        if (position < 0) {
            return
        }
        try {
            val smoothScroller: LinearSmoothScroller = PositionSmoothScroller(position, context)
            binding.recyclerView.layoutManager?.apply {
                startSmoothScroll(smoothScroller)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showMessage(msg: CharSequence = "") {
        // An empty msg falls back to the styled empty text.
        adapter.submitList(listOf(ImpressiveListItem.Message(msg.ifEmpty { emptyText })))
    }

    fun submitItems(data: List<ImpressiveListItem>, hasFooter: Boolean, position: Int) {
        adapter.submitList(data.toMutableList().apply {
            if (hasFooter) {
                this.add(ImpressiveListItem.Footer)
            }
        }) {
            // The scroll is posted from the submit callback, so it runs on a later UI pass after
            // the adapter has the new list.
            post {
               smoothScrollToPosition(position)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The adapter is attached only once the view is in a window, not at construction.
        binding.recyclerView.adapter = adapter
    }
}
