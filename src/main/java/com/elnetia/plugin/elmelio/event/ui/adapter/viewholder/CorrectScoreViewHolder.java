/*
 * Adds nothing to its base row. The set it forwards holds market ids whose outcome cells stack
 * vertically at full width instead of sharing one line.
 */
package com.elnetia.plugin.elmelio.event.ui.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import ip.Sport2;

import java.util.Set;

/** The row of a correct-score market. */
public class CorrectScoreViewHolder extends VisibleMarketViewHolder {

    public CorrectScoreViewHolder(@NonNull View view, int productType, Sport2 sportRule, Callback callback,
            Set<String> outcomeInVerticalOrientations) {
        super(view, productType, sportRule, callback, outcomeInVerticalOrientations);
    }
}
