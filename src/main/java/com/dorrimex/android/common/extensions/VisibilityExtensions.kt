/*
 * Sets views GONE or VISIBLE, as extension functions and as plain functions named goneView and
 * visibleView on the JVM, and lists a TabLayout's tabs in order, skipping any null tab.
 */
package com.dorrimex.android.common.extensions

import android.view.View
import com.google.android.material.tabs.TabLayout

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

@JvmName("goneView")
fun gone(view: View) = view.gone()

@JvmName("visibleView")
fun visible(view: View) = view.visible()

/** The tab layout's tabs, in order. */
fun TabLayout.tabs(): List<TabLayout.Tab> = (0 until tabCount).mapNotNull { getTabAt(it) }
