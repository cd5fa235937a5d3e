/*
 * Gets the input method service from the view's context and asks it to hide or show the keyboard.
 */
package e8

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Hides or shows the soft keyboard of a view's window. */
object KeyboardUtils {
    @JvmStatic
    fun hideKeyboard(view: View) {
        // If the service is not an InputMethodManager, the cast yields null and the call does
        // nothing.
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
