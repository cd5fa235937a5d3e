package com.velravio.quamera.utils

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.velravio.cms.utils.CMSUpdate

/**
 * This function able to get layout params according to device resolution.
 *
 * @param width is widget's width.
 * @param height is widget's height.
 * @param scale is required if you need to get a particular scaled layout params.
 *
 * @return the needed scaled layout params.
 */
fun getParamOf(width: Int, height: Int, scale: Float): ViewGroup.LayoutParams {
    // Truncates toward zero, for example a width of 100 with a scale of 0.333 gives 33 pixels.
    return ViewGroup.LayoutParams(
        (width * scale).toInt(),
        (height * scale).toInt()
    )
}

/**
 * This function able to get layout params according to device resolution.
 *
 * @param width is widget's width.
 * @param scale is required if you need to get a particular scaled layout params.
 *
 * @return the needed scaled layout params.
 *
 * @see getParamOf
 */
fun getParamOf(width: Int, scale: Float): ViewGroup.LayoutParams {
    return ViewGroup.LayoutParams((width * scale).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
}

/**
 * This function able to get the color from the resource
 * @param colorId refers to the unique id of the resource.
 *
 * @return the needed color int.
 */
fun Context.getRColor(@ColorRes colorId: Int) = this.getColor(colorId)

/**
 * This function able to get the drawable from the resource
 * @param id refers to the unique id of the resource.
 *
 * @return the needed drawable .
 */
fun Context.getRDrawable(@DrawableRes id: Int) = this.getDrawable(id)

/**
 * This function able to get the text from the keys
 * @param key refers to the unique id of the key.
 * @param defValue refers to the unique Id of def value
 *
 * @return the text
 */
fun Fragment.getCmsText(@StringRes key: Int, @StringRes defValue: Int): String {
    return  try {
        // Falls back to the plain default string when the fragment has no context. Any exception,
        // including a missing resource, gives an empty string.
        context?.getCmsText(key, defValue) ?: getString(defValue)
    } catch (e: Exception) {
        ""
    }
}

/**
 * This function returns the text from the keys
 * @param key refers to the unique id of the key.
 * @param defValue refers to the unique Id of def value
 *
 * @return the cms text
 */
fun Context.getCmsText ( @StringRes key:Int , @StringRes defValue:Int):String {
    // Both resource ids are resolved to strings first, and the key string is looked up through
    // CMSUpdate with the default string as the fallback.
    return CMSUpdate.findValue(this.getString(key),this.getString(defValue),null)
}

/** The same text, for callers that pass the context first. */
@JvmName("getCmsTextFor")
fun getCmsText(context: Context, @StringRes key: Int, @StringRes defValue: Int): String = context.getCmsText(key, defValue)

/**
 * This function returns the screen height
 */
fun Fragment.getScreenHeight(): Int {
    return activity?.run {
        // From API 30 onward the height is the window bounds minus the system bar insets. Below
        // API 30 the height comes from the display metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            windowMetrics.bounds.height() - insets.top - insets.bottom
        } else {
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.heightPixels
        }
    } ?: 0
}

/**
 * This function returns the screen width
 */
fun Fragment.getScreenWidth(): Int {
    return activity?.run {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            windowMetrics.bounds.width() - insets.left - insets.right
        } else {
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.widthPixels
        }
    } ?: 0
}

fun nil() {

}
