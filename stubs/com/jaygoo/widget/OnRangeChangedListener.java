/*
 * Stand-in for the RangeSeekBar library (com.github.Jay-Goo:RangeSeekBar, served from no registry reached here):
 * the listener of its two-thumb slider, as the favourite odds-range page uses it.
 */
package com.jaygoo.widget;

public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
