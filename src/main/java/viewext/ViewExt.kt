/*
 * These helpers show or remove a view, change some of its margins and read the display width in
 * pixels.
 */
package viewext

import android.content.Context
import android.view.View
import android.view.ViewGroup

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.updateMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    // Views without margin params are left unchanged, and a null argument keeps that side's
    // current margin.
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(left ?: params.leftMargin, top ?: params.topMargin, right ?: params.rightMargin, bottom ?: params.bottomMargin)
    layoutParams = params
}

fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
