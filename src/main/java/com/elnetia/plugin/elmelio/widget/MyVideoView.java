/*
 * A CustomVideoView whose measured height equals its width times a stored height-to-width ratio.
 * It starts playback as soon as it is attached to a window.
 */
package com.elnetia.plugin.elmelio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.View;

import com.dorrimex.android.common_ui.widgets.CustomVideoView;

public class MyVideoView extends CustomVideoView {

    private float aspectRatio;

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyAspectRatio(float aspectRatio, boolean animation) {
        this.aspectRatio = aspectRatio;
        // requestLayout makes onMeasure run again with the new ratio, so the height changes on the
        // next layout pass.
        requestLayout();
        invalidate();
    }

    /**
     * Set the aspect ratio (height / width). This will update the view layout.
     */
    public void setAspectRatio(float aspectRatio) {
        applyAspectRatio(aspectRatio, false);
    }

    @Override
    public SurfaceHolder getHolder() {
        return super.getHolder();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // The height comes only from the width spec. For example, 1080 px × 0.5625 = 607.5, which
        // truncates to 607. Before any ratio is set the field is 0, so the height is 0.
        setMeasuredDimension(width, (int) (width * aspectRatio));
    }
}
