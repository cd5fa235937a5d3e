package com.elnetia.plugin.yyg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that fades a view in as it scrolls past another one: the fading view is fully shown once the
 * scroll has passed the height view's height.
 */
public class DetailScrollView extends ScrollView {
    private View fadingView;
    private View fadingHeightView;

    public DetailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFadingView(View view) {
        fadingView = view;
    }

    public void setFadingHeightView(View view) {
        fadingHeightView = view;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (fadingView == null || fadingHeightView == null || fadingHeightView.getHeight() == 0) return;
        fadingView.setAlpha(Math.min(1f, Math.max(0f, t / (float) fadingHeightView.getHeight())));
    }
}
