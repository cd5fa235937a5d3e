package com.velravio.commons.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.velravio.aggregator.R

/** The games' screen helpers: hide the keyboard, open the game's side menu. */
object SGUtils {
    fun hideKeyboard(fragment: Fragment) {
        val view = fragment.view ?: return
        (fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Opens the side menu (the drawer_layout) of the game on screen. */
    fun openNavigation(activity: Activity?) {
        activity?.findViewById<DrawerLayout>(R.id.drawer_layout)?.open()
    }
}
