package com.elnetia.plugin.elmelio.widget;

import com.elnetia.plugin.elmelio.data.Event;
import com.elnetia.plugin.elmelio.data.Market;
import com.elnetia.plugin.elmelio.data.Outcome;

/** What a list's host does when an outcome of an event row is tapped (picks it for the bet slip). */
public interface EventListener {
    void onOutcomeClicked(Event event, Market market, Outcome outcome);
}
