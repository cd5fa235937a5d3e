/*
 * Text view that shows an up arrow on its right side when checked and a down arrow otherwise.
 */
package com.elnetia.plugin.jackpot.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.renvato.app.android.R;

public class SpinnerTextView extends AppCompatTextView {

    public SpinnerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // checked is still false here, so the view starts with the down arrow.
        updateArrow(context);
    }

    private void updateArrow(Context context) {
        setCompoundDrawablesWithIntrinsicBounds(null, null,
                drawables.DrawableLoader.getDrawable(context, checked ? R.drawable.jap_arrow_up : R.drawable.jap_arrow_down), null);
    }

    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // Repeats updateArrow's drawable choice so the arrow follows every change of checked.
        setCompoundDrawablesWithIntrinsicBounds(null, null,
                drawables.DrawableLoader.getDrawable(getContext(), this.checked ? R.drawable.jap_arrow_up : R.drawable.jap_arrow_down), null);
    }
}
