package di

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/** Drawables of the app tinted with one colour. */
object DrawableHelper {
    @JvmStatic
    fun getTintedDrawable(context: Context, @DrawableRes res: Int, @ColorInt color: Int): Drawable? =
        ContextCompat.getDrawable(context, res)?.mutate()?.let { DrawableCompat.wrap(it).apply { setTint(color) } }

    /** The same, as the raffle sheets name it. */
    @JvmStatic
    fun tint(context: Context, @DrawableRes res: Int, @ColorInt color: Int): Drawable? = getTintedDrawable(context, res, color)
}
