/*
 * Hosts a ViewPager2 inside a FrameLayout. The pager is built with a fixed id and added at
 * construction to fill the frame, and the adapter property passes straight through to it.
 */
package com.elnetia.android.royalty.stakerewardlist.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.renvato.app.android.R

/** The stake-reward list's pages: a [ViewPager2] filling this frame. */
class RewardViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val viewPager2 = ViewPager2(context).apply { id = R.id.reward_view_pager2 }

    init {
        addView(viewPager2, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Reads and writes the inner pager's adapter; this frame keeps no copy of its own.
     */
    var adapter: RecyclerView.Adapter<*>?
        get() = viewPager2.adapter
        set(value) {
            viewPager2.adapter = value
        }
}
