package theme

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** A colour resource resolved for the given context (its theme). */
object ThemeColors {
    @JvmStatic
    fun resolve(context: Context, @ColorRes color: Int): Int = ContextCompat.getColor(context, color)
}
