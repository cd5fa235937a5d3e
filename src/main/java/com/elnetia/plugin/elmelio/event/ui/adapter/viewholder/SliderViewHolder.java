package com.elnetia.plugin.elmelio.event.ui.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.elnetia.plugin.elmelio.event.ui.widget.SliderMarketPanel;

import ip.Sport2;

import java.util.Set;

/** The row of a slider market; the range it shows is kept by the list's {@link SliderMarketPanel.SliderDelegate}. */
public class SliderViewHolder extends VisibleMarketViewHolder {

    public SliderViewHolder(@NonNull View view, int productType, Sport2 sportRule, Callback callback,
            Set<String> outcomeInVerticalOrientations, SliderMarketPanel.SliderDelegate sliderDelegate) {
        super(view, productType, sportRule, callback, outcomeInVerticalOrientations);
    }
}
