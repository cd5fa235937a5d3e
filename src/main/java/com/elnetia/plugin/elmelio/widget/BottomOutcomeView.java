/*
 * A ConstraintLayout that inflates a two-button layout and keeps both OutcomeButtons in step with
 * one shared checked and enabled state. updateBackground picks the view's drawable from three
 * resource ids: disabled takes priority, otherwise checked or normal. setChecked, setEnabled,
 * clearRight and resetRight each end by calling it, so the background follows those changes. The
 * text size, text colour and minimum height setters pass the same value to both buttons.
 */
package com.elnetia.plugin.elmelio.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvato.app.android.R;

public class BottomOutcomeView extends ConstraintLayout {
    private int disabledBg;
    private int checkedBg;
    private int normalBg;
    public final OutcomeButton leftButton;
    public final OutcomeButton rightButton;
    /**
     * Public and writable, but assigning it directly changes neither the buttons nor the
     * background; setChecked updates all three.
     */
    public boolean checked;

    public BottomOutcomeView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_outcome, this);
        this.leftButton = findViewById(R.id.btn1);
        this.rightButton = findViewById(R.id.btn2);
        // The left text is aligned to the right and the right text to the left, so the two labels
        // meet near the middle of the view.
        leftButton.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        rightButton.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        setClickable(true);
        setFocusable(true);

        disabledBg = R.drawable.spr_outcomeview_disable_bg;
        checkedBg = R.drawable.spr_outcomeview_checked_bg;
        normalBg = R.drawable.spr_outcomeview_normal_bg;
        // This must run after the three ids are assigned, because updateBackground reads them.
        // With checked still false and the view enabled, it shows the normal drawable.
        updateBackground();
    }

    private void updateBackground() {
        if (isEnabled()) {
            setBackgroundResource(checked ? checkedBg : normalBg);
        } else {
            setBackgroundResource(disabledBg);
        }
    }

    public void reset() {
        leftButton.resetState();
        rightButton.resetState();
    }

    public void clearRight() {
        rightButton.applyPrimaryState();
        updateBackground();
    }

    public boolean getChecked() {
        return this.checked;
    }

    /**
     * Only stores the ids. They appear on the next call that runs updateBackground, such as
     * setChecked or setEnabled.
     */
    public void setBackgrounds(int normalBg, int checkedBg, int disabledBg) {
        this.normalBg = normalBg;
        this.checkedBg = checkedBg;
        this.disabledBg = disabledBg;
    }

    public void setTextSizes(float leftSize, float rightSize) {
        leftButton.setTextSize(leftSize);
        rightButton.setTextSize(rightSize);
    }

    public void resetRight() {
        rightButton.applySecondaryState();
        updateBackground();
    }

    public void setChecked(boolean checked) {
        leftButton.setChecked(checked);
        rightButton.setChecked(checked);
        // The field is set before updateBackground because that method reads it to choose between
        // the checked and normal drawables.
        this.checked = checked;
        updateBackground();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // super runs first so that isEnabled already returns the new value when updateBackground
        // checks it.
        super.setEnabled(enabled);

        leftButton.setEnabled(enabled);
        rightButton.setEnabled(enabled);

        updateBackground();
    }

    @Override
    public void setMinHeight(int dim) {
        leftButton.setMinHeight(dim);
        rightButton.setMinHeight(dim);
    }

    @Override
    public void setMinimumHeight(int dim) {
        leftButton.setMinimumHeight(dim);
        rightButton.setMinimumHeight(dim);
    }

    public void setTextColor(ColorStateList colors) {
        leftButton.setTextColor(colors);
        rightButton.setTextColor(colors);
    }

    public void setTextSize(float size) {
        leftButton.setTextSize(size);
        rightButton.setTextSize(size);
    }
}
