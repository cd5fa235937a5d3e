package extensions

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat

/** The colour resource [colorRes] as a tint list (a coefficient chip's background). */
fun colorStateList(colorRes: Int, context: Context): ColorStateList =
    ContextCompat.getColorStateList(context, colorRes) ?: ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
