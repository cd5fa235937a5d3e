/*
 * Pre-match variant of the market list adapter: it only passes product type 3 and no initial data
 * to the base class, so all listing, grouping and binding come from there.
 */
package com.elnetia.plugin.elmelio.event.ui.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.elnetia.plugin.elmelio.data.Event;
import com.elnetia.plugin.elmelio.event.ui.model.MarketDisplayModel;

import ip.Sport2;

import nm.TelvaViaUseCase;

public class PreMatchEventAdapter extends BaseEventDetailMarketListAdapter {

    public PreMatchEventAdapter(
            @NonNull Activity activity,
            @NonNull Event event,
            Sport2 sportRule,
            @NonNull MarketDisplayModel.DisplayMode defaultMode,
            @NonNull TelvaViaUseCase telvaViaUseCase
    ) {
        super(activity, 3, event, sportRule, defaultMode, null, telvaViaUseCase);
    }

}
