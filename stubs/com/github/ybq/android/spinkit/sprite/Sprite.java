/* Stand-in for Android-SpinKit (com.github.ybq, served by no registry): a spinner drawable of one colour that animates
 * while it is running. */
package com.github.ybq.android.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class Sprite extends Drawable implements Animatable {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /** Where the animation stands, 0..1. */
    protected float fraction;

    protected Sprite() {
        paint.setColor(0xffffffff);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public int getColor() { return paint.getColor(); }

    /** Draws one frame at the current fraction of the cycle. */
    protected abstract void drawFrame(Canvas canvas, float fraction);

    @Override
    public void draw(Canvas canvas) {
        drawFrame(canvas, fraction);
    }

    @Override
    public void start() {
        if (isRunning()) return;
        // Every sprite here loops over the same fixed two-second cycle, while in the library each
        // sprite style builds its own animation and timing.
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidateSelf();
        });
        animator.start();
    }

    @Override
    public void stop() {
        if (animator != null) animator.cancel();
        animator = null;
    }

    @Override
    public boolean isRunning() { return animator != null && animator.isRunning(); }

    @Override
    public void setAlpha(int alpha) { paint.setAlpha(alpha); }

    @Override
    public void setColorFilter(ColorFilter colorFilter) { paint.setColorFilter(colorFilter); }

    @Override
    public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
