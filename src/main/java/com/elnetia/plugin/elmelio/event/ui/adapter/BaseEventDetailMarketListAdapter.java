/*
 * Shows an event's markets as a list: setMarkets turns each Market into a typed item, grouping
 * some and keeping per-market state from the previous call, then appends a footer row.
 * getDefItemViewType maps each item to a numeric view type, onCreateDefViewHolder builds the
 * matching holder, and convert binds it with the shared boost list. The market holders share one
 * callback that forwards clicks to an optional listener. They also share one set of
 * vertical-orientation keys, and sliders share one range store that outlives refreshes. Subclasses
 * fix the product type that the holders and the special-item check receive.
 */
package com.elnetia.plugin.elmelio.event.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import bn.FooterItem;
import bn.MarketItem;
import bn.ShortcutItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvato.app.android.R;
import com.elnetia.plugin.elmelio.data.Event;
import com.elnetia.plugin.elmelio.data.Market;
import com.elnetia.plugin.elmelio.data.SliderRangeData;
import com.elnetia.plugin.elmelio.event.ui.adapter.viewholder.ComboViewHolder;
import com.elnetia.plugin.elmelio.event.ui.adapter.viewholder.CorrectScoreViewHolder;
import com.elnetia.plugin.elmelio.event.ui.adapter.viewholder.EmptyMarketsViewHolder;
import com.elnetia.plugin.elmelio.event.ui.adapter.viewholder.FakeComboViewHolder;
import com.elnetia.plugin.elmelio.event.ui.adapter.viewholder.InvisibleMarketViewHolder;
import com.elnetia.plugin.elmelio.event.ui.adapter.viewholder.SimpleViewHolder;
import com.elnetia.plugin.elmelio.event.ui.adapter.viewholder.SliderViewHolder;
import com.elnetia.plugin.elmelio.event.ui.adapter.viewholder.ViewHolder;
import com.elnetia.plugin.elmelio.event.ui.adapter.viewholder.VisibleMarketViewHolder;
import com.elnetia.plugin.elmelio.event.ui.model.MarketDisplayModel;
import com.elnetia.plugin.elmelio.event.ui.widget.SliderMarketPanel;
import com.elnetia.plugin.elmelio.live.data.LiveBoostMatchItem;

import ip.Sport2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.MarketRules;

import nm.TelvaViaUseCase;

import wi.MarketTitles;

import xl.DorroTia;

public abstract class BaseEventDetailMarketListAdapter extends BaseQuickAdapter<ShortcutItem, BaseViewHolder> {

    protected @NonNull
    Sport2 mSportRule;

    /**
     * Product type from the subclass; passed to every market holder and to isSpecialFor, which
     * decides the hidden type 21.
     */
    protected int mProductType;

    protected EventActionListener mOnActionListener;
    /**
     * Final and refilled in place by setBoostMatch, then passed to each market bind.
     */
    protected final ArrayList<LiveBoostMatchItem> boostMatchList = new ArrayList<>();

    /**
     * Items from the previous setMarkets, one map per item kind, used only so a rebuilt item can
     * inherit its old state. Lookups use Market's equals and hashCode, so state carries over only
     * for markets that match under them; each setMarkets replaces all five maps.
     */
    protected Map<Market, MarketItem.SingleMarketItem> mSingleMarketItems = new HashMap<>();
    protected Map<Market, MarketItem.ComboMarketItem> mComboMarketItems = new HashMap<>();
    /**
     * Keyed only by the first market of each multi group, the one that started it.
     */
    protected Map<Market, MarketItem.MultiMarketItem> mMultiMarketsItems = new HashMap<>();
    protected Map<Market, MarketItem.SliderMarketItem> mSliderMarketItems = new HashMap<>();
    protected Map<Market, MarketItem.CorrectScoreMarketItem> mCorrectScoreMarketItem = new HashMap<>();
    protected @NonNull
    Event mEvent;
    protected MarketDisplayModel.DisplayMode defaultMode;
    protected Context context;
    /**
     * Non-null markets from the last setMarkets in input order, including each member of a multi
     * group.
     */
    protected List<Market> mMarkets = new ArrayList<>();
    /**
     * The same set instance goes to the simple, multi, slider and correct-score holders; the combo
     * holder does not receive it.
     */
    protected Set<String> outcomeInVerticalOrientations = new HashSet<>();

    /**
     * Single callback for all market holders; onItemChanged asks for a rebind at the given
     * position, and each click method does nothing while no listener is set.
     */
    private final VisibleMarketViewHolder.Callback
            visibleMarketViewHolderCallback = new VisibleMarketViewHolder.Callback() {
        @Override
        public void onItemChanged(int positionInRecyclerView) {
            notifyItemChanged(positionInRecyclerView);
        }

        @Override
        public void onMarketClick(Market market) {
            if (mOnActionListener == null) {
                return;
            }
            mOnActionListener.onMarketClick(market);
        }

        @Override
        public void onOutcomeClick(String url) {
            if (mOnActionListener == null) {
                return;
            }
            mOnActionListener.onOutcomeClick(url);
        }

        @Override
        public void onDorroTia(boolean inOrOut, DorroTia selection) {
            if (mOnActionListener == null) {
                return;
            }
            mOnActionListener.onDorroTia(inOrOut, selection);
        }
    };
    private final View remainView;
    private final TelvaViaUseCase telvaViaUseCase;

    /**
     * Slider ranges per market id for the adapter's lifetime; setMarkets does not clear them, so a
     * slider keeps its range across refreshes.
     */
    private final SliderMarketPanel.SliderDelegate sliderDelegate = new SliderMarketPanel.SliderDelegate() {

        final HashMap<String, SliderRangeData> ranges = new HashMap<>();

        @NonNull
        @Override
        public SliderRangeData getRange(@NonNull String marketId) {
            // An unknown id gets a new default SliderRangeData that is not stored, so changes
            // persist only after putRange.
            SliderRangeData range = ranges.get(marketId);
            return (range == null ? new SliderRangeData() : range);
        }

        @Override
        public void putRange(@NonNull String marketId, @NonNull SliderRangeData range) {
            ranges.put(marketId, range);
        }
    };

    /**
     * Both subclasses pass null data and fill the list later through setMarkets.
     */
    @SuppressLint("InflateParams")
    public BaseEventDetailMarketListAdapter(
            Activity activity,
            int productType,
            @NonNull Event event,
            @NonNull Sport2 sportRule,
            @NonNull MarketDisplayModel.DisplayMode defaultMode,
            List<ShortcutItem> data,
            @NonNull TelvaViaUseCase telvaViaUseCase
    ) {
        super(data);
        mProductType = productType;
        mEvent = event;
        mSportRule = sportRule;
        this.defaultMode = defaultMode;
        this.context = activity;
        // Footer spacer whose height is set by updateFooterMelveDorViewBackgroundHeight to leave
        // room under the list.
        remainView = new View(context);
        remainView.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
        );
        this.telvaViaUseCase = telvaViaUseCase;
        // This spacer is an adapter footer view, separate from the FooterItem data row that
        // setMarkets appends last.
        addFooterView(remainView);
    }

    /**
     * Special items are checked first, so a special market of any kind becomes 21 and gets the
     * invisible holder. Otherwise the first matching check decides: multi 13, combo 12, slider 14,
     * correct score 15, any other market item 11. A FooterItem supplies its own type, e.g. 31 for
     * the empty-markets holder; other items fall to the base library.
     */
    @Override
    protected int getDefItemViewType(int position) {
        ShortcutItem item = getItem(position);
        if (item instanceof FooterItem) {
            return ((FooterItem) item).getViewType();
        }
        if (item instanceof MarketItem) {
            if (((MarketItem) item).isSpecialFor(mProductType)) {
                return 21;
            }
            if (item instanceof MarketItem.MultiMarketItem) {
                return 13;
            } else if (item instanceof MarketItem.ComboMarketItem) {
                return 12;
            } else if (item instanceof MarketItem.SliderMarketItem) {
                return 14;
            } else if (item instanceof MarketItem.CorrectScoreMarketItem) {
                return 15;
            } else {
                return 11;
            }
        }
        return super.getDefItemViewType(position);
    }

    /**
     * Types 12 and 13 reuse the simple layout with different holders; types not listed here,
     * including other footer types, get the library's default holder.
     */
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder;
        switch (viewType) {
            case 11:
                baseViewHolder = new SimpleViewHolder(getItemView(R.layout.spr_event_simple_new, parent),
                        mProductType, mSportRule, visibleMarketViewHolderCallback, outcomeInVerticalOrientations
                );
                break;
            case 12:
                baseViewHolder = new ComboViewHolder(getItemView(R.layout.spr_event_simple_new, parent),
                        mProductType, mSportRule, visibleMarketViewHolderCallback
                );
                break;
            case 13:
                baseViewHolder = new FakeComboViewHolder(
                        getItemView(R.layout.spr_event_simple_new, parent), mProductType, mSportRule,
                        visibleMarketViewHolderCallback, outcomeInVerticalOrientations
                );
                break;
            case 14:
                baseViewHolder = new SliderViewHolder(
                        getItemView(R.layout.spr_event_slider_item, parent),
                        mProductType,
                        mSportRule,
                        visibleMarketViewHolderCallback,
                        outcomeInVerticalOrientations,
                        this.sliderDelegate
                );
                break;
            case 15:
                baseViewHolder = new CorrectScoreViewHolder(
                        getItemView(R.layout.spr_event_correct_score_item, parent),
                        mProductType,
                        mSportRule,
                        visibleMarketViewHolderCallback,
                        outcomeInVerticalOrientations
                );
                break;
            case 31:
                baseViewHolder = new EmptyMarketsViewHolder(
                        getItemView(R.layout.spr_empty, parent)
                );
                break;
            case 21:
                baseViewHolder = new InvisibleMarketViewHolder(
                        getItemView(R.layout.spr_event_gone, parent)
                );
                break;
            default:
                baseViewHolder = super.onCreateDefViewHolder(parent, viewType);
        }
        return baseViewHolder;
    }

    /**
     * The list must be non-null, since addAll throws on null. The field keeps its identity, and
     * notifyDataSetChanged rebinds every row so each convert sees the new boosts.
     */
    public void setBoostMatch(List<LiveBoostMatchItem> list) {
        boostMatchList.clear();
        boostMatchList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds all items from markets and swaps them in at once. Each non-null market takes the
     * first matching kind: multi, combo, slider, correct score, else single. A new item inherits
     * the state of the old item stored for an equal market; the new maps replace the old only
     * after the loop, so lookups during the loop still see the previous call's items.
     */
    public void setMarkets(List<Market> markets, @NonNull FooterItem footerItem) {
        mMarkets.clear();

        List<Market> copyMarkets = new ArrayList<>(markets);

        List<ShortcutItem> list = new ArrayList<>();
        Map<Market, MarketItem.SingleMarketItem> singleMarketItemMap = new HashMap<>();
        Map<Market, MarketItem.MultiMarketItem> multiMarketItemMap = new HashMap<>();
        Map<Market, MarketItem.ComboMarketItem> comboMarketItemMap = new HashMap<>();
        Map<Market, MarketItem.SliderMarketItem> sliderMarketItemMap = new HashMap<>();
        Map<Market, MarketItem.CorrectScoreMarketItem> correctScoreMarketItemHashMap = new HashMap<>();

        // lastMulti is never reset by non-multi markets, so a multi market joins the latest group
        // whenever the keys match. Trace: A (multi, key k), B (combo), C (multi, key k) gives rows
        // [A+C, B]; C gets no row of its own.
        MarketItem.MultiMarketItem lastMulti = null;

        for (Market market : copyMarkets) {
            if (market == null) {
                continue;
            }

            if (MarketRules.isMulti(mSportRule, market.id)) {
                String key = MarketRules.getMultiKey(mSportRule, market);
                // key must be non-null once a group exists, since equals is called on it.
                if (lastMulti != null && key.equals(lastMulti.getKey())) {
                    lastMulti.getMarkets().add(market);
                } else {
                    // Only the group's first market is looked up, matching how the map is filled
                    // below.
                    MarketItem.MultiMarketItem oldItem = mMultiMarketsItems.get(market);
                    List<Market> marketsInComboType = new ArrayList<>();
                    marketsInComboType.add(market);

                    CharSequence title;
                    // Combo-titled ids use a fixed string for set winner and a combo title
                    // otherwise; every other multi uses the single-market title.
                    if (mSportRule.usesComboTitle(market.id)) {
                        if (MarketTitles.isSetWinner(market.id)) {
                            title = context.getString(R.string.common_functions__combo_market_title_set_winner);
                        } else {
                            title = MarketTitles.getComboTitle(market);
                        }
                    } else {
                        title = MarketTitles.getSingleTitle(mSportRule, market);
                    }
                    // The group list is mutable so later markets with the same key can be appended
                    // to it.
                    lastMulti = new MarketItem.MultiMarketItem(marketsInComboType, title, mEvent, mSportRule);

                    if (oldItem != null) {
                        lastMulti.setState(oldItem.getState());
                    }
                    multiMarketItemMap.put(market, lastMulti);
                    list.add(lastMulti);
                }
            } else if (mSportRule.isComboMarket(market.id)) {
                MarketItem.ComboMarketItem oldItem = mComboMarketItems.get(market);
                MarketItem.ComboMarketItem item = new MarketItem.ComboMarketItem(market, mEvent, mSportRule);

                if (oldItem != null) {
                    item.setState(oldItem.getState());
                }
                comboMarketItemMap.put(market, item);
                list.add(item);
            } else if (market.mode.equalsIgnoreCase("slider") && market.parameters.size() > 0) {
                MarketItem.SliderMarketItem oldItem = mSliderMarketItems.get(market);
                MarketItem.SliderMarketItem item = new MarketItem.SliderMarketItem(market, mEvent, mSportRule, null);

                if (oldItem != null) {
                    item.setState(oldItem.getState());
                }
                sliderMarketItemMap.put(market, item);
                list.add(item);

            } else if (mSportRule.isCorrectScoreMarket(market.id)) {
                MarketItem.CorrectScoreMarketItem oldItem = mCorrectScoreMarketItem.get(market);
                // A fresh display model starts from defaultMode; when an old item exists only its
                // odds, specifier, handicap and line are copied, and the item state is carried
                // separately below.
                MarketDisplayModel oldModel = null;
                if (oldItem != null) {
                    oldModel = oldItem.getModel();
                }
                MarketDisplayModel newModel = new MarketDisplayModel(market, defaultMode);

                if (oldModel != null) {
                    newModel.setOdds(oldModel.getOdds());
                    newModel.setSpecifier(oldModel.getSpecifier());
                    newModel.setHandicap(oldModel.getHandicap());
                    newModel.setLine(oldModel.getLine());
                }

                MarketItem.CorrectScoreMarketItem item =
                        new MarketItem.CorrectScoreMarketItem(market, mEvent, mSportRule, newModel);
                if (oldItem != null) {
                    item.setState(oldItem.getState());
                }
                correctScoreMarketItemHashMap.put(market, item);
                list.add(item);
            } else {
                MarketItem.SingleMarketItem oldItem = mSingleMarketItems.get(market);
                MarketItem.SingleMarketItem item = new MarketItem.SingleMarketItem(market, mEvent, mSportRule, false);
                if (oldItem != null) {
                    item.setState(oldItem.getState());
                }
                singleMarketItemMap.put(market, item);
                list.add(item);
            }
            mMarkets.add(market);
        }
        // The footer row always comes last, so even with no markets the list holds one row.
        list.add(footerItem);

        // Markets missing from this call drop out of the maps here, so their state cannot come
        // back later.
        mSingleMarketItems = singleMarketItemMap;
        mMultiMarketsItems = multiMarketItemMap;
        mComboMarketItems = comboMarketItemMap;
        mSliderMarketItems = sliderMarketItemMap;
        mCorrectScoreMarketItem = correctScoreMarketItemHashMap;
        this.setNewData(list);
    }

    /**
     * Height is in pixels, as for any LayoutParams; setting the params again makes the view lay
     * out anew.
     */
    public void updateFooterMelveDorViewBackgroundHeight(int height) {
        ViewGroup.LayoutParams params = remainView.getLayoutParams();
        params.height = height;
        remainView.setLayoutParams(params);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ShortcutItem item) {
        if (!(holder instanceof ViewHolder)) {
            return;
        }
        // A footer bound to the empty-markets holder hides it as soon as any row has a market type
        // from 11 to 15. Type 21 does not count, so a list of only special markets plus the
        // footer, types [21, 31], shows the empty state with the footer's data.
        if (item instanceof FooterItem && holder instanceof EmptyMarketsViewHolder) {
            boolean isParentEventEmpty = true;
            FooterItem footerItem = (FooterItem) item;
            EmptyMarketsViewHolder emptyMarketsViewHolder = (EmptyMarketsViewHolder) holder;
            for (int i = 0; i < getData().size(); i++) {
                switch (getItemViewType(i)) {
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                        isParentEventEmpty = false;
                        break;
                    default:
                        break;
                }
                if (!isParentEventEmpty) {
                    break;
                }
            }
            if (!isParentEventEmpty) {
                emptyMarketsViewHolder.hide();
            } else {
                emptyMarketsViewHolder.show(footerItem);
            }
            return;
        }
        if (item instanceof MarketItem) {
            MarketItem marketItem = (MarketItem) item;
            if (holder instanceof VisibleMarketViewHolder) {
                VisibleMarketViewHolder viewHolder = (VisibleMarketViewHolder) holder;
                // The header gets the boosts the item picks from the shared list plus its TelvaVia
                // value from the use case; the body then gets the whole list.
                viewHolder.onBindHeader(marketItem, marketItem.getBoostItems(boostMatchList), marketItem.getTelvaVia(telvaViaUseCase));
                viewHolder.onBind(marketItem, boostMatchList);
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Custom holders are told of recycling after the library's own handling; plain holders are
        // not.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).onViewRecycled();
        }
    }

    /**
     * Only replaces the field; items already built keep the event they were given until the next
     * setMarkets, and nothing is redrawn.
     */
    public void setEvent(@NonNull Event event) {
        mEvent = event;
    }

    /**
     * Null is allowed and makes the shared callback ignore clicks.
     */
    public void setOnActionListener(EventActionListener onActionListener) {
        mOnActionListener = onActionListener;
    }
}
