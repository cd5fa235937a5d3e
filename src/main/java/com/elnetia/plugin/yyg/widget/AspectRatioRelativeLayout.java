/*
 * Lays out its children like a RelativeLayout, but replaces the height it is offered with one
 * computed from the width it is given, so the box keeps a fixed shape at any width.
 */
package com.elnetia.plugin.yyg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose height follows its width by a ratio (height = width * ratio; 0 leaves it as measured).
 */
public class AspectRatioRelativeLayout extends RelativeLayout {
    private float aspectRatio;

    public AspectRatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        // requestLayout makes the new ratio take effect on the next measure pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: width 300 and ratio 0.5 give an exact height of 150. The cast truncates, so
            // ratio 0.333 gives 99, not 100.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * aspectRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
