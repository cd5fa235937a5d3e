/*
 * Waits for an animator to finish, then wires clicks on the activity's bound target view to
 * EventActivity.onAnimatedViewClick with the held activity; start, cancel and repeat events do
 * nothing.
 */
package com.elnetia.plugin.elmelio.activities;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.NonNull;

class AnimationEndListener implements Animator.AnimatorListener {
    final EventActivity activity;

    AnimationEndListener(EventActivity activity) {
        this.activity = activity;
    }

    private void handleClick(View v) {
        EventActivity.onAnimatedViewClick(activity);
    }

    @Override
    public void onAnimationStart(@NonNull Animator animation) {}

    @Override
    public void onAnimationEnd(@NonNull Animator animation) {
        // Each end replaces any earlier click listener on the target view, because a view keeps
        // only one.
        EventActivity.getBinding(this.activity).targetView.setOnClickListener(v -> handleClick(v));
    }

    @Override
    public void onAnimationCancel(@NonNull Animator animation) {}

    @Override
    public void onAnimationRepeat(@NonNull Animator animation) {}
}
