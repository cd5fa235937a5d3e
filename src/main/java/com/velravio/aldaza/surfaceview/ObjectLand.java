/*
 * Draws a background land bitmap that covers the surface from 30% of its height down to the
 * bottom, and rebuilds it each time the surface size changes.
 */
package com.velravio.aldaza.surfaceview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;

import com.velravio.aggregator.R;

public class ObjectLand extends ObjectBase {

    private ElementBmp land;

    private final Context context;

    public ObjectLand(Context context) {
        this.context = context;
    }

    @Override
    public void onDraw() {
        draw(land);
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        super.onSurfaceChanged(width, height);
        final Resources resources = context.getResources();
        final int bitmapId = R.drawable.sg_soccer_bg;
        BitmapFactory.Options sizeOptions = Utils.getBitmapSize(resources, bitmapId);
        // For example, a height of 1000 gives a top of 300 and h of 700, and a 400x200 source then
        // gives a w of 1400. If w is narrower than the view, both sides grow by the same factor so
        // the width matches and the aspect ratio is kept.
        float top = height * 0.3f;
        float h = height - top;
        float w = h / sizeOptions.outHeight * sizeOptions.outWidth;
        if (w < this.viewWidth) {
            h *= viewWidth / w;
            w = viewWidth;
        }
        land = new ElementBmp(Utils.loadBitmap(context.getResources(), bitmapId, (int) w, (int) h, sizeOptions), 0, top, w, h + top);
    }
}
