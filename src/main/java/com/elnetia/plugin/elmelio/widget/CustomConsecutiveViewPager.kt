/*
 * Subclasses the library's ConsecutiveViewPager and changes only getScrolledViews; JvmOverloads
 * gives Java callers both the (Context) and (Context, AttributeSet) constructors.
 */
package com.elnetia.plugin.elmelio.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.donkingliang.consecutivescroller.ConsecutiveViewPager

class CustomConsecutiveViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConsecutiveViewPager(context, attrs) {
    override fun getScrolledViews(): List<View> {
        // No child views are reported as scrolled
        return emptyList()
    }
}
