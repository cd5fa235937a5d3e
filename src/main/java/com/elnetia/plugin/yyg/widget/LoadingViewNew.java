/*
 * Provides a loading overlay whose spinner sits inside a container, and that container is what
 * showLoading toggles. It offers only hiding and the loading state. Like LoadingView, it can tint
 * the bar with an optional styled color and sends click listeners to the error view rather than
 * the frame.
 */
package com.elnetia.plugin.yyg.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvato.app.android.R;
import com.elnetia.android.widget.ErrorView;

import styles.Styleables;

public class LoadingViewNew extends FrameLayout {

    public TextView emptyText;
    public ErrorView errorView;
    public View progressContainer;

    public LoadingViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.yyg_loading_view_new, this);

        errorView = findViewById(R.id.error);
        emptyText = findViewById(R.id.empty);
        progressContainer = findViewById(R.id.pg_container);
        // The bar is looked up only to tint it and is not kept in a field, so other code has to
        // reach it through progressContainer.
        ProgressBar progressBar = progressContainer.findViewById(R.id.progress_bar);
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

    public void showLoading() {
        setVisibility(VISIBLE);
        // No method here hides progressContainer again, so after showLoading the spinner stays
        // visible until the whole frame is hidden.
        progressContainer.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
        emptyText.setVisibility(GONE);
    }

    public ErrorView getErrorView() {
        return errorView;
    }

    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        errorView.setOnClickListener(clickListener);
    }

    public LoadingViewNew(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }
}
