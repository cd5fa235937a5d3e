package com.velravio.aldaza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The three balls of the tutorial's shots. */
public class TutorialBallsLayout extends LinearLayout {

    public TutorialBallsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
