/*
 * Inflates a loading overlay holding an error view, an empty-state text and a progress container,
 * and exposes them as public fields for callers to show or hide. Each constructor funnels into
 * init, which inflates the layout into this FrameLayout, looks up the children and tints the
 * progress spinner from styled attributes. Click listeners set on this view go to the error view
 * instead, so a handler fires only when that child is tapped.
 */
package com.elnetia.plugin.elmelio.widget;

import android.content.Context;
import android.content.res.TypedArray;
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

public class FloatLoadingView extends FrameLayout {

    public TextView emptyView;
    public ErrorView errorView;
    public View progressContainer;

    public FloatLoadingView(Context context) {
        super(context);
        // With null attributes, init still picks up defaults from the theme's loadingViewStyle.
        init(context, null);
    }

    public FloatLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FloatLoadingView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating into this makes the layout's views children of this frame, so the findViewById
        // calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.spr_float_loading_view, this);

        errorView = findViewById(R.id.error);
        emptyView = findViewById(R.id.empty);
        progressContainer = findViewById(R.id.pg_container);
        // The progress bar is searched inside pg_container, so the layout must place it there.
        ProgressBar progressBar = progressContainer.findViewById(R.id.progress_bar);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.LOADING_VIEW, R.attr.loadingViewStyle, 0);
        // Index 0 is the first attribute in Styleables.LOADING_VIEW; the tint applies only when it
        // is set.
        if (typedArray.hasValue(0)) {
            int color = typedArray.getColor(0, 0);
            progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        // Recycled once read, as TypedArray instances are pooled and shared.
        typedArray.recycle();
    }

    public ErrorView getErrorView() {
        return errorView;
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Does not call super, so the frame itself never gets the listener.
        errorView.setOnClickListener(l);
    }
}
