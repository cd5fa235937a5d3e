/*
 * After its first layout, finds the nearest ViewPager2 ancestor and caches it. It then switches
 * that pager's user input on or off from this list's touch stream. Until a layout has run, or when
 * no ViewPager2 encloses the list, viewPager stays null and touches only reach the list.
 */
package com.elnetia.plugin.personal.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewParent
import androidx.viewpager2.widget.ViewPager2
import com.elnetia.plugin.elmelio.booking.SelectionListView

// Disables swiping of the enclosing ViewPager2 while a touch on this list is in progress.
class PersonalCodeDetailViewPagerControlRecyclerView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : SelectionListView(context, attrs, defStyle) {

    private var viewPager: ViewPager2? = null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            // Compares action instead of actionMasked, so a down or up from an extra finger
            // matches neither branch and leaves paging as it is.
            if (ev.action == MotionEvent.ACTION_DOWN) {
                viewPager?.isUserInputEnabled = false
            } else if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
                // ACTION_UP or ACTION_CANCEL turns paging back on.
                viewPager?.isUserInputEnabled = true
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The parent walk runs only while no pager is cached, so later layouts skip it.
        if (viewPager == null) {
            getParent()?.let { parent ->
                var anyParent: ViewParent? = parent
                while (anyParent != null) {
                    if (anyParent is ViewPager2) {
                        viewPager = anyParent
                        break
                    }
                    anyParent = anyParent.parent
                }
            }
        }
    }
}
