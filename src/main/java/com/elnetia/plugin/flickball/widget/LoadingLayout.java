/*
 * An overlay that, while visible, takes every tap so the views beneath it get none. show and hide
 * switch it between VISIBLE and INVISIBLE.
 */
package com.elnetia.plugin.flickball.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class LoadingLayout extends RelativeLayout {

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void hide() {
        // INVISIBLE keeps the view's space in the layout, unlike GONE. An invisible view receives
        // no touches, so taps reach the views below again.
        setVisibility(View.INVISIBLE);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Setting any click listener makes the view clickable, so it consumes taps that would
        // otherwise reach the views behind it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // do nothing, just block user's clicking
            }
        });
    }
}
