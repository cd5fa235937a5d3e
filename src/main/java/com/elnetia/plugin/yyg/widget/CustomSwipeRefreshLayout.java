/*
 * Keeps the pull-to-refresh gesture from taking horizontal swipes. Each touch-down records where
 * the touch began. When a move runs farther sideways than both the touch slop and its own vertical
 * distance, interception stops for the rest of that gesture so a child can scroll sideways. In
 * every other case the base refresh layout decides.
 */
package com.elnetia.plugin.yyg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    private float startX;
    private float startY;
    private final int touchSlop;
    private boolean isDragging;

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                startX = event.getX();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a horizontal drag is detected, let the child handle the gesture
                if (isDragging) {
                    return false;
                }
                float endY = event.getY();
                float endX = event.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // Example: with a slop of 8, a move of 20 across and 5 down counts as a horizontal
                // drag, while 6 across and 2 down stays under the slop and is left to the base
                // class.
                if (distanceX > touchSlop && distanceX > distanceY) {
                    isDragging = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                isDragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
