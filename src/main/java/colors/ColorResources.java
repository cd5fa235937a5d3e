package colors;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

/** A colour resource as a colour state list (a drawable's fill). */
public class ColorResources {

    public static ColorStateList getColor(int colorRes, Context context) {
        return ContextCompat.getColorStateList(context, colorRes);
    }
}
