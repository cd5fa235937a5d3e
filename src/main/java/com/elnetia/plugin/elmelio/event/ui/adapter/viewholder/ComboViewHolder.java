/*
 * Adds no behaviour to its base row. It passes null as the vertical-orientation set, so every
 * combo market lays its outcomes out horizontally.
 */
package com.elnetia.plugin.elmelio.event.ui.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import ip.Sport2;

/** The row of a combo market. */
public class ComboViewHolder extends VisibleMarketViewHolder {

    public ComboViewHolder(@NonNull View view, int productType, Sport2 sportRule, Callback callback) {
        super(view, productType, sportRule, callback, null);
    }
}
