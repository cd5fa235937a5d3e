/*
 * A CardView that detects a short downward drag and reports it to one registered SwipeListener.
 * Because interception is refused, touches over child views go to those children first. The card's
 * own onTouchEvent records the press point and tests the release point against it.
 */
package com.elnetia.plugin.swipebet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public class CustomCardView extends CardView {

    private SwipeListener listener;

    private float downX;
    private float downY;

    public interface SwipeListener {
        void onSwipe();
    }

    public CustomCardView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCardView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning false never steals a gesture from a child, so a child that consumes touches keeps
     * them and this card sees no swipe.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    public void setMotionDetector(SwipeListener listener){
        this.listener = listener;
    }

    public void notifySwipe() {
        if (listener != null) {
            listener.onSwipe();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A mostly vertical downward drag counts as a swipe
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Offsets are in pixels. A press at (100,200) and release at (110,260) gives dx=10
                // and dy=60, which fires; a dy of exactly 50 does not.
                if(Math.abs(dx) <= 25 && dy > 50){
                    if (listener != null) {
                        listener.onSwipe();
                    }
                }

        }

        // Returning true claims the gesture from ACTION_DOWN, which is what lets the later UP or
        // CANCEL event reach this method.
        return true;
    }
}
