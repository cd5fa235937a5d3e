package com.elnetia.plugin.elmelio.event.ui.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import ip.Sport2;

import java.util.Set;

/** The row of the markets of one multi key, in one row. */
public class FakeComboViewHolder extends VisibleMarketViewHolder {

    public FakeComboViewHolder(@NonNull View view, int productType, Sport2 sportRule, Callback callback,
            Set<String> outcomeInVerticalOrientations) {
        super(view, productType, sportRule, callback, outcomeInVerticalOrientations);
    }
}
