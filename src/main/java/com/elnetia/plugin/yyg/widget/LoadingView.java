/*
 * Manages one overlay that switches among a progress spinner, an empty-state message and an error
 * view. Each show method makes the frame visible and then leaves exactly one of the three children
 * visible, while hide takes the whole frame out of layout. The children come from an inflated
 * layout, and an optional styled color tints the spinner. Clicks are split: the overridden setter
 * feeds the error view, and setFrameClickListener reaches the frame itself.
 */
package com.elnetia.plugin.yyg.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvato.app.android.R;
import com.elnetia.android.widget.ErrorView;

import styles.Styleables;

public class LoadingView extends FrameLayout {

    public ProgressBar progressBar;
    public TextView emptyText;
    public ErrorView errorView;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.yyg_loading_view, this);

        progressBar = findViewById(R.id.progress);
        errorView = findViewById(R.id.error);
        emptyText = findViewById(R.id.empty);
        // Attributes fall back to the theme's loadingViewStyle. Index 0 holds the tint color, and
        // when it is absent the spinner keeps its drawable's own color.
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.LOADING_VIEW, R.attr.loadingViewStyle, 0);
        if (ta.hasValue(0)) {
            int color = ta.getColor(0, Color.TRANSPARENT);
            progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        ta.recycle();
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void showEmpty(String message) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        errorView.setVisibility(GONE);
        emptyText.setVisibility(VISIBLE);
        // A null or empty message falls back to the default no-items string, so callers may pass
        // null.
        message = TextUtils.isEmpty(message) ?
                getContext().getString(R.string.common_feedback__no_items_available_for_purchase)
                : message;
        emptyText.setText(message);
    }

    public void showEmptyWithIcon(String message, Drawable iconDrawable) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        errorView.setVisibility(GONE);
        emptyText.setVisibility(VISIBLE);
        message = TextUtils.isEmpty(message) ?
                getContext().getString(R.string.common_feedback__no_items_available_for_purchase)
                : message;
        emptyText.setText(message);
        // Places the icon above the text. showEmpty never clears it, so an icon set here stays on
        // later empty states until this is called again with null.
        emptyText.setCompoundDrawablesWithIntrinsicBounds(null, iconDrawable, null, null);
    }

    public void showError() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        emptyText.setVisibility(GONE);
    }

    public void showErrorWithMessage(String message) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        errorView.setErrorText(message);
        emptyText.setVisibility(GONE);
    }

    /**
     * The error view with the no-connection message.
     */
    public void showNetworkError() {
        showErrorWithMessage(getContext().getString(R.string.common_feedback__no_internet_connection_try_again));
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
        emptyText.setVisibility(GONE);
    }

    public void showErrorWithRetry() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        emptyText.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        errorView.showRetry();
    }

    public ErrorView getErrorView() {
        return errorView;
    }

    /**
     * Goes to the frame's own listener, bypassing the override below that redirects listeners to
     * the error view.
     */
    public void setFrameClickListener(OnClickListener clickListener) {
        super.setOnClickListener(clickListener);
    }

    /**
     * Overridden so that any listener attached to this view lands on the error view instead of the
     * frame.
     */
    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        errorView.setOnClickListener(clickListener);
    }

    /**
     * defStyle reaches only the superclass; initViews still resolves attributes against
     * loadingViewStyle.
     */
    public LoadingView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }
}
