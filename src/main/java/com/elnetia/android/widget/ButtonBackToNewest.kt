/*
 * Floating button that shows while a RecyclerView is scrolled away from its newest items and hides
 * when they are in view. Callers pick which end holds the newest items with setNewestDirection,
 * then call updateVisibility whenever the list may have moved. updateVisibility reads the list's
 * vertical scroll offset, extent and range and calls showButton or hideButton from
 * CommonListFloatingButton. Its placement comes from getSettings, which keeps it above its own
 * height plus the gap below it.
 */
package com.elnetia.android.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.renvato.app.android.R

class ButtonBackToNewest @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.commonButtonStyle
) : CommonListFloatingButton(context, attrs, defStyleAttr) {

    enum class NewestDirection {
        BOTTOM_IS_NEWEST,
        TOP_IS_NEWEST
    }

    override fun getSettings(): CommonListFloatingButton.Settings {
        // Both dimensions are in pixels, so the minimum distance from the bottom clears the button
        // and its gap.
        val heightDimension = resources.getDimensionPixelSize(R.dimen.btn_back_to_newest_height) + resources.getDimensionPixelSize(R.dimen.btn_back_to_newest_distance_from_bottom)

        val defaultPosition = heightDimension.toFloat()
        return CommonListFloatingButton.Settings(
            minDistanceFromBottom = defaultPosition,
            animationTime = -1L
        )
    }

    /**
     * Defaults to bottom-newest, so updateVisibility uses the bottom-end check until
     * setNewestDirection is called.
     */
    private var newestDirection = NewestDirection.BOTTOM_IS_NEWEST

    fun updateVisibility(recyclerView: RecyclerView) {
        val extent = recyclerView.computeVerticalScrollExtent()
        val offset = recyclerView.computeVerticalScrollOffset()
        val sumOfExtentAndOffset = offset + extent
        val range = recyclerView.computeVerticalScrollRange()

        if (newestDirection == NewestDirection.BOTTOM_IS_NEWEST) {
            // The button shows unless the visible window reaches the end of the content. With
            // offset 300, extent 1000 and range 2000, 1300 < 2000, so it shows; at offset 1000 the
            // sum equals the range and it hides.
            if (offset >= 0 && sumOfExtentAndOffset < range) {
                showButton()
            } else {
                hideButton()
            }
        } else {
            // With the newest item at the top, the button shows whenever the list is scrolled
            // away from the top (offset > 0). A list that is short enough
            // to fit, with offset 0, keeps it hidden.
            if (offset > 0) {
                showButton()
            } else {
                hideButton()
            }
        }
    }

    fun setNewestDirection(direction: NewestDirection) {
        newestDirection = direction
    }
}
