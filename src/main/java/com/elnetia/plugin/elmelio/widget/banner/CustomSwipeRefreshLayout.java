/*
 * Keeps the pull-to-refresh gesture from taking over a sideways swipe meant for a child such as a
 * pager. onInterceptTouchEvent records where each gesture starts; on each move it checks whether
 * the drag is mostly horizontal and past the touch slop. Once it is, the layout stops intercepting
 * until the next down event and leaves the rest of the gesture to the child.
 */
package com.elnetia.plugin.elmelio.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 避免ViewPager左右滑动时同时上下滑动
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * System distance in pixels a finger may move before the motion counts as a drag.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean horizontalDrag;

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration conf = ViewConfiguration.get(context);
        touchSlop = conf.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isHorizontal = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downY = ev.getY();
                downX = ev.getX();
                // Each new gesture starts undecided.
                horizontalDrag = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (horizontalDrag) {
                    // Once judged horizontal, the gesture stays that way without checking again.
                    return false;
                }

                float curY = ev.getY();
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(curY - downY);
                // a mostly horizontal move past the touch slop is left to the child
                if (dx > touchSlop && dx > dy) {
                    horizontalDrag = true;
                    isHorizontal = true;
                } else {
                    horizontalDrag = false;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                horizontalDrag = false;
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                horizontalDrag = false;
                break;
            }
        }

        // Every other case keeps the normal refresh-layout interception.
        return isHorizontal ? false : super.onInterceptTouchEvent(ev);
    }

}
