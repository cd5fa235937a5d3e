package common

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/** Drawables of the app in another colour. */
object DrawableHelper {
    /** The drawable, tinted with the colour (a copy: other users of the resource keep theirs). */
    @JvmStatic
    fun tint(context: Context, @DrawableRes res: Int, @ColorInt color: Int): Drawable? =
        ContextCompat.getDrawable(context, res)?.mutate()?.let { DrawableCompat.wrap(it) }?.also {
            DrawableCompat.setTint(it, color)
        }
}
