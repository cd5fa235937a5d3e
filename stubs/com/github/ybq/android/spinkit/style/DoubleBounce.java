/* Stand-in for Android-SpinKit (com.github.ybq, served by no registry): two circles that grow and shrink in turn. */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;
import com.github.ybq.android.spinkit.sprite.Sprite;

public class DoubleBounce extends Sprite {
    @Override
    protected void drawFrame(Canvas canvas, float fraction) {
        Rect b = getBounds();
        float radius = Math.min(b.width(), b.height()) / 2f;
        float wave = (float) Math.abs(Math.sin(Math.PI * fraction));
        int alpha = paint.getAlpha();
        paint.setAlpha(alpha / 2);
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius * wave, paint);
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius * (1 - wave), paint);
        paint.setAlpha(alpha);
    }
}
