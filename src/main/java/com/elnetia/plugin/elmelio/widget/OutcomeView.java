/*
 * A horizontal LinearLayout holding two equally weighted OutcomeButtons that share one checked and
 * enabled state. updateBackground picks the view's drawable from three resource ids. After the
 * first layout, a one-shot pre-draw check counts the left button's lines; above two, the view
 * switches to a stacked vertical arrangement and tells an optional OrientationListener. bindTag
 * reads a DorroTia2 tag and sets the checked state from OutcomeTagUtils. Most text and size
 * setters pass the same value to both buttons.
 */
package com.elnetia.plugin.elmelio.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.renvato.app.android.R;

import util.DimenUtils;
import selection.DorroTia2;
import selection.OutcomeTagUtils;

public class OutcomeView extends LinearLayout {
    private int disabledBg = R.drawable.spr_outcomeview_disable_bg;
    private int checkedBg = R.drawable.spr_outcomeview_checked_bg;
    private int normalBg = R.drawable.spr_outcomeview_normal_bg;
    public final OutcomeButton leftButton;
    public final OutcomeButton rightButton;
    /**
     * Set to null in onDetachedFromWindow, so it must be assigned again after each attach.
     */
    public OrientationListener listener;
    public boolean checked;

    public OutcomeView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.spr_outcome_view, this);
        this.leftButton = findViewById(R.id.btn1);
        this.rightButton = findViewById(R.id.btn2);
        // A weight of 1 on each button gives both the same share of the width while the view is
        // horizontal.
        LayoutParams lp1 = (LayoutParams) leftButton.getLayoutParams();
        lp1.weight = 1;
        leftButton.setLayoutParams(lp1);
        LayoutParams lp2 = (LayoutParams) rightButton.getLayoutParams();
        lp2.weight = 1;
        rightButton.setLayoutParams(lp2);
        // The drawable fields already hold their initializer values here, so the normal drawable
        // is applied.
        updateBackground();
        setClickable(true);
        setFocusable(true);

        // setupLayout runs before watchLineCount so the line count is measured with the horizontal
        // gravity and padding in place.
        setupLayout();
        watchLineCount();

        disabledBg = R.drawable.spr_outcomeview_disable_bg;
        checkedBg = R.drawable.spr_outcomeview_checked_bg;
        normalBg = R.drawable.spr_outcomeview_normal_bg;
    }

    public OutcomeView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.spr_outcome_view, this);
        this.leftButton = findViewById(R.id.btn1);
        this.rightButton = findViewById(R.id.btn2);
        LayoutParams lp1 = (LayoutParams) leftButton.getLayoutParams();
        lp1.weight = 1;
        leftButton.setLayoutParams(lp1);
        LayoutParams lp2 = (LayoutParams) rightButton.getLayoutParams();
        lp2.weight = 1;
        rightButton.setLayoutParams(lp2);
        updateBackground();
        setClickable(true);
        setFocusable(true);

        setupLayout();
        watchLineCount();

        disabledBg = R.drawable.spr_outcomeview_disable_bg;
        checkedBg = R.drawable.spr_outcomeview_checked_bg;
        normalBg = R.drawable.spr_outcomeview_normal_bg;
    }

    private void watchLineCount() {
        // getLineCount is only valid after layout, so it is read just before the first draw. The
        // listener removes itself, so the check runs once, and it returns true so that frame still
        // draws.
        leftButton.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                leftButton.getViewTreeObserver().removeOnPreDrawListener(this);

                // Three or more lines (for example 3) make the view vertical; exactly 2 keeps it
                // side by side.
                if (leftButton.getLineCount() > 2) {
                    switchToVertical();
                }

                return true;
            }
        });
    }

    private void updateBackground() {
        if (isEnabled()) {
            setBackgroundResource(checked ? checkedBg : normalBg);
        } else {
            setBackgroundResource(disabledBg);
        }
    }

    private void setupLayout() {
        int verticalPadding = DimenUtils.dpToPx(getContext(), 9);
        int horizontalPadding = DimenUtils.dpToPx(getContext(), 10);

        leftButton.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        rightButton.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        LayoutParams lp1 = (LayoutParams) leftButton.getLayoutParams();
        lp1.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        leftButton.setLayoutParams(lp1);
        LayoutParams lp2 = (LayoutParams) rightButton.getLayoutParams();
        lp2.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        rightButton.setLayoutParams(lp2);

        // The left button gets 10dp at its start and the right button 10dp at its end, with no
        // padding between them, so each text sits against its outer edge.
        setLeftPadding(horizontalPadding, verticalPadding, 0, verticalPadding);
        setRightPadding(0, verticalPadding, horizontalPadding, verticalPadding);
    }

    public void clearButtons() {
        leftButton.resetState();
        rightButton.resetState();
    }

    public void resetRight() {
        rightButton.applyPrimaryState();
        updateBackground();
    }

    public boolean getChecked() {
        return this.checked;
    }

    /**
     * Only a DorroTia2 tag is acted on. Any other tag, or none, leaves the checked state
     * unchanged.
     */
    public void bindTag() {
        if (getTag() instanceof DorroTia2) {
            DorroTia2 selection = (DorroTia2) getTag();

            // Both buttons and the background follow whatever the lookup returns for the tag's
            // match, market and outcome ids.
            setChecked(
                    OutcomeTagUtils.isSelected(selection.matchId, selection.marketId, selection.outcomeId)
            );
        }
    }

    /**
     * Only stores the ids. They take effect on the next call that runs updateBackground.
     */
    public void setBackgrounds(int normalBg, int checkedBg, int disabledBg) {
        this.normalBg = normalBg;
        this.checkedBg = checkedBg;
        this.disabledBg = disabledBg;
    }

    public void setLeftPadding(int start, int top, int end, int bottom) {
        leftButton.setPadding(
                start,
                top,
                end,
                bottom
        );
    }

    public void setRightPadding(int start, int top, int end, int bottom) {
        rightButton.setPadding(
                start,
                top,
                end,
                bottom
        );
    }

    public void setTextSizes(float leftSize, float rightSize) {
        leftButton.setTextSize(leftSize);
        rightButton.setTextSize(rightSize);
    }

    public void switchToVertical() {
        // This guard lets the method run only once per view, so the listener is notified only on
        // the first switch.
        if (getOrientation() == VERTICAL) {
            return;
        }

        int verticalPadding = DimenUtils.dpToPx(getContext(), 9);
        int horizontalPadding = DimenUtils.dpToPx(getContext(), 10);

        // In vertical mode the left button sits on top and the right button below it. The right
        // button's top padding is 0 so it sits directly under the left text.
        setOrientation(VERTICAL);
        leftButton.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        rightButton.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        LayoutParams lp1 = (LayoutParams) leftButton.getLayoutParams();
        lp1.gravity = Gravity.TOP | Gravity.LEFT;
        leftButton.setLayoutParams(lp1);
        LayoutParams lp2 = (LayoutParams) rightButton.getLayoutParams();
        lp2.gravity = Gravity.BOTTOM | Gravity.LEFT;
        rightButton.setLayoutParams(lp2);

        setLeftPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        setRightPadding(horizontalPadding, 0, horizontalPadding, verticalPadding);

        // The listener may be null, either because it was never set or because it was cleared on
        // detach.
        if (listener != null) {
            listener.onOrientationChanged();
        }
    }

    public void resetLeft() {
        leftButton.applySecondaryState();
        updateBackground();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Dropping the reference keeps the listener from being reachable through a detached view.
        this.listener = null;
    }

    public void setChecked(boolean checked) {
        leftButton.setChecked(checked);
        rightButton.setChecked(checked);
        // The field is set before updateBackground so the checked drawable choice uses the new
        // value.
        this.checked = checked;
        updateBackground();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // super runs first so isEnabled already returns the new value when updateBackground checks
        // it.
        super.setEnabled(enabled);

        leftButton.setEnabled(enabled);
        rightButton.setEnabled(enabled);

        updateBackground();
    }

    public void setMinHeight(int dim) {
        leftButton.setMinHeight(dim);
        rightButton.setMinHeight(dim);
    }

    @Override
    public void setMinimumHeight(int dim) {
        leftButton.setMinimumHeight(0);
        rightButton.setMinimumHeight(0);
    }

    public void setTextColor(ColorStateList colors) {
        leftButton.setTextColor(colors);
        rightButton.setTextColor(colors);
    }

    public void setTextSize(float size) {
        leftButton.setTextSize(size);
        rightButton.setTextSize(size);
    }

    public interface OrientationListener {
        void onOrientationChanged();
    }
}
