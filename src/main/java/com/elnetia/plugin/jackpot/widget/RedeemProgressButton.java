/*
 * A horizontal layout with a text label and a progress bar that acts as a button with three looks:
 * disabled, enabled, and loading, where the progress bar replaces the text. The listener given to
 * setOnClickListener is kept in clickListener and detached from the view while disabled or
 * loading, then reattached by setEnabled(true) or setLoading(false). Optional custom backgrounds
 * replace the default drawables for the disabled and enabled looks.
 */
package com.elnetia.plugin.jackpot.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvato.app.android.R;

/**
 * Loading in this File means redeeming
 */

public class RedeemProgressButton extends LinearLayout {

    private final TextView textView;
    private final ProgressBar progressBar;
    private boolean loading;
    private OnClickListener clickListener;
    private String text;

    private int redeemBackgroundResource;
    private int redeemPressedBackgroundResource;

    public RedeemProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(getContext(), R.layout.jap_redeem_progress_button, this);

        // Starts non-clickable, with the same text color and background as the disabled branch of
        // setEnabled.
        setClickable(false);
        setGravity(Gravity.CENTER_VERTICAL);
        textView = findViewById(R.id.text);
        textView.setTextColor(Color.parseColor("#9ca0ab"));
        setBackgroundResource(R.drawable.jap_bg_gray_rect);
        progressBar = findViewById(R.id.progress);
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            setActivated(false);
            textView.setTextColor(Color.parseColor("#ffffff"));
            // A value of 0 means no custom background was set, since valid resource ids are
            // nonzero.
            if (redeemPressedBackgroundResource != 0) {
                setBackgroundResource(redeemPressedBackgroundResource);
            } else {
                setBackgroundResource(R.drawable.jap_green_btn_bg);
            }
            // While loading the listener stays off; setLoading(false) brings it back.
            if (!loading) {
                super.setOnClickListener(clickListener);
            }
        } else {
            textView.setTextColor(Color.parseColor("#9ca0ab"));
            if (redeemBackgroundResource != 0) {
                setBackgroundResource(redeemBackgroundResource);
            } else {
                setBackgroundResource(R.drawable.jap_bg_gray_rect);
            }
            super.setOnClickListener(null);
            // View.setOnClickListener marks the view clickable even for a null listener, so
            // clickability has to be cleared after it.
            setClickable(false);
            setActivated(true);
        }
        super.setEnabled(enabled);
    }

    public void setLoading(boolean loading) {
        // Returning early on no change avoids reattaching the listener or resetting the text.
        if (this.loading == loading) {
            // no change
            return;
        } else {
            this.loading = loading;
            if (this.loading) {
                progressBar.setVisibility(VISIBLE);
                textView.setVisibility(GONE);
                super.setOnClickListener(null);

                // As in setEnabled, clickability is cleared after the listener is removed.
                setClickable(false);
                setActivated(true);
            } else {
                setActivated(false);
                progressBar.setVisibility(GONE);
                // Text set while loading was only stored, so it is applied here.
                textView.setText(this.text);
                textView.setVisibility(VISIBLE);
                super.setOnClickListener(clickListener);
            }
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        // Stored so setEnabled and setLoading can reattach it after they detach it.
        this.clickListener = listener;
    }

    public void setProgressBarColor(int color) {
        // SRC_IN keeps the drawable's shape and alpha and replaces its colors with the given one.
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void setRedeemBackgroundResource(int resId) {
        setBackgroundResource(resId);
        // Applied at once and also kept for later disabled states.
        redeemBackgroundResource = resId;
    }

    public void setText(String text) {
        this.text = text;
        if (!this.loading) textView.setText(text);
    }

    public void setText(int resId) {
        setText(getResources().getString(resId));
    }

    public void setRedeemPressedBackgroundResource(int redeemPressedBackgroundResource) {
        // Only recorded; it takes effect at the next setEnabled(true).
        this.redeemPressedBackgroundResource = redeemPressedBackgroundResource;
    }

}
