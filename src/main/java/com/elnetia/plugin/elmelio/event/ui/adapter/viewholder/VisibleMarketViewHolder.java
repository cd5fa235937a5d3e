/*
 * Draws a market row from a MarketItem. onBindHeader sets the title and its fold toggle, and
 * onBind rebuilds the outcome cells from scratch on each bind. The fold state lives in the
 * MarketItem, not in the holder, so a title tap flips it there and asks the Callback to rebind
 * this row's position. Each cell's selected mark comes from the bet slip's selections at bind
 * time; a tap then flips it locally and reports the change through onDorroTia.
 */
package com.elnetia.plugin.elmelio.event.ui.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bn.MarketItem;

import com.elnetia.plugin.elmelio.data.Market;
import com.elnetia.plugin.elmelio.data.Outcome;
import com.elnetia.plugin.elmelio.event.ui.widget.DetailOutcomeButton;
import com.elnetia.plugin.elmelio.live.data.LiveBoostMatchItem;
import com.renvato.app.android.R;

import ip.Sport2;

import java.util.List;
import java.util.Set;

import jalvedor.JalvedorHelper;

import lv.OutcomeLock;

import nm.TelvaViaUseCase;

import xl.DorroTia;

/**
 * A market row: its title (a tap folds or opens the row) and one outcome cell per outcome of its markets, with the
 * odds, or the lock while the market or outcome takes no bets. A tap on an outcome selects it or takes it out and
 * hands the selection to the {@link Callback}.
 */
public class VisibleMarketViewHolder extends ViewHolder {

    /**
     * onItemChanged receives the row's adapter position so that the row can be bound again with
     * its new fold state.
     */
    public interface Callback {
        void onItemChanged(int positionInRecyclerView);

        void onMarketClick(Market market);

        void onOutcomeClick(String url);

        void onDorroTia(boolean inOrOut, DorroTia selection);
    }

    protected final int productType;
    protected final Sport2 sportRule;
    protected final Callback callback;
    /**
     * Market ids whose outcomes stack vertically; null means every market lays its outcomes out
     * horizontally.
     */
    @Nullable
    protected final Set<String> outcomeInVerticalOrientations;
    private final TextView title;
    private final LinearLayout outcomes;

    public VisibleMarketViewHolder(@NonNull View view, int productType, Sport2 sportRule, Callback callback,
            @Nullable Set<String> outcomeInVerticalOrientations) {
        super(view);
        this.productType = productType;
        this.sportRule = sportRule;
        this.callback = callback;
        this.outcomeInVerticalOrientations = outcomeInVerticalOrientations;
        title = view.findViewById(R.id.market_title);
        outcomes = view.findViewById(R.id.outcomes);
    }

    public void onBindHeader(@NonNull MarketItem item, @NonNull List<LiveBoostMatchItem> boostItems,
            @NonNull TelvaViaUseCase telvaVia) {
        title.setText(item.title);
        title.setOnClickListener(v -> {
            item.setState(item.getState() == MarketItem.STATE_OPEN ? MarketItem.STATE_FOLDED : MarketItem.STATE_OPEN);
            // getAdapterPosition returns NO_POSITION (-1) while the row is being removed or is not
            // yet laid out.
            callback.onItemChanged(getAdapterPosition());
        });
    }

    public void onBind(@NonNull MarketItem item, @NonNull List<LiveBoostMatchItem> boostList) {
        // Cells are dropped and recreated on every bind, so a recycled row never keeps a previous
        // market's buttons.
        outcomes.removeAllViews();
        boolean open = item.getState() == MarketItem.STATE_OPEN;
        outcomes.setVisibility(open ? View.VISIBLE : View.GONE);
        // A folded row keeps no cells at all, so unfolding it needs a fresh bind.
        if (!open) {
            return;
        }
        // Boosts are narrowed to this item once, then matched to each market by id in isBoosted.
        List<LiveBoostMatchItem> boosts = item.getBoostItems(boostList);
        for (Market market : item.getMarkets()) {
            boolean vertical = outcomeInVerticalOrientations != null && outcomeInVerticalOrientations.contains(market.id);
            outcomes.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            for (Outcome outcome : market.outcomes) {
                outcomes.addView(createButton(item, market, outcome, isBoosted(boosts, market)));
            }
        }
    }

    /**
     * A linear scan: the market counts as boosted as soon as any boost carries its id.
     */
    private static boolean isBoosted(List<LiveBoostMatchItem> boosts, Market market) {
        for (LiveBoostMatchItem boost : boosts) {
            if (market.id.equals(boost.getMarketId())) {
                return true;
            }
        }
        return false;
    }

    private View createButton(MarketItem item, Market market, Outcome outcome, boolean boosted) {
        DetailOutcomeButton button = new DetailOutcomeButton(itemView.getContext());
        // Vertical rows give each cell the full width. Horizontal rows split the width by weight 1
        // from a zero base width, so three outcomes take a third each.
        button.setLayoutParams(outcomes.getOrientation() == LinearLayout.VERTICAL
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        button.setShowMarketTitle(true);
        // An outcome without a description shows its id instead.
        String name = outcome.desc == null ? outcome.id : outcome.desc;
        // The market lock comes first: an inactive market locks every cell, even active ones. A
        // cell shows odds only when isActive is 1 and odds were sent.
        if (market.status != MarketItem.MARKET_ACTIVE) {
            button.showLocked(name, OutcomeLock.LockReason.MARKET_INACTIVE);
        } else if (outcome.isActive != 1 || outcome.odds == null) {
            button.showLocked(name, OutcomeLock.LockReason.OUTCOME_INACTIVE);
        } else {
            button.showOdds(name, outcome.odds, boosted, null);
        }
        // marked while the bet slip's store holds the outcome
        String id = new DorroTia(item.event, market, outcome).getId();
        // Selections are matched by DorroTia id built from the same event, market and outcome, so
        // a new DorroTia instance still finds its stored pick.
        for (DorroTia picked : JalvedorHelper.getSelections()) {
            if (picked.getId().equals(id)) button.setSelected(true);
        }
        button.setOnClickListener(v -> {
            // The new state is the opposite of the view's own selected flag, so the first tap on a
            // marked cell reports a removal (false).
            boolean in = !v.isSelected();
            v.setSelected(in);
            callback.onDorroTia(in, new DorroTia(item.event, market, outcome));
        });
        return button;
    }
}
