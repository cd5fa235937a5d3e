package com.elnetia.plugin.elmelio.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.renvato.app.android.R;

/**
 * Covers a list while it has nothing to show: a spinner while loading, a message (with an image)
 * when empty, a tap-to-retry message on error; hidden once the list has rows.
 */
public class LoadingView extends FrameLayout {

    private final ProgressBar progress;
    private final TextView message;
    private Drawable emptyImage;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        column.addView(progress);
        column.addView(message);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        progress.setVisibility(VISIBLE);
        message.setVisibility(GONE);
    }

    public void showError() {
        show(getContext().getString(R.string.common_feedback__no_internet_connection_try_again), null);
    }

    public void showEmpty(@StringRes int text) {
        show(getContext().getString(text), emptyImage);
    }

    public void showEmpty(CharSequence text) {
        show(text, emptyImage);
    }

    /** What a tap on the empty message does. */
    public void setEmptyClickListener(OnClickListener listener) {
        message.setOnClickListener(listener);
    }

    /** The image shown above the empty message. */
    public void setEmptyImage(Drawable drawable) {
        emptyImage = drawable;
        if (message.getVisibility() == VISIBLE) {
            message.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    private void show(CharSequence text, Drawable image) {
        setVisibility(VISIBLE);
        progress.setVisibility(GONE);
        message.setVisibility(VISIBLE);
        message.setText(text);
        message.setCompoundDrawablesWithIntrinsicBounds(null, image, null, null);
    }
}
