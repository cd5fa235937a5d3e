/*
 * Custom LinearLayout that inflates a title bar layout into itself, paints it in the brand primary
 * color and fills the title from styled XML attributes. Both constructors run the same setup, and
 * setTitle and getBackBtn depend on the title and back views that this setup looks up.
 */
package com.elnetia.plugin.elmelio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvato.app.android.R;

import styles.Styleables;

/**
 * Title bar that inflates its own layout and takes its title text from attribute index 0 of
 * Styleables.TITLE_BAR_ATTRS.
 */
public class CommonTitleBar extends LinearLayout {

    private TextView backTitle;

    private ImageButton backBtn;

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.spr_common_title_bar, this);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.brand_primary));

        backTitle = findViewById(R.id.back_title);
        backBtn = findViewById(R.id.back_icon);
    }


    private void initAttributes(Context context, AttributeSet attrs) {
        // Views must be inflated and looked up first, because the attribute step below writes into
        // backTitle.
        initViews(context);

        final TypedArray a = context.obtainStyledAttributes(attrs, Styleables.TITLE_BAR_ATTRS);

        try {
            // index 0: title text
            backTitle.setText(a.getString(0));
        } finally {
            // Recycled in finally so the TypedArray is released even if setting the text throws.
            a.recycle();
        }
    }

    public ImageButton getBackBtn() {
        return backBtn;
    }

    /**
     * resid is a string resource id, which TextView resolves to text.
     */
    public void setTitle(int resid) {
        this.backTitle.setText(resid);
    }

    public void setTitle(CharSequence text) {
        this.backTitle.setText(text);
    }
}
