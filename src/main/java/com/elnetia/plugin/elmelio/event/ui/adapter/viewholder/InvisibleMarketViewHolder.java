package com.elnetia.plugin.elmelio.event.ui.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

/** The row of a market the product hides: an empty view of no height. */
public class InvisibleMarketViewHolder extends ViewHolder {

    public InvisibleMarketViewHolder(@NonNull View view) {
        super(view);
    }
}
