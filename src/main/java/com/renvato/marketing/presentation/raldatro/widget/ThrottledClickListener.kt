/*
 * Drops navigation taps that come within intervalMillis (350 ms by default) of the last accepted
 * tap and passes the rest on to the toolbar as the navigation item's type.
 */
package com.renvato.marketing.presentation.raldatro.widget

import android.view.View

import kotlin.jvm.internal.Ref

class ThrottledClickListener(
    private val lastClickTime: Ref.LongRef,
    private val intervalMillis: Long = 350,
    private val toolbar: RaldaTroToolbar,
    private val navigationItem: RaldaTroToolbar.NavigationItem
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // The ref starts at 0, so the first tap passes; after a tap accepted at 1000 ms, a tap at
        // 1200 is ignored and one at 1350 passes.
        val isClickedRecently = currentTimeMillis - lastClickTime.element < intervalMillis
        if (isClickedRecently) return
        lastClickTime.element = currentTimeMillis
        RaldaTroToolbar.emitClick(toolbar, navigationItem.iconType)
    }

}
