package com.elnetia.plugin.elmelio.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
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

    public final ProgressBar progressBar;
    public final TextView messageText;
    private final ErrorView errorView;
    private Drawable emptyImage;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        messageText = new TextView(context);
        messageText.setGravity(Gravity.CENTER);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        column.addView(progressBar);
        column.addView(messageText);
        errorView = new ErrorView(messageText, new Button(context));
        errorView.button.setVisibility(GONE);
        column.addView(errorView.button);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        messageText.setVisibility(GONE);
    }

    public void showError() {
        show(getContext().getString(R.string.common_feedback__no_internet_connection_try_again), null);
    }

    /** The error message [text], in place of the connection one. */
    public void showErrorMessage(@StringRes int text) {
        show(getContext().getString(text), null);
    }

    /** The message and retry button, for a host to style. */
    public ErrorView getErrorView() {
        return errorView;
    }

    /** What a tap on the empty message does; the listener gets this view. */
    public void setOnRetryListener(OnClickListener listener) {
        setEmptyClickListener(listener == null ? null : v -> listener.onClick(this));
    }

    public void showEmpty(@StringRes int text) {
        show(getContext().getString(text), emptyImage);
    }

    public void showEmpty(CharSequence text) {
        show(text, emptyImage);
    }

    /** What a tap on the empty message does. */
    public void setEmptyClickListener(OnClickListener listener) {
        messageText.setOnClickListener(listener);
    }

    /** The image shown above the empty messageText. */
    public void setEmptyImage(Drawable drawable) {
        emptyImage = drawable;
        if (messageText.getVisibility() == VISIBLE) {
            messageText.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    private void show(CharSequence text, Drawable image) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        messageText.setVisibility(VISIBLE);
        messageText.setText(text);
        messageText.setCompoundDrawablesWithIntrinsicBounds(null, image, null, null);
    }

    /** The error state's title (the message) and its retry button. */
    public static class ErrorView {
        private final TextView title;
        private final Button button;

        ErrorView(TextView title, Button button) {
            this.title = title;
            this.button = button;
        }

        public TextView getTitle() {
            return title;
        }

        public Button getButton() {
            return button;
        }
    }
}
