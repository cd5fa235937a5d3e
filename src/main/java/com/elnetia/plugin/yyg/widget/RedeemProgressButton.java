/*
 * Implements a button-like row that swaps its label for a spinner while an action runs, and
 * restyles itself between enabled and disabled looks. The caller's click listener is stored
 * separately from the one actually attached, so setEnabled and setLoading can detach it and later
 * reattach the same one. Loading takes priority, so enabling while loading leaves clicks off. It
 * starts with the disabled text color and background and is not clickable until setEnabled(true).
 */
package com.elnetia.plugin.yyg.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvato.app.android.R;

public class RedeemProgressButton extends LinearLayout {

    private final TextView textView;
    private final ProgressBar progressBar;
    private OnClickListener clickListener;
    private boolean loading;
    /**
     * Last label requested through setText, kept so it can be restored when loading ends.
     */
    private String text;
    /**
     * Zero means unset, in which case setEnabled uses the default drawables.
     */
    private int redeemBackgroundRes;
    private int pressedBackgroundRes;


    public RedeemProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.yyg_redeem_progress_button, this);
        setClickable(false);
        setGravity(Gravity.CENTER_VERTICAL);
        textView = findViewById(com.appsflyer.R.id.text);
        textView.setTextColor(Color.parseColor("#9ca0ab"));
        setBackgroundResource(R.drawable.yyg_bg_gray_rect);

        progressBar = findViewById(R.id.progress);
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            setActivated(false);
            textView.setTextColor(Color.parseColor("#ffffff"));
            if (pressedBackgroundRes != 0) {
                setBackgroundResource(pressedBackgroundRes);
            } else {
                setBackgroundResource(R.drawable.yyg_green_btn_bg);
            }
            // Re-attaching the listener also makes the view clickable again, unless loading.
            if (!loading) {
                super.setOnClickListener(clickListener);
            }
        } else {
            textView.setTextColor(Color.parseColor("#9ca0ab"));
            if (redeemBackgroundRes != 0) {
                setBackgroundResource(redeemBackgroundRes);
            } else {
                setBackgroundResource(R.drawable.yyg_bg_gray_rect);
            }
            // Clearing the listener does not reset clickable, so the explicit setClickable(false)
            // is needed to stop the view consuming taps.
            super.setOnClickListener(null);
            setClickable(false);
            setActivated(true);
        }
        super.setEnabled(enabled);

    }

    public void setLoading(boolean isLoading) {
        // Repeated calls with the same state return early, so views and the listener are not
        // touched twice.
        if (loading == isLoading) {
            return;
        }

        loading = isLoading;
        if (loading) {
            progressBar.setVisibility(VISIBLE);
            textView.setVisibility(GONE);
            super.setOnClickListener(null);
            setClickable(false);
            setActivated(true);
        } else {
            setActivated(false);
            progressBar.setVisibility(GONE);
            // Restores the saved label, because setText skips the TextView while loading.
            textView.setText(text);
            textView.setVisibility(VISIBLE);
            super.setOnClickListener(clickListener);
        }

    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        clickListener = l;
    }

    public void setProgressBarColor(int color) {
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Applies the background at once and also stores it as the background that setEnabled(false)
     * uses.
     */
    public void setRedeemBackgroundResource(int bg) {
        setBackgroundResource(bg);
        redeemBackgroundRes = bg;
    }

    public void setText(String text) {
        this.text = text;
        if (!loading) {
            textView.setText(text);
        }
    }

    public void setText(int textRes) {
        setText(getResources().getString(textRes));
    }

    /**
     * Only stored here; it takes effect on the next setEnabled(true).
     */
    public void setRedeemPressedBackgroundResource(int bg) {
        pressedBackgroundRes = bg;
    }
}
