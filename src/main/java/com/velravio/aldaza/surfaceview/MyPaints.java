/*
 * Builds the shared Paint objects once, all anti-aliased: a plain paint for bitmaps, a black paint
 * for shadows, a white outline paint with 4-pixel strokes for rings, and a debug paint with a
 * stroke width of 6.
 */
package com.velravio.aldaza.surfaceview;

import android.graphics.Color;
import android.graphics.Paint;

class MyPaints {
    private final Paint paintElementBmp;
    private final Paint paintElementShadow;
    private final Paint paintElementRing;
    private final Paint paintDebug;

    public MyPaints() {
        paintElementBmp = new Paint();
        paintElementBmp.setAntiAlias(true);

        paintElementShadow = new Paint();
        paintElementShadow.setAntiAlias(true);
        paintElementShadow.setColor(Color.BLACK);

        paintElementRing = new Paint();
        paintElementRing.setStyle(Paint.Style.STROKE);
        paintElementRing.setAntiAlias(true);
        paintElementRing.setColor(Color.WHITE);
        paintElementRing.setStrokeWidth(4.0f);

        paintDebug = new Paint();
        paintDebug.setAntiAlias(true);
        paintDebug.setStrokeWidth(6.0f);
    }

    public Paint getPaintElementBmp() {
        return paintElementBmp;
    }

    public Paint getPaintElementRing() {
        return paintElementRing;
    }

    public Paint getPaintElementShadow() {
        return paintElementShadow;
    }

}
