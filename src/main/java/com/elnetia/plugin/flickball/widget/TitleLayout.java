/*
 * A title bar whose layout must already hold a title and a back view. setup fills the title and
 * makes back finish the given activity.
 */
package com.elnetia.plugin.flickball.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvato.app.android.R;

/** A screen's title bar: its back arrow closes the screen. */
public class TitleLayout extends RelativeLayout {

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Call this after the children are inflated: a missing title or back view makes findViewById
     * return null and the call fail.
     */
    public void setup(final Activity activity, String title) {
        ((TextView) findViewById(R.id.title)).setText(title);
        findViewById(R.id.back).setOnClickListener(v -> activity.finish());
    }
}
