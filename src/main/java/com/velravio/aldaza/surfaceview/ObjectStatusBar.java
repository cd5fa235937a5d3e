/*
 * Renders an inflated StatusBarLayout view offscreen into a bitmap and draws that bitmap at the
 * surface origin. show updates the layout's content and renders it again. Touch events switch the
 * leaderboard icon between its pressed and normal looks and re-render it. A confirmed single tap
 * inside the icon's bounds notifies EventListener. Hit tests and rendering need a positive width
 * spec from onSurfaceChanged, and until then refreshElementBmp leaves no element. hide removes the
 * element until the next refresh.
 */
package com.velravio.aldaza.surfaceview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velravio.aggregator.R;
import com.velravio.aldaza.widget.StatusBarLayout;

class ObjectStatusBar extends ObjectBase {

    public interface EventListener {

        void onLeaderBoardIconClick();
    }

    private ElementBmp statusBar;

    private final EventListener eventListener;

    /**
     * An exact measure spec for the surface width, which stays 0 until onSurfaceChanged runs.
     */
    private int specWidth;

    private final StatusBarLayout statusBarLayout;

    private final GestureDetector gestureDetector;

    /**
     * Set when a press starts on the icon, so that the next event other than a down restores the
     * normal look exactly once.
     */
    private boolean resetLeaderBoardIcon;

    @SuppressLint("InflateParams")
    public ObjectStatusBar(Context context, EventListener eventListener) {
        this.eventListener = eventListener;
        // Field initializers run before the constructor body, so simpleOnGestureListener is
        // already assigned at this point.
        gestureDetector = new GestureDetector(context, simpleOnGestureListener);
        // The view is inflated without a parent, so layout params are set explicitly.
        statusBarLayout = (StatusBarLayout) LayoutInflater.from(context).inflate(R.layout.sg_ss_layout_status_bar, null);
        statusBarLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private final GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent ev) {
            float eventX = ev.getX();
            float eventY = ev.getY();
            // Raw touch coordinates are compared with the icon rectangle as laid out in the view.
            // This matches the screen because the bar bitmap is drawn at 0,0 with its measured
            // size.
            if (isInLeaderBoardIcon(eventX, eventY)) {
                eventListener.onLeaderBoardIconClick();
            }
            return super.onSingleTapConfirmed(ev);
        }
    };

    private boolean isInLeaderBoardIcon(float x, float y) {
        RectF rectF = statusBarLayout.getLeaderBoardIconRect();
        return this.specWidth > 0 && x >= rectF.left && x <= rectF.right && y >= rectF.top && y <= rectF.bottom;
    }

    private void refreshElementBmp() {
        if (this.specWidth > 0) {
            statusBarLayout.measure(this.specWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            int width = statusBarLayout.getMeasuredWidth();
            int height = statusBarLayout.getMeasuredHeight();
            // Each refresh allocates a new bitmap at the measured size. Bitmap.createBitmap throws
            // if the width or height is not positive.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The view is laid out at its measured size before drawing, so its children are
            // positioned inside the bitmap.
            statusBarLayout.layout(0, 0, width, height);
            statusBarLayout.draw(canvas);
            // An existing element is reused, and only its bitmap and bounds are updated.
            if (statusBar == null) {
                statusBar = new ElementBmp(bitmap, 0, 0, width, height);
            } else {
                statusBar.setBmp(new Bitmap[]{bitmap});
                statusBar.setRect(0, 0, width, height);
            }
        } else {
            statusBar = null;
        }
    }

    public void hide() {
        statusBar = null;
    }

    @Override
    public void onDraw() {
        if (statusBar != null) {
            draw(statusBar);
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        super.onSurfaceChanged(width, height);
        this.specWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
    }

    public void onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            float x = ev.getX();
            float y = ev.getY();
            if (isInLeaderBoardIcon(x, y)) {
                resetLeaderBoardIcon = true;
                statusBarLayout.setLeaderBoardIconPressed();
                refreshElementBmp();
            }
        } else {
            if (resetLeaderBoardIcon) {
                resetLeaderBoardIcon = false;
                statusBarLayout.setLeaderBoardIconNormal();
                refreshElementBmp();
            }
        }
        // The detector gets every event after the pressed state is handled, so
        // onSingleTapConfirmed can still fire for taps on the icon.
        gestureDetector.onTouchEvent(ev);
    }

    public void show(int streak, int multiIndex, float winAmount, float maxWinAmount, int topRank) {
        statusBarLayout.showStreak(streak, multiIndex);
        // A non-positive maxWinAmount or a topRank of -1 leaves that part of the layout as it was
        // before, while the streak is always updated.
        if (maxWinAmount > 0) {
            statusBarLayout.showNextWinAmount(maxWinAmount);
        }
        if (topRank > -1) {
            statusBarLayout.showHighScore(topRank);
        }
        refreshElementBmp();
    }
}
