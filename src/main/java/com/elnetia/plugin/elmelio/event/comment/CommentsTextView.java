/*
 * Renders a selectable comment-tab label with a left icon. Selecting it switches the text, icon
 * tint and background between a white-on-shape look and a tertiary-text look. The icon resource
 * and the initial selected state come from styled attributes and are applied at construction time.
 * onDraw shifts the canvas so the icon and trimmed text sit centred as one block.
 */
package com.elnetia.plugin.elmelio.event.comment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

import com.renvato.app.android.R;

import di.DrawableHelper;

import resources.DrawableResolver;

import styles.Styleables;

import e8.DimenUtils;

public class CommentsTextView extends AppCompatTextView {
    private boolean selected;
    private int iconResId;

    public CommentsTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentsTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.COMMENTS_TEXT_VIEW, defStyle, 0);
        // index 0: icon resource, index 1: initial selected state
        iconResId = a.getResourceId(0, -1);
        // iconResId stays -1 when the attribute is absent, yet setSelected below still tints that
        // id.
        selected = a.getBoolean(1, false);
        a.recycle();
        // Applies the initial styling straight away, so the icon and background exist before the
        // first layout.
        setSelected(selected);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Index 0 is the left compound drawable, which setSelected always sets.
        Drawable iconDrawable = getCompoundDrawables()[0];
        if (iconDrawable != null) {
            // Center the icon together with the text horizontally
            int calculatedTextWidth = iconDrawable.getIntrinsicWidth() + getCompoundDrawablePadding() + (int) getPaint().measureText(getText().toString().trim());
            // The leftover width is split evenly; for example, a width of 300 with a 48 icon,
            // padding of 8 and text of 100 leaves 144, giving a shift of 72.
            int distanceTotal = getWidth() - calculatedTextWidth;
            // The save is restored after drawing and is skipped when there is no icon.
            canvas.save();
            // Integer division drops an odd leftover pixel.
            canvas.translate(distanceTotal / 2, 0);
        }
        super.onDraw(canvas);
        if (iconDrawable != null) {
            canvas.restore();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        this.selected = selected;
        if (selected) {
            setTextColor(Color.WHITE);
            // setCompoundDrawables uses the drawable's own bounds, so the 16dp square must be set
            // before the call or the icon would not size correctly.
            Drawable drawable = DrawableHelper.getTintedDrawable(getContext(), iconResId, Color.WHITE);
            drawable.setBounds(0, 0, DimenUtils.dpToPx(getContext(), 16), DimenUtils.dpToPx(getContext(), 16));
            setCompoundDrawables(drawable, null, null, null);
            ViewCompat.setBackground(this, DrawableResolver.getDrawable(getContext(), R.drawable.spr_shape_bg_prematch_event));
        } else {
            // The unselected state tints the icon with the primary text colour but colours the
            // label with the tertiary one.
            setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.text_type1_tertiary));
            Drawable drawable = DrawableHelper.getTintedDrawable(getContext(), iconResId, androidx.core.content.ContextCompat.getColor(getContext(), R.color.text_type1_primary));
            drawable.setBounds(0, 0, DimenUtils.dpToPx(getContext(), 16), DimenUtils.dpToPx(getContext(), 16));
            setCompoundDrawables(drawable, null, null, null);
            setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.line_type1_primary));
        }
    }
}
