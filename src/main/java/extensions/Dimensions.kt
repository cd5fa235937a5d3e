/*
 * Converts dp to pixels by the display density, e.g. 10dp at density 2.0 gives 20px.
 */
package extensions

import android.content.Context
import android.util.TypedValue

object Dimensions {
    fun dpToPx(dp: Float, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
