package com.velravio.roulette.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.velravio.aggregator.R;

/** The wheel: its ring turns and stops with the drawn number under the ball. */
public class RouletteView extends FrameLayout {

    /** The pockets of the ring, clockwise from the top. */
    static final int[] POCKETS = {0, 7, 2, 9, 4, 11, 6, 1, 8, 3, 10, 5, 12};
    static final long SPIN_MILLIS = 3000;

    private View ring;

    public RouletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ring = findViewById(R.id.ring);
    }

    /** Turns the ring three times and on to [number]; [end] runs when it stops. */
    public void spin(int number, Runnable end) {
        int pocket = 0;
        for (int i = 0; i < POCKETS.length; i++) if (POCKETS[i] == number) pocket = i;
        float to = 360f * 3 - pocket * 360f / POCKETS.length;
        ring.setRotation(0f);
        ObjectAnimator turn = ObjectAnimator.ofFloat(ring, View.ROTATION, 0f, to).setDuration(SPIN_MILLIS);
        turn.setInterpolator(new DecelerateInterpolator());
        turn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                end.run();
            }
        });
        turn.start();
    }
}
