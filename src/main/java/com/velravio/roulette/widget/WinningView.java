/*
 * Shows or hides the win banner; show writes the given text into its win label before making it
 * visible.
 */
package com.velravio.roulette.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velravio.aggregator.R;

/** The win banner over the wheel, with the amount won. */
public class WinningView extends FrameLayout {

    public WinningView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The label is looked up on each call, so it must be inflated inside this view.
     */
    public void show(String text) {
        ((TextView) findViewById(R.id.win)).setText(text);
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
