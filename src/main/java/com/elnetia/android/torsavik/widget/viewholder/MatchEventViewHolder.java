/*
 * Fills a match row from a MatchEventItem: the title view is bound with the image service, the
 * market count is formatted into a string resource, and each outcome in the event data becomes an
 * item for OutcomeGeneralLayout under the "event_list" key. Outcome clicks, outcome long clicks
 * and row clicks all go to the item's listener. Each listener is an anonymous class whose setter
 * stores the value and returns the instance, so it can be chained right onto the creation
 * expression.
 */
package com.elnetia.android.torsavik.widget.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elnetia.android.torsavik.widget.MatchEventItemTitle;
import com.elnetia.android.torsavik.widget.OutcomeGeneralLayout;
import com.elnetia.android.service.ImageService;

import java.util.ArrayList;
import java.util.List;

import com.elnetia.android.R;

import tr.OutcomeItem;
import tr.MatchEventItem;

import xr.MatchEventData;
import xr.OutcomeData;

public class MatchEventViewHolder extends BaseViewHolder {

    private MatchEventItemTitle itemTitle;
    private TextView marketNum;
    private OutcomeGeneralLayout<OutcomeItem> outcomeGeneralLayout;

    private final ImageService imageService;

    public MatchEventViewHolder(View itemView, ImageService imageService) {
        super(itemView);
        this.itemTitle = itemView.findViewById(R.id.match_event_title);
        this.marketNum = itemView.findViewById(R.id.market_num);
        this.outcomeGeneralLayout = itemView.findViewById(R.id.outcome_general_layout);
        this.imageService = imageService;
    }

    /**
     * Any entity that is not a MatchEventItem is skipped, and the view's earlier texts, outcomes
     * and click listener stay as they were.
     */
    public void setData(@NonNull MultiItemEntity entity) {
        if (entity instanceof MatchEventItem) {
            MatchEventItem eventItem = (MatchEventItem) entity;

            itemTitle.bind(eventItem, imageService);
            // marketCount is turned into a String before it is formatted into the resource, so the
            // resource gets text rather than a number.
            marketNum.setText(itemView.getResources().getString(R.string.event_market_num, String.valueOf(eventItem.marketCount)));
            // map the provided odds to outcome item attribute
            List<OutcomeGeneralLayout.Item<OutcomeItem>> outcomeItems = new ArrayList<>();
            MatchEventData data = eventItem.data;
            // With null data the loop is skipped, but setOutcomes below still gets an empty list.
            if (data != null) {
                // Outcomes are added in the iteration order of the outcomes map's values, and that
                // order is the order passed to the layout.
                for (OutcomeData outcome : data.outcomes.values()) {
                    // Each OutcomeItem identifies its outcome by match id, tournament id and
                    // outcome id. Reading eventItem.data here is the same object as the data
                    // already checked for null.
                    OutcomeItem attribute = new OutcomeItem(
                        eventItem.matchId, eventItem.data.tournamentId, outcome.id);

                    outcomeItems.add(new OutcomeGeneralLayout.Item<>(
                        attribute, outcome.name, outcome.odds, outcome.previousOdds,
                        outcome.isSelected, outcome.isDisabled));
                }
            }

            // bind outcomes
            outcomeGeneralLayout.setOutcomes(
                "event_list", outcomeItems,
                new OutcomeGeneralLayout.Listener<OutcomeItem>() {
                    // This field stays null unless setListener gets a non-null value, and while it
                    // is null, clicks and long clicks on outcomes do nothing.
                    private MatchEventItem.Listener listener;

                    @Override
                    public void onOutcomeClick(OutcomeItem item) {
                        if (null != listener) {
                            listener.onOutcomeClick(item);
                        }
                    }

                    @Override
                    public void onOutcomeLongClick(OutcomeItem item) {
                        if (null != listener) {
                            listener.onOutcomeLongClick(item);
                        }
                    }

                    // The method returns this because a method added to an anonymous class can
                    // only be called on its creation expression. A null argument leaves the field
                    // unchanged.
                    OutcomeGeneralLayout.Listener<OutcomeItem> setListener(MatchEventItem.Listener l) {
                        if (null != l) {
                            listener = l;
                        }

                        return this;
                    }
                }.setListener(eventItem.listener));

            // set match click listener
            itemView.setOnClickListener(new View.OnClickListener() {
                private MatchEventItem entity;

                View.OnClickListener setEntity(MatchEventItem e) {
                    if (null != e) {
                        entity = e;
                    }

                    return this;
                }

                @Override
                public void onClick(View v) {
                    // entity is only set from a non-null argument; here eventItem is always non-null
                    // after the instanceof check.
                    if (null != entity.listener) {
                        // Only the match id is passed on, and the listener is read from the item
                        // at click time.
                        entity.listener.onMatchClick(entity.matchId);
                    }
                }
            }.setEntity(eventItem));
        }
    }
}
