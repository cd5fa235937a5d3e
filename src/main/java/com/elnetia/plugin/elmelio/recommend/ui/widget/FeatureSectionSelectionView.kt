/*
 * Keeps vertical drags inside the inner RecyclerView of a selection list from being taken by
 * ancestor views, and releases them when the list cannot scroll further that way or the drag is
 * mostly horizontal. Every touch event looks up the RecyclerView, computes its on-screen bounds
 * and tests the raw touch point against them, then updates the stored state and the parent's
 * interception flag. The first vertical drag of a gesture that began inside the list reports
 * VerticalScroll to the listener.
 */
package com.elnetia.plugin.elmelio.recommend.ui.widget

import actions.SelectionListAction
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.view.x0_2
import androidx.recyclerview.widget.RecyclerView
import com.elnetia.plugin.elmelio.booking.SelectionListView
import display.DisplayUtils
import kotlin.math.abs

class FeatureSectionSelectionView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    SelectionListView(context, attrs, defStyle) {

    private var lastX = 0.toFloat()
    private var lastY = 0.toFloat()
    // Set by a down inside the list and cleared after the first VerticalScroll report, so each
    // such gesture reports at most once.
    private var actionPending = false

    // The fading edge is set up only when the found list is a GradientEdgeRecyclerView; any other
    // list is left unchanged.
    init {
        val foundRecyclerView = findRecyclerView()
        if (foundRecyclerView is GradientEdgeRecyclerView) {
            (foundRecyclerView as GradientEdgeRecyclerView).run {
                setVerticalFadingEdgeEnabled(true)
                setCustomTopFadingEdgeStrength(0.toFloat())
                setFadingEdgeLength(DisplayUtils.dpToPx(38, context))
            }
        }
    }

    private fun findRecyclerView(): RecyclerView? {
        return x0_2.b(this).find { it is RecyclerView } as? RecyclerView
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // With no RecyclerView among the views returned by x0_2.b, events pass straight through
        // with no interception handling.
        val recyclerView = findRecyclerView() ?: return super.dispatchTouchEvent(ev)
        val recyclerViewRect = Rect()

        IntArray(2).run {
            recyclerView.getLocationOnScreen(this)
            recyclerViewRect.set(
                this[0],
                this[1],
                this[0] + recyclerView.width,
                this[1] + recyclerView.height
            )
        }
        // Check whether the touch is within the RecyclerView or not
        val contained =
            ev.rawX.toInt() in recyclerViewRect.left..recyclerViewRect.right &&
                ev.rawY.toInt() in recyclerViewRect.top..recyclerViewRect.bottom
        val canScrollTop = recyclerView.canScrollVertically(-1)
        val canScrollBottom = recyclerView.canScrollVertically(1)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Deltas use view-relative ev.x and ev.y, while the containment test uses raw
                // screen coordinates.
                lastX = ev.x
                lastY = ev.y
                if (contained) {
                    actionPending = true
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - lastX
                val dy = ev.y - lastY
                lastX = ev.x
                lastY = ev.y
                if (contained) {
                    // When the list is already at the top and the drag goes down (dy > 0), or at
                    // the bottom and the drag goes up, the parent may intercept again.
                    when {
                        // For example, dx 30 and dy 10 give 30 > 20, so the drag counts as
                        // horizontal and the parent may take it.
                        abs(dx) > abs(dy) * 2 -> {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                        (!canScrollTop && dy > 0f) || (!canScrollBottom && dy < 0f) -> {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                        else -> {
                            if (actionPending) {
                                actionListener?.invoke(SelectionListAction.VerticalScroll)
                                actionPending = false
                            }
                            parent.requestDisallowInterceptTouchEvent(true)
                        }
                    }
                }
            }
            // A cancel is passed on to the list and its children.
            MotionEvent.ACTION_CANCEL -> return super.dispatchTouchEvent(ev)
        }

        return super.dispatchTouchEvent(ev)
    }
}
