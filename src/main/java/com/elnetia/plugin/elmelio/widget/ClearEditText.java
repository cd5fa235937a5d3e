/*
 * Extends the app-compatible edit text with a clear icon in the end compound drawable slot and an
 * optional external error view. onTouchEvent clears the text when a finger lifts over the end
 * drawable. setError goes to the platform popup until setErrorView gives a text view.
 */
package com.elnetia.plugin.elmelio.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An input with a clear icon at its end (a tap on it empties the field) whose error shows in a text view of the
 * screen, set with {@link #setErrorView}, instead of the platform's popup.
 */
public class ClearEditText extends AppCompatEditText {

    private TextView errorView;
    /**
     * Bounds are set once here because setCompoundDrawablesRelative draws a drawable at the bounds
     * it already has; the icon may be null.
     */
    private final Drawable clearIcon;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (clearIcon != null) clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
    }

    public void setErrorView(TextView errorView) {
        this.errorView = errorView;
    }

    @Override
    public void setError(CharSequence error) {
        // With no error view set, the platform's popup is used.
        if (errorView == null) {
            super.setError(error);
            return;
        }
        errorView.setText(error);
        // Only null hides the view; an empty string leaves it visible.
        errorView.setVisibility(error == null ? View.GONE : View.VISIBLE);
    }

    public void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawablesRelative();
        // Replaces only the end slot and keeps the start, top and bottom drawables.
        setCompoundDrawablesRelative(d[0], d[1], visible ? clearIcon : null, d[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        // The icon's zone is at the end side of the current layout direction. In left-to-right
        // with width 400, end padding 16 and an icon 48 wide, an up at x 336 or more clears the
        // field. Only ACTION_UP is checked, so down and move events still reach the platform.
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
                        ? event.getX() <= getPaddingEnd() + end.getIntrinsicWidth()
                        : event.getX() >= getWidth() - getPaddingEnd() - end.getIntrinsicWidth())) {
            setText("");
            setClearIconVisible(false);
            // Consuming the up keeps the platform from moving the cursor or opening the keyboard
            // for this tap.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
