/*
 * Drives the home page's live events panel: it loads the sport list, builds sport and market tabs,
 * fetches the selected sport's live events together with boost info, and binds event rows into a
 * plain container rather than a scrolling list. Sport list success leads to tab building and
 * loadEvents; the events and boost results meet in a combined LiveData whose observer turns them
 * into a NewEvents panel request, and handlePanelRequest then binds or rebinds rows through
 * processRefresh. currentSport, currentMarket and eventAdapter are shared by the tab listeners,
 * the request handlers and the error handling. onCreate must run first, because it attaches the
 * observers before the first forced load.
 */
package com.elnetia.plugin.elmelio.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.renvato.app.android.R;
import com.google.android.material.tabs.TabLayout;
import com.dorrimex.android.common.extensions.LiveDataExtensions;
import com.elnetia.android.auth.AccountHelper;
import com.elnetia.android.data.BaseResponse;
import com.elnetia.android.data.SimpleResponseWrapper;
import com.elnetia.android.widget.RecyclerHelper;
import com.elnetia.plugin.elmelio.data.BoostInfo;
import com.elnetia.plugin.elmelio.data.Event;
import com.elnetia.plugin.elmelio.data.INTEventVOV2;
import com.elnetia.plugin.elmelio.data.OrderedSportItem;
import com.elnetia.plugin.elmelio.data.OrderedSportItemHelper;
import com.elnetia.plugin.elmelio.data.BelvaDorHelper;
import com.elnetia.plugin.elmelio.data.BelvaDorSpotEnum;
import com.elnetia.plugin.elmelio.data.ServerProductStatus;
import com.elnetia.plugin.elmelio.data.ServerProductStatusHelper;
import com.elnetia.plugin.elmelio.data.Sport;
import com.elnetia.plugin.elmelio.live.livepage.LivePageActivity;
import com.elnetia.plugin.elmelio.type.RegularMarketRule;
import com.elnetia.plugin.elmelio.widget.EventListener;
import com.elnetia.plugin.elmelio.widget.LoadingView;
import com.elnetia.plugin.elmelio.widget.PanelListener;

import api.BetApi;
import di.Navigator;
import e8.DimenUtils;

import ec.EventSkeletonBinding;
import ec.LivePanelContentBinding;
import ec.LivePanelRootBinding;
import ec.MarketPanelBinding;
import ec.MarketShimmerBinding;
import ec.MarketSkeletonBinding;

import ip.SportsConfig;
import s7.JsonParser2;
import sn.SkeletonHelper;
import uo.BoostInfoRepository;
import wi.MarketNames;
import xl.OutcomeTagUtils;
import yn.TitleBarItem;
import zk.EventAdapter;
import zn.EventViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;
import timber.log.Timber;

import retrofit2.Call;

import ub.TabSelectedListener;

/**
 * Once processRefresh registers this object, outcome tag changes arrive at onChange and become
 * periodic tick requests.
 */
public class LivePanelComponent extends LivePanelBase implements OutcomeTagUtils.ChangeCallback {
    /**
     * Host hooks: the panel asks it to filter each sport's stored markets before a new adapter
     * gets them, and reports resets, sport and market tab selections, live page openings and every
     * refreshed list of shown events.
     */
    public interface MarketCallback {
        void onOpenLivePage();

        List<RegularMarketRule> filterMarkets(@NonNull String sportId,
            @NonNull List<RegularMarketRule> markets);

        void onSportSelected(int position, @NonNull String name);

        void onMarketEventsChanged(RegularMarketRule market, @NonNull List<EventViewItem> events);

        void onMarketSelected(int position, @NonNull String name);

        void onReset();
    }

    /**
     * Values are posted to errorStatus; onErrorStatus resets the shown events and then maps each
     * state to a section layout and error view content.
     */
    private enum ErrorState {
        SERVER_SERVICE_DOWN,
        NO_SPORTS_OR_MARKET,
        NO_EVENTS,
        LOAD_SPORTS_ERROR,
        LOAD_EVENTS_ERROR,
    }

    /**
     * Records why loadEvents ran; in this class the value is only written to the log.
     */
    private enum LoadTrigger {
        SPORT_LIST_LOADED,
        SPORT_SELECTED,
        ERROR_VIEW_NO_EVENTS,
        ERROR_VIEW_LOAD_EVENTS_ERROR
    }

    private final Context context;
    private final LivePanelRootBinding rootBinding;
    private final MarketPanelBinding marketBinding;
    private final LivePanelContentBinding contentBinding;
    private final MarketShimmerBinding shimmerBinding;
    private final MarketSkeletonBinding marketSkeletonBinding;
    private final EventSkeletonBinding eventSkeletonBinding;

    @NonNull
    private final RecyclerHelper recyclerHelper;
    @NonNull
    private final BoostInfoRepository boostSource;
    @NonNull
    private final BetApi eventApi;
    @NonNull
    private final JsonParser2 jsonParser;
    @NonNull
    private final LivePanelComponent.MarketCallback callback;

    /**
     * The market-rule storage key, used when building adapters and market tabs and when fetching
     * rules after the sport list loads.
     */
    @NonNull
    private final BelvaDorSpotEnum spot = BelvaDorSpotEnum.MAIN_PAGE_LIVE_EVENTS;
    /**
     * Set from the events call callbacks and paired with boostState through combinedState.
     */
    @NonNull
    private final MutableLiveData<EventResponse> eventsResult = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<BoostInfoResponse> boostState = new MutableLiveData<>();
    /**
     * Joins the latest events result and boost result into one CombinedResponse, which showEvents
     * consumes.
     */
    @NonNull
    private final LiveData<CombinedResponse> combinedState = LiveDataExtensions.combine(
        eventsResult, boostState, CombinedResponse::new);
    /**
     * Kept as fields so that onDestroy removes exactly the observer instances that onCreate
     * registered.
     */
    @NonNull
    private final Observer<CombinedResponse> combinedObserver = this::showEvents;
    @NonNull
    private final MutableLiveData<ErrorState> errorStatus = new MutableLiveData<>();
    @NonNull
    private final Observer<ErrorState> statusObserver = this::onErrorStatus;

    private PanelListener panelListener;
    private EventListener eventListener;

    /**
     * Each call field is non-null only while its request is in flight, since onResponseComplete
     * and cancelRequests both clear it; loadSportsAndEvents reads these fields and
     * boostSubscription to decide whether a load is already running.
     */
    private Call<BaseResponse<List<Sport>>> sportsCall;
    private Call<BaseResponse<List<INTEventVOV2>>> eventsCall;

    /**
     * The boost fetch job, cleared when onBoostInfo delivers a value or when cancelRequests
     * cancels it.
     */
    private Job boostSubscription;

    /**
     * Holds the selected sport tab's tag and may be null; processRefresh, loadEvents and
     * openLivePage all do nothing useful without it.
     */
    @Nullable
    private Sport currentSport;
    @Nullable
    private RegularMarketRule currentMarket;
    /**
     * The adapter whose view holders are bound into the recycler helper's container; it is
     * replaced whenever a NewEvents request cannot reuse it.
     */
    @Nullable
    private EventAdapter eventAdapter;

    /**
     * When this is true at onResume, the flag is cleared and one periodic tick is queued before
     * the reload attempt.
     */
    private boolean pendingReload;

    /**
     * Takes the context from the root view and binds the shimmer and the two skeleton bindings to
     * layouts nested inside the market and content bindings before styling views; no data loads
     * until onCreate.
     */
    public LivePanelComponent(@NonNull LivePanelRootBinding rootBinding,
        @NonNull MarketPanelBinding marketBinding,
        @NonNull LivePanelContentBinding contentBinding,
        @NonNull BoostInfoRepository boostSource, @NonNull BetApi eventApi,
        @NonNull JsonParser2 jsonParser,
        @NonNull LivePanelComponent.MarketCallback callback) {
        this.context = rootBinding.getRoot().getContext();
        this.rootBinding = rootBinding;
        this.marketBinding = marketBinding;
        this.contentBinding = contentBinding;
        this.shimmerBinding = MarketShimmerBinding.bind(marketBinding.titleBarLayout.getRoot());
        this.marketSkeletonBinding = MarketSkeletonBinding.bind(
            marketBinding.skeletonLayout.getRoot());
        this.eventSkeletonBinding = EventSkeletonBinding.bind(
            contentBinding.skeletonLayout.getRoot());
        this.recyclerHelper = new RecyclerHelper(contentBinding.eventsContainer);
        this.boostSource = boostSource;
        this.eventApi = eventApi;
        this.jsonParser = jsonParser;
        this.callback = callback;

        initViews();
    }

    private void initViews() {
        SkeletonHelper.setup(shimmerBinding);
        // A null click listener still marks the skeleton roots clickable, so taps on a visible
        // skeleton are consumed instead of reaching the views beneath.
        marketSkeletonBinding.getRoot().setOnClickListener(null);
        eventSkeletonBinding.getRoot().setOnClickListener(null);

        // init error view
        final LoadingView errorView = contentBinding.loadingView;
        // The error view is restyled for the dark panel background and starts hidden;
        // setSectionVisibility and onErrorStatus decide when it appears.
        final int padding = DimenUtils.dp2px(context, 20);
        errorView.setPadding(0, padding, 0, padding);
        errorView.messageText.setTextColor(
            ContextCompat.getColor(context, R.color.text_type1_secondary));
        errorView.getErrorView().getTitle().setTextColor(Color.WHITE);
        errorView.setBackgroundResource(R.color.background_type2_primary);
        styleProgressBar(errorView.progressBar);
        errorView.setVisibility(View.GONE);
        // style retry button
        final Button retryButton = errorView.getErrorView().getButton();
        retryButton.setBackgroundResource(R.drawable.spr_green_btn_bg);
        retryButton.setTextColor(ContextCompat.getColor(context, R.color.absolute_type1));
        retryButton.setText(R.string.common_functions__retry);

        // init tab views
        rootBinding.sportTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Selecting a sport tab reloads that sport's market tabs and events, while selecting a
        // market tab only rebinds the rows already shown.
        rootBinding.sportTabs.addOnTabSelectedListener(sportTabListener);
        marketBinding.marketTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        marketBinding.marketTabs.addOnTabSelectedListener(marketTabListener);
        // init footer view
        contentBinding.allEventsText.setTextColor(
            context.getResources().getColor(R.color.brand_secondary_variable_type3));
        contentBinding.allEventsText.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            AppCompatResources.getDrawable(context, R.drawable.spr_ic_chevron_right_black_24dp),
            null);

        // setup click listeners
        final View.OnClickListener clickListener = v -> openLivePage(v);
        // The footer text and the live header share one listener, so both open the live page for
        // the current sport.
        contentBinding.allEventsText.setOnClickListener(clickListener);
        rootBinding.liveHeader.setOnClickListener(clickListener);
    }

    private void styleProgressBar(ProgressBar progressBar) {
        progressBar.setBackgroundResource(R.drawable.bg_circle_contained_text_type_2_primary);
        final int padding = DimenUtils.dp2px(context, 4);
        progressBar.setPadding(padding, padding, padding, padding);
        // The existing layout params are changed in place to a 40dp square, so the progress bar
        // must already have params when this runs.
        final int dimen = DimenUtils.dp2px(context, 40);
        progressBar.getLayoutParams().width = dimen;
        progressBar.getLayoutParams().height = dimen;
    }

    @Override
    protected void handleTitleBarRequest(@NonNull TitleBarRequest request) {
        // Title bar updates need a live adapter that holds a title bar item; otherwise the request
        // is dropped.
        final EventAdapter adapter = eventAdapter;
        if (adapter == null) return;
        final TitleBarItem titleBar = adapter.findItem(EventAdapter.TITLE_BAR);
        if (titleBar == null) return;
        // Periodic ticks only matter for markets whose title changes over time; explicit refresh
        // and stop requests always rebind the title bar.
        if (request instanceof TitleBarRequest.PeriodicTick && !adapter.getMarket().isTitleDynamic()) {
            return;
        }
        SkeletonHelper.bindTitleBar(shimmerBinding, titleBar.getTitle(), titleBar.getMarket().name,
            titleBar.getLeftLabel(), titleBar.getMiddleLabel(), titleBar.getRightLabel());
    }

    @Override
    protected void handlePanelRequest(@NonNull PanelRequest request) {
        try {
            // Any exception while binding hides every section of the panel rather than leaving a
            // half-bound list on screen.
            processRefresh(request);
        } catch (Exception e) {
            Timber.tag("FT_LIVE_PANEL").e(e, "error to show events");
            setSectionVisibility(false, false, false, false, false, false, false);
        }
    }

    private void processRefresh(@NonNull PanelRequest request) {
        Timber.tag("FT_LIVE_PANEL").d("processRefreshEventList: %s", request);
        // Both a sport and a market are required; NO_SPORTS_OR_MARKET makes onErrorStatus hide the
        // whole panel.
        final String sportId = currentSport != null ? currentSport.id : null;
        final RegularMarketRule market = currentMarket;
        if (sportId == null || market == null) {
            errorStatus.setValue(ErrorState.NO_SPORTS_OR_MARKET);
            return;
        }

        if (request instanceof PanelRequest.NewEvents) {
            final PanelRequest.NewEvents req = (PanelRequest.NewEvents) request;
            // Results for a sport other than the selected one are stale, for example a response
            // that arrives after the user switched tabs, so they are dropped.
            if (!sportId.equals(req.sportId)) {
                return;
            }
            final EventAdapter adapter;
            final List<EventViewHolder> reusableItems;
            // The adapter is reused only for the same sport and the same event count, so its view
            // holders can be handed back to createEventViewItems; any other case clears the
            // container and builds a new adapter.
            if (isAdapterCurrent(eventAdapter, req)) {
                callback.onReset();
                adapter = eventAdapter;
                adapter.setBoostInfo(req.boostInfo);
                reusableItems = viewHolders(adapter);
            } else {
                // resetEvents must run before the new adapter is assigned, because it releases the
                // old adapter and recycles its holders through the eventAdapter field.
                resetEvents();
                adapter = createEventAdapter(req);
                reusableItems = null;
            }
            // When reusableItems is null, every row gets a fresh holder from createViewHolder.
            final List<EventViewItem> items = createEventViewItems(
                req.events, reusableItems, flag -> createViewHolder(adapter, flag));
            // Items go in before the market so that later binding uses both the new data and the
            // selected market.
            adapter.setItems(items);
            adapter.setMarket(market);
            eventAdapter = adapter;
            final List<EventViewItem> mShownItems = viewItems(adapter);
            // Each shown row is bound at its index and then attached to the container; attach
            // reports true only when the view was newly added.
            for (int i = 0, count = mShownItems.size(); i < count; ++i) {
                final EventViewItem item = mShownItems.get(i);
                adapter.onBindViewHolder(item.viewHolder, i);
                if (recyclerHelper.attach(item.viewHolder.itemView)) {
                    Timber.tag("FT_LIVE_PANEL").d("we added a new view, index: %s", i);
                }
            }
            submitTitleBarRequest(TitleBarRequest.RefreshTitleBar.INSTANCE);
            notifyMarketChanged(adapter);
            // Registering here means outcome tag changes trigger onChange only after a list has
            // actually been shown.
            OutcomeTagUtils.register(this);
        } else if (request instanceof PanelRequest.MarketSelected) {
            // A market selection that no longer matches currentMarket is stale and is ignored.
            if (!TextUtils.equals(((PanelRequest.MarketSelected) request).market.id, market.id)) {
                return;
            }
            final EventAdapter adapter = eventAdapter;
            if (adapter == null) return;
            // The adapter may still hold another sport's events while a new sport loads; rebinding
            // those rows with this market is skipped.
            if (!TextUtils.equals(adapter.getSportId(), sportId)) return;

            // The current rows are rebound in place under the new market and the title bar is told
            // to stop, without creating any holders.
            callback.onReset();
            adapter.setMarket(market);
            final List<EventViewItem> shownItems = viewItems(adapter);
            for (int i = 0, count = shownItems.size(); i < count; ++i) {
                adapter.onBindViewHolder(shownItems.get(i).viewHolder, i);
            }
            submitTitleBarRequest(TitleBarRequest.StopTitleBar.INSTANCE);
            notifyMarketChanged(adapter);
        } else {
            // Remaining requests, such as periodic ticks and polling stops, only rebind the rows
            // already shown.
            final EventAdapter adapter = eventAdapter;
            if (adapter == null) return;
            final List<EventViewItem> shownItems = viewItems(adapter);
            for (int i = 0, count = shownItems.size(); i < count; ++i) {
                adapter.onBindViewHolder(shownItems.get(i).viewHolder, i);
            }
            submitTitleBarRequest(TitleBarRequest.PeriodicTick.INSTANCE);
        }
        // This is reached only when a branch did not return early; it shows tabs, rows and footer
        // and hides the skeleton and error view.
        setSectionVisibility(true, true, true, true, true, false, false);
    }

    private EventViewHolder createViewHolder(EventAdapter adapter, Integer flag) {
        // The flag is ignored, so every row uses view type 0 with the container as its parent.
        return adapter.onCreateViewHolder(recyclerHelper.getContainer(), 0);
    }

    private void notifyMarketChanged(EventAdapter adapter) {
        callback.onMarketEventsChanged(adapter.getMarket(), viewItems(adapter));
    }

    private EventAdapter createEventAdapter(PanelRequest.NewEvents req) {
        final EventAdapter adapter;
        adapter = new EventAdapter(
            context,
            req.sportId,
            eventListener,
            panelListener,
            jsonParser);
        // Markets come from local storage for this sport and pass through the host's filter before
        // the adapter sees them.
        final List<RegularMarketRule> markets = BelvaDorHelper.getFromStorage(
            context, spot, req.sportId);
        adapter.setMarkets(callback.filterMarkets(req.sportId, markets));
        adapter.setBoostInfo(req.boostInfo);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // A full data change stops polling through the panel request queue.
                submitPanelRequest(PanelRequest.StopPolling.INSTANCE);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                // A range change rebinds only the affected shown rows; a failure is logged so it
                // does not escape the adapter's notification call.
                try {
                    bindChangedItems(adapter, positionStart, itemCount);
                } catch (Throwable t) {
                    Timber.tag("FT_LIVE_PANEL").e(t, "onItemRangeChanged");
                }
            }
        });
        return adapter;
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);
        // A queued reload first triggers one rebind tick, and the non-forced load after it is
        // skipped while any request is still in flight.
        if (pendingReload) {
            pendingReload = false;
            onChange();
        }
        loadSportsAndEvents(false);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
        // The observers are attached before the forced first load, so results from that load reach
        // showEvents and onErrorStatus.
        combinedState.observe(owner, combinedObserver);
        errorStatus.observe(owner, statusObserver);
        loadSportsAndEvents(true);
    }

    @Override
    public void onChange() {
        // Outcome tag changes are funnelled into the same request queue as other refreshes, so
        // binding stays in handlePanelRequest.
        submitPanelRequest(PanelRequest.PeriodicTickRequest.INSTANCE);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        combinedState.removeObserver(combinedObserver);
        errorStatus.removeObserver(statusObserver);
        // Requests are cancelled and listeners cleared before resetEvents, so no late callback
        // binds into views that are being recycled.
        cancelRequests();
        if (eventAdapter != null) {
            eventAdapter.release();
        }
        eventListener = null;
        panelListener = null;
        resetEvents();
    }

    /* Listeners */

    private final TabLayout.OnTabSelectedListener sportTabListener = new TabSelectedListener() {
        @Override
        public void onTabSelected(@NonNull TabLayout.Tab tab) {
            // currentSport is set even when the tag is null; in that case nothing is loaded, and
            // later loads report NO_SPORTS_OR_MARKET.
            final Sport sport = (Sport) tab.getTag();
            currentSport = sport;
            Timber.tag("FT_LIVE_PANEL").d("set currentSport: %s", sport);
            if (sport == null) return;
            // The outgoing adapter's events are cached before the new sport's cached events are
            // loaded, carrying over the current boost info.
            saveEventsToCache(eventAdapter);
            loadEventsFromCache(sport.id, eventAdapter != null ? eventAdapter.getBoostInfo() : null);
            // Market tabs are rebuilt first because loadEvents reports NO_SPORTS_OR_MARKET while
            // currentMarket is null; if the new sport has no stored markets, the previous tabs and
            // currentMarket stay.
            loadMarketTabs(sport);
            loadEvents(LoadTrigger.SPORT_SELECTED);
            callback.onSportSelected(tab.getPosition(), sport.name);
        }
    };

    private final TabLayout.OnTabSelectedListener marketTabListener = new TabSelectedListener() {
        @Override
        public void onTabSelected(@NonNull TabLayout.Tab tab) {
            final RegularMarketRule market = (RegularMarketRule) tab.getTag();
            // A null tag clears currentMarket and skips the rebind and the host notification.
            currentMarket = market;
            Timber.tag("FT_LIVE_PANEL").d("set currentMarket: %s", market);
            if (market == null) return;
            submitPanelRequest(new PanelRequest.MarketSelected(market));
            callback.onMarketSelected(tab.getPosition(), market.getDataKey());
        }
    };

    private void openLivePage(View v) {
        final Sport sport = currentSport;
        if (sport == null) return;
        final Intent intent = new Intent(v.getContext(), LivePageActivity.class);
        // The live page receives the selected sport's id under this extra key; with no sport
        // selected, nothing opens.
        intent.putExtra("key_sport_id", sport.id);
        Navigator.startActivity(v.getContext(), intent);

        callback.onOpenLivePage();
    }

    private void onEventsRetry(View v) {
        // Used by the error view after a failed events load; it reloads events for the current
        // sport and market.
        loadEvents(LoadTrigger.ERROR_VIEW_LOAD_EVENTS_ERROR);
    }

    private void onSportsRetry(View v) {
        loadSportsAndEvents(true);
    }

    private void onNoEventsRetry(View v) {
        final LoadingView errorView = (LoadingView) v;
        // The retry listener is cleared first so it fires once; onErrorStatus installs it again if
        // NO_EVENTS comes back.
        errorView.setOnRetryListener(null);
        loadEvents(LoadTrigger.ERROR_VIEW_NO_EVENTS);
    }

    public void updateItemLabel(int position, String labelText) {
        final EventAdapter adapter = eventAdapter;
        if (adapter == null) return;
        // Positions outside the adapter's current item count are ignored.
        if (position < 0 || position >= adapter.getItemCount()) return;
        adapter.setItemLabel(position, labelText);
    }

    public void refreshEvent(Event event) {
        final EventAdapter adapter = eventAdapter;
        if (adapter == null) return;
        final String sportId = adapter.getSportId();
        if (sportId == null) return;
        // The merged list goes through the normal NewEvents path with the adapter's own sport and
        // boost info.
        submitPanelRequest(new PanelRequest.NewEvents(sportId, mergeEvent(adapter, event), adapter.getBoostInfo()));
    }

    /** The adapter's events with [event] in place of the one of its id, or added last when it is new. */
    private List<Event> mergeEvent(EventAdapter adapter, Event event) {
        // Example: for shown events [a, b, c], an update to b gives [a, b', c] and keeps the
        // count, so isAdapterCurrent reuses the adapter, while a new d gives four events and
        // forces a rebuild.
        final List<Event> events = new ArrayList<>(viewItems(adapter));
        for (int i = 0; i < events.size(); i++) {
            if (TextUtils.equals(events.get(i).eventId, event.eventId)) {
                events.set(i, event);
                return events;
            }
        }
        events.add(event);
        return events;
    }

    /* UI Helpers */

    private void bindChangedItems(EventAdapter adapter, int positionStart, int itemCount) {
        List<EventViewItem> shownList = viewItems(adapter);
        final int length = shownList.size();
        // Example: positionStart 2 and itemCount 3 bind rows 2, 3 and 4, which needs at least five
        // shown rows; a range that overruns is skipped entirely.
        final int positionEnd = positionStart + itemCount - 1;
        if (positionStart < 0 || positionEnd >= length) return;
        while (positionStart <= positionEnd) {
            adapter.onBindViewHolder(shownList.get(positionStart).viewHolder, positionStart);
            positionStart += 1;
        }

        // The title bar tick follows every in-range change, even when itemCount is 0 and no row
        // was rebound.
        submitTitleBarRequest(TitleBarRequest.PeriodicTick.INSTANCE);
    }

    private void showSportTabs(@NonNull List<Sport> sports) {
        // The tab that matches the current sport id is preselected while the tabs are added again.
        final String sportId = currentSport != null ? currentSport.id : null;
        final TabLayout tabLayout = rootBinding.sportTabs;
        tabLayout.removeAllTabs();
        for (Sport sport : sports) {
            TabLayout.Tab tab = tabLayout.newTab()
                .setText(sport.name)
                .setTag(sport);
            final boolean isSelected = TextUtils.equals(sport.id, sportId);
            if (isSelected) {
                Timber.tag("FT_LIVE_PANEL").d("set preferred sport: %s", sport);
            }
            tabLayout.addTab(tab, isSelected);
        }
        // no preferred sport selected, select the first one
        if (tabLayout.getSelectedTabPosition() == -1) {
            // If no tab matched, the first one is selected; an empty tab layout leaves nothing
            // selected.
            final TabLayout.Tab tab = tabLayout.getTabAt(0);
            if (tab == null) return;
            tabLayout.selectTab(tab);
        }
    }

    private void loadMarketTabs(@NonNull Sport sport) {
        final List<RegularMarketRule> markets = BelvaDorHelper.getFromStorage(
            context, spot, sport.id);
        // With no stored markets, the existing market tabs are left untouched.
        if (markets.isEmpty()) return;
        final TabLayout tabLayout = marketBinding.marketTabs;
        // The previous market is kept across sports when a market with the same data key exists;
        // otherwise the first tab is chosen.
        final String marketKey = currentMarket != null ? currentMarket.getDataKey() : null;
        tabLayout.removeAllTabs();
        for (RegularMarketRule market : markets) {
            tabLayout.addTab(
                tabLayout.newTab()
                    .setTag(market)
                    .setText(MarketNames.getDisplayName(market)),
                TextUtils.equals(marketKey, market.getDataKey()));
        }
        // no preferred market selected
        if (tabLayout.getSelectedTabPosition() == -1) {
            final TabLayout.Tab tab = tabLayout.getTabAt(0);
            if (tab == null) return;
            tabLayout.selectTab(tab);
        }
    }

    private void resetEvents() {
        // The container is cleared and the host notified even when there is no adapter;
        // eventAdapter itself is not cleared here.
        recyclerHelper.reset();
        callback.onReset();
        final EventAdapter adapter = eventAdapter;
        if (adapter == null) return;
        adapter.release();
        for (EventViewItem event : viewItems(adapter)) {
            event.viewHolder.onViewRecycled();
        }
    }

    /**
     * root toggles all three bindings at once, and the title bar shimmer follows the marketTab
     * flag.
     */
    private void setSectionVisibility(boolean root,
        boolean sportTab,
        boolean marketTab,
        boolean eventsLayout,
        boolean eventsView,
        boolean skeletonView,
        boolean errorView) {
        rootBinding.getRoot().setVisibility(root ? View.VISIBLE : View.GONE);
        marketBinding.getRoot().setVisibility(root ? View.VISIBLE : View.GONE);
        contentBinding.getRoot().setVisibility(root ? View.VISIBLE : View.GONE);
        rootBinding.sportTabs.setVisibility(sportTab ? View.VISIBLE : View.GONE);
        marketBinding.marketTabs.setVisibility(marketTab ? View.VISIBLE : View.GONE);
        shimmerBinding.getRoot().setVisibility(marketTab ? View.VISIBLE : View.GONE);
        if (eventsLayout) {
            recyclerHelper.show();
        } else {
            recyclerHelper.hide();
        }
        contentBinding.allEventsText.setVisibility(eventsView ? View.VISIBLE : View.GONE);
        if (skeletonView) {
            showSkeleton();
        } else {
            hideSkeleton();
        }
        contentBinding.loadingView.setVisibility(errorView ? View.VISIBLE : View.GONE);
    }

    /* Data */

    private void onBoostInfo(BoostInfo response) {
        // Clearing the job marks the boost fetch as finished for the isLoading check in
        // loadSportsAndEvents.
        boostState.setValue(new BoostInfoResponse(response));
        boostSubscription = null;
    }

    /**
     * Sports follow the stored order, and any sport missing from it is dropped; for example,
     * sports [A, B, C] with a stored order [C, X, A] give [C, A]. For duplicate ids, the last
     * sport in src wins.
     */
    private List<Sport> orderSports(List<Sport> src) {
        final List<Sport> results = new ArrayList<>();
        final HashMap<String, Sport> srcMap = new HashMap<>();
        for (Sport sport : src) {
            srcMap.put(sport.id, sport);
        }
        for (OrderedSportItem sportItem : OrderedSportItemHelper.getFromStorage(context, 1)) {
            final Sport sport = srcMap.get(sportItem.id);
            if (sport == null) continue;
            results.add(sport);
        }
        return results;
    }

    private void showEvents(CombinedResponse combinedResponse) {
        final EventResponse event = combinedResponse.eventResponse;
        // A failed events load becomes LOAD_EVENTS_ERROR, whatever the boost result.
        if (!event.success) {
            errorStatus.postValue(ErrorState.LOAD_EVENTS_ERROR);
            return;
        }
        final String sportId = event.sportId;
        final List<Event> mEvents = event.events;
        // A missing sport id, or a null or empty event list, is treated as no live events.
        if (TextUtils.isEmpty(sportId) || mEvents == null || mEvents.isEmpty()) {
            errorStatus.postValue(ErrorState.NO_EVENTS);
            return;
        }
        // Binding does not happen here; it is queued as a NewEvents request with the boost info
        // from the same combined result.
        submitPanelRequest(new PanelRequest.NewEvents(
            sportId, mEvents, combinedResponse.boostResponse.boostInfo));
    }

    private void onErrorStatus(ErrorState status) {
        Timber.tag("FT_LIVE_PANEL").d("onErrorStatus: %s", status);
        // Rows are cleared for every error state before the matching layout is shown.
        resetEvents();
        final LoadingView errorView = contentBinding.loadingView;
        switch (status) {
            case SERVER_SERVICE_DOWN:
                // A service outage shows only the error message and no tabs.
                setSectionVisibility(true, false, false, true, false, false, true);
                errorView.showErrorMessage(R.string.wap_home__failed_to_load_game_tip);
                break;
            case NO_SPORTS_OR_MARKET:
                setSectionVisibility(false, false, false, false, false, false, false);
                break;
            case NO_EVENTS:
                setSectionVisibility(true, true, false, false, true, false, true);
                final Sport sport = currentSport;
                errorView.showEmpty(sport == null
                    ? context.getString(R.string.common_functions__no_live_game)
                    : context.getString(R.string.common_functions__no_vsport_live_game,
                    sport.name));
                // Only the no-events state uses the retry listener; the load-error states make the
                // whole error view clickable instead.
                errorView.setOnRetryListener(this::onNoEventsRetry);
                break;
            case LOAD_SPORTS_ERROR:
                setSectionVisibility(true, true, false, false, false, false, true);
                errorView.showError();
                errorView.setOnClickListener(this::onSportsRetry);
                break;
            case LOAD_EVENTS_ERROR:
                setSectionVisibility(true, true, true, true, true, false, true);
                errorView.showError();
                errorView.setOnClickListener(this::onEventsRetry);
                break;
        }
    }

    public void loadSportsAndEvents(boolean force) {
        // A load counts as running while any of the sport call, events call or boost job is
        // pending.
        final boolean isLoading =
            sportsCall != null || eventsCall != null || boostSubscription != null;
        Timber.tag("FT_LIVE_PANEL").d("loadSportListAndEvents, force: %s, isLoading: %s", force, isLoading);

        if (!force && isLoading) {
            return;
        }

        // The skeleton shows only when needsReload says the current rows cannot stay, which is
        // always the case on a forced load.
        setSectionVisibility(true, true, true, true, true,
            needsReload(force, currentSport), false);
        // In-flight requests are cancelled before the new sport list request so older callbacks
        // cannot overwrite newer state.
        cancelRequests();

        sportsCall = eventApi.getSportList(null, 1, null, "1", null, false);
        sportsCall.enqueue(new SimpleResponseWrapper<List<Sport>>() {
            @Override
            public void onResponseComplete() {
                sportsCall = null;
            }

            @Override
            public void onSuccess(@NonNull List<Sport> response) {
                // The response message can carry a product status; when live events are not in
                // service, the panel shows the outage state instead of tabs.
                final ServerProductStatus status =
                    ServerProductStatusHelper.getServerProductStatus(getMessage());
                if (status != null && !status.isInServing(ServerProductStatus.Product.LIVE_EVENTS)) {
                    errorStatus.setValue(ErrorState.SERVER_SERVICE_DOWN);
                    return;
                }
                // Sports are filtered before ordering, so unsupported or invalid sports never
                // reach the tabs.
                final List<Sport> mSports = orderSports(filterValidSports(response));
                if (mSports.isEmpty()) {
                    errorStatus.setValue(ErrorState.NO_SPORTS_OR_MARKET);
                    return;
                }
                // Only show sport tabs when they are changed
                if (isSportTabsChanged(mSports)) {
                    showSportTabs(mSports);
                }
                // Events load for the current selection whether or not the tabs were rebuilt.
                loadEvents(LoadTrigger.SPORT_LIST_LOADED);
                updateEventCount(mSports);
                // Market rules are fetched for the listed sports, which are the rules that
                // loadMarketTabs and createEventAdapter read back from storage.
                BelvaDorHelper.fetchBySports(context, spot, mSports);
            }

            @Override
            public void onFailure(Throwable t) {
                errorStatus.setValue(ErrorState.LOAD_SPORTS_ERROR);
            }

            private void updateEventCount(List<Sport> sports) {
                // The footer count is the sum of eventSize over the shown sports only.
                int size = 0;
                for (Sport sport : sports) {
                    size += sport.eventSize;
                }
                contentBinding.allEventsText.setText(
                    context.getResources()
                        .getString(R.string.live__all_events, String.valueOf(size)));
            }
        });
    }

    private List<Sport> filterValidSports(List<Sport> src) {
        final List<Sport> list = new ArrayList<>();
        for (Sport sport : src) {
            // Null, invalid and unsupported sports are skipped; each kept sport is corrected in
            // place by fixData.
            if (sport == null || !sport.isValid()) continue;
            if (!SportsConfig.getInstance().isSupported(sport.id)) continue;
            sport.fixData();
            list.add(sport);
        }
        return list;
    }

    private boolean isAdapterCurrent(EventAdapter adapter, PanelRequest.NewEvents req) {
        if (adapter == null) return false;
        if (!TextUtils.equals(adapter.getSportId(), req.sportId)) return false;
        // Example: same sport with 5 current rows and 5 new events counts as current; 5 rows and 6
        // events does not.
        return adapter.getData().size() == req.events.size();
    }

    private void loadEvents(LoadTrigger trigger) {
        Timber.tag("FT_LIVE_PANEL").d("loadEvents, source: %s", trigger);
        final Sport sport = currentSport;
        final RegularMarketRule market = currentMarket;
        // The error is posted rather than set, unlike most other paths.
        if (sport == null || market == null) {
            errorStatus.postValue(ErrorState.NO_SPORTS_OR_MARKET);
            return;
        }
        setSectionVisibility(true, true, true, true, true,
            needsReload(false, sport), false);
        // Any pending sport, events or boost request is cancelled, so only the latest loadEvents
        // call delivers results.
        cancelRequests();

        eventsCall = eventApi.getLiveEvents(sport.id);
        eventsCall.enqueue(new SimpleResponseWrapper<List<INTEventVOV2>>() {
            @Override
            public void onResponseComplete() {
                eventsCall = null;
            }

            @Override
            public void onSuccess(@NonNull List<INTEventVOV2> response) {
                final List<Event> events = new ArrayList<>();
                for (INTEventVOV2 eventVOV2 : response) {
                    events.add(eventVOV2.toEvent());
                }
                // The response is tagged with the sport captured when the call started, so
                // processRefresh can drop it if the selection has since changed.
                eventsResult.setValue(new EventResponse(true, sport.id, events));
            }

            @Override
            public void onFailure(Throwable t) {
                Timber.tag("FT_LIVE_PANEL").e(t, "failed to load events");
                // A failure still sets a value, so the combined state can produce a result and
                // show the load error.
                eventsResult.setValue(new EventResponse(false, sport.id, null));
            }
        });

        // Logged-in users fetch boost info asynchronously; otherwise a null boost result is set at
        // once so the combined state is not left waiting on it.
        if (AccountHelper.getInstance().isLogin()) {
            boostSubscription = boostSource.fetchBoostInfo(this::onBoostInfo);
        } else {
            boostState.setValue(new BoostInfoResponse(null));
        }
    }

    private void cancelRequests() {
        // Each handle is nulled after cancelling, so the loading check in loadSportsAndEvents sees
        // nothing in flight.
        if (sportsCall != null) {
            sportsCall.cancel();
            sportsCall = null;
        }
        if (eventsCall != null) {
            eventsCall.cancel();
            eventsCall = null;
        }
        if (boostSubscription != null) {
            boostSubscription.cancel((CancellationException) null);
            boostSubscription = null;
        }
    }

    public void setPanelListener(PanelListener panelListener) {
        this.panelListener = panelListener;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    private boolean needsReload(boolean forceReload, @Nullable Sport sport) {
        // Example: not forced, with an adapter holding 3 rows for sport "x", selecting sport "y"
        // returns true and shows the skeleton, while reselecting "x" returns false.
        if (forceReload) return true;
        final EventAdapter adapter = eventAdapter;
        if (adapter == null) return true;
        if (adapter.getItemCount() < 1) return true;
        return sport != null && !TextUtils.equals(adapter.getSportId(), sport.id);
    }

    private void showSkeleton() {
        showSkeletonView(marketSkeletonBinding.getRoot(), marketSkeletonBinding.shimmerLayout);
        showSkeletonView(eventSkeletonBinding.getRoot(), eventSkeletonBinding.shimmerLayout);
    }

    private void hideSkeleton() {
        hideSkeletonView(marketSkeletonBinding.getRoot(), marketSkeletonBinding.shimmerLayout);
        hideSkeletonView(eventSkeletonBinding.getRoot(), eventSkeletonBinding.shimmerLayout);
    }

    private boolean isSportTabsChanged(List<Sport> mSports) {
        // A different tab count, a missing tab or an unequal tag counts as changed; an exception
        // while checking is treated as changed as well.
        if (mSports == null) return false;
        final int newCount = mSports.size();
        if (rootBinding.sportTabs.getTabCount() != newCount) return true;
        for (int i = 0; i < newCount; ++i) {
            try {
                final TabLayout.Tab tab = rootBinding.sportTabs.getTabAt(i);
                if (tab == null) return true;
                final boolean isEqual = mSports.get(i)
                    .equals((Sport) tab.getTag());
                if (!isEqual) return true;
            } catch (Throwable t) {
                Timber.tag("FT_LIVE_PANEL").e(t);
                return true;
            }
        }
        return false;
    }

    private static void hideSkeletonView(View root, ShimmerFrameLayout shimmerLayout) {
        // isShown also checks ancestor visibility, so an already-hidden skeleton is left alone;
        // otherwise it fades out over 100 ms before the shimmer stops.
        if (!root.isShown()) return;
        root.clearAnimation();
        root.animate().alpha(0)
            .setDuration(100)
            .withEndAction(() -> finishHideSkeleton(shimmerLayout, root))
            .start();
    }

    private static void finishHideSkeleton(ShimmerFrameLayout shimmerLayout, View root) {
        shimmerLayout.stopShimmer();
        root.setVisibility(View.GONE);
    }

    private static void showSkeletonView(@NonNull View root,
        @NonNull ShimmerFrameLayout shimmerLayout) {
        // The fade-in starts by making the view visible at alpha 0 and starting the shimmer, then
        // raises alpha to 1 over 50 ms.
        if (root.isShown()) return;
        root.clearAnimation();
        root.animate().alpha(1)
            .setDuration(50)
            .withStartAction(() -> startShowSkeleton(root, shimmerLayout))
            .start();
    }

    private static void startShowSkeleton(View root, ShimmerFrameLayout shimmerLayout) {
        // Alpha is reset to 0 first, so a view left at alpha 1 does not flash before the fade-in.
        root.setAlpha(0);
        root.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();
    }
}
