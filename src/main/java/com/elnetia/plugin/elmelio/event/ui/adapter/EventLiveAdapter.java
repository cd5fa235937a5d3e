/*
 * Live variant of the market list adapter: it passes product type 1 and no initial data to the
 * base class, and adds a way to drop cached item state for an ended market. setEvent logs each
 * call before storing the event.
 */
package com.elnetia.plugin.elmelio.event.ui.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.elnetia.plugin.elmelio.data.Event;
import com.elnetia.plugin.elmelio.data.Market;
import com.elnetia.plugin.elmelio.event.ui.model.MarketDisplayModel;

import ip.Sport2;

import ky.Logger;

import nm.TelvaViaUseCase;

public class EventLiveAdapter extends BaseEventDetailMarketListAdapter {
    public EventLiveAdapter(
            @NonNull Activity activity,
            @NonNull Event event,
            @NonNull Sport2 sportRule,
            @NonNull MarketDisplayModel.DisplayMode defaultMode,
            @NonNull TelvaViaUseCase telvaViaUseCase
    ) {
        super(activity, 1, event, sportRule, defaultMode, null, telvaViaUseCase);
    }

    /**
     * Removes the market from all five state maps so a later setMarkets builds it fresh; the rows
     * shown now stay as they are until that call.
     */
    public void onEndMarket(Market market) {
        mSingleMarketItems.remove(market);
        mComboMarketItems.remove(market);
        mMultiMarketsItems.remove(market);
        mSliderMarketItems.remove(market);
        mCorrectScoreMarketItem.remove(market);
    }

    @Override
    public void setEvent(@NonNull Event event) {
        Logger.tag("FT_LIVE_EVENT_ADAPTER").log("on new API data");
        super.setEvent(event);
    }
}
