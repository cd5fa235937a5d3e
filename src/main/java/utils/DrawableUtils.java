package utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

/** Drawables of the app's resources, tinted for the place they are shown (the plugins' name of di.DrawableHelper). */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    /** The drawable [res], mutated so that its tint [color] does not reach other users of it. */
    public static Drawable getTintedDrawable(Context context, @DrawableRes int res, @ColorInt int color) {
        return di.DrawableHelper.getTintedDrawable(context, res, color);
    }
}
