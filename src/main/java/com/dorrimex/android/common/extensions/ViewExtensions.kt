package com.dorrimex.android.common.extensions

import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** The text of a string resource, as a view compares or shows it (a tag, a title). */
fun View.getTagValue(@StringRes resId: Int): String = context.getString(resId)

fun View.formatText(@StringRes resId: Int): String = context.getString(resId)

fun resolveColor(view: View, @ColorRes colorRes: Int): Int = ContextCompat.getColor(view.context, colorRes)

fun setHeight(view: View, height: Int) {
    view.layoutParams = view.layoutParams.apply { this.height = height }
}

/** Lets the view fill its parent's height again. */
fun resetHeight(view: View) = setHeight(view, ViewGroup.LayoutParams.MATCH_PARENT)

/** The fragment's view binding, made on first use after onCreateView and dropped with the view. */
fun <T : ViewBinding> Fragment.viewBinding(factory: (View) -> T) = ViewBindingProperty(factory)

fun View.invisible() {
    visibility = View.INVISIBLE
}
