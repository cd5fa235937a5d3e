/*
 * A WebView that acts as a nested-scrolling child, forwarding every nested-scroll call to a
 * NestedScrollingChildHelper. onTouchEvent starts a vertical nested scroll on press and stops it
 * on release or cancel. On each move, it offers the delta to the parent before and after the
 * WebView scrolls, and it tracks how far the parent's scrolling has shifted the view. That tracked
 * shift is added back into the event's y, so the WebView sees steady coordinates across the
 * gesture.
 */
package com.elnetia.plugin.elmelio.event.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public class NestedWebView extends WebView implements NestedScrollingChild {
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];
    private NestedScrollingChildHelper nestedScrollHelper;
    private int lastMotionY;
    /**
     * The total window shift caused by parent scrolling during the current gesture; it is reset on
     * each ACTION_DOWN.
     */
    private int nestedOffsetY;

    public NestedWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The helper must exist before the next line, because setNestedScrollingEnabled delegates
        // to it.
        nestedScrollHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Works on a copy so that the location offsets below leave the caller's event untouched.
        MotionEvent ev = MotionEvent.obtain(event);
        boolean rt = false;
        final int action = MotionEventCompat.getActionMasked(ev);
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        // The raw y is taken before the offset, so lastMotionY tracks the finger in view
        // coordinates.
        int eventY = (int) ev.getY();
        ev.offsetLocation(0, nestedOffsetY);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                rt = super.onTouchEvent(ev);
                lastMotionY = eventY;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                // The delta is positive when the finger moves up; for example, a last y of 500 and
                // a current y of 480 give 20.
                int deltaY = lastMotionY - eventY;
                // Whatever the parent consumes is removed from deltaY, and its shift of this view
                // in the window is folded into lastMotionY, the event and nestedOffsetY.
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1];
                    lastMotionY = eventY - scrollOffset[1];
                    ev.offsetLocation(0, -scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                rt = super.onTouchEvent(ev);
                // Offers the remaining deltaY to the parent as unconsumed scroll; if the parent
                // moves the view again, that shift is applied the same way.
                if (dispatchNestedScroll(0, scrollOffset[1], 0, deltaY, scrollOffset)) {
                    ev.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                    lastMotionY -= scrollOffset[1];
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                rt = super.onTouchEvent(ev);
                // Ends the nested scroll so the parent stops expecting further deltas from this
                // gesture.
                stopNestedScroll();
                break;
            default:
                rt = super.onTouchEvent(ev);
                break;
        }
        return rt;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll();
    }
}
