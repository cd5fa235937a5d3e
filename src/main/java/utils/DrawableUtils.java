package utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/** Drawables of the app's resources, tinted for the place they are shown. */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    /** The drawable [res], mutated so that its tint [color] does not reach other users of it. */
    public static Drawable getTintedDrawable(Context context, @DrawableRes int res, @ColorInt int color) {
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, res).mutate());
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }
}
