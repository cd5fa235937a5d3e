/*
 * Converts dp and sp to pixels and reports the device's screen width.
 */
package display

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

object DisplayUtils {
    fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    /**
     * Rounds to the nearest pixel: 3 dp at density 2.75 gives 8.25, so 8 px.
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    @JvmStatic
    fun sp2px(context: Context, sp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics).roundToInt()
}
