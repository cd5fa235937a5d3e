/*
 * Maps a roulette ball value to one of three cached 22dp circles and sets it as a view background.
 * setBg parses the text, and getCircle looks up the colour index in ballColor and builds the
 * shared circles on first use.
 */
package com.velravio.roulette.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;

import androidx.core.view.ViewCompat;

public class BallDrawable {

    public static ShapeDrawable getCircle(Context context, int ballValue) {

        // The lookup runs before caching, so values outside 0..12 throw first; for example, 3
        // gives index 1, the red circle.
        int color = ballColor[ballValue];
        // All three circles are built at once, sized by the first caller's context, and then
        // reused for every caller.
        if (circles[0] == null) {
            circles[0] = getShape(context, Color.parseColor("#0d9737"));
            circles[1] = getShape(context, Color.parseColor("#e41827"));
            circles[2] = getShape(context, Color.parseColor("#000000"));
        }
        return circles[color];
    }

    private static ShapeDrawable getShape(Context context, int color) {
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        shapeDrawable.setIntrinsicWidth(UiUtils.dp2Pix(context, 22));
        shapeDrawable.setIntrinsicHeight(UiUtils.dp2Pix(context, 22));
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }

    /** 0: green 1: red 2: black **/
    static final int[] ballColor = new int[]{0, 1, 2, 1, 2, 1, 2, 2, 1, 2, 1, 2, 1};


    /**
     * getCircle fills these slots on its first call.
     */
    private static final ShapeDrawable[] circles = new ShapeDrawable[3];

    public static void setBg(View view, String value)
    {
        try {
            ShapeDrawable drawable = getCircle(view.getContext(),Integer.parseInt(value));
            ViewCompat.setBackground(view, drawable);
        }
        catch (Exception e){
            // invalid or out-of-range ball values leave the background unchanged
        }
    }
}
