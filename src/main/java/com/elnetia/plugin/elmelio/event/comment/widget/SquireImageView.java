/*
 * Image view kept square: it measures as usual, then forces its height to equal the measured
 * width, so the width alone sets its size.
 */
package com.elnetia.plugin.elmelio.event.comment.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquireImageView extends AppCompatImageView {

    public SquireImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the height from super with the width, ignoring the height spec.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    public SquireImageView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
    }

}
