/*
 * Holds a sport's live tournaments as a flat list of rows, which one section of a sectioned
 * RecyclerView shows under a market-bar header. setSport loads the bar's market rules from
 * storage. setData takes the chosen rule, the boost banner and the tournaments, and buildRows
 * turns the tournaments into rows: each tournament row is followed by its events unless it is
 * collapsed. Socket messages then edit the events in place: onMarketMessage swaps a market's
 * outcomes, and onEventMessage drops events in live mode. showLoading, showEmpty and showError
 * swap every row for a single state row. Taps go out through TournamentListener, QuickMenuListener
 * and the market-rule callback.
 */
package tournament

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cruxlab.sectionedrecyclerview.lib.SectionAdapter
import com.elnetia.plugin.elmelio.data.BelvaDorHelper
import com.elnetia.plugin.elmelio.data.BelvaDorSpotEnum
import com.elnetia.plugin.elmelio.data.BoostResult
import com.elnetia.plugin.elmelio.data.Event
import com.elnetia.plugin.elmelio.data.Market
import com.elnetia.plugin.elmelio.data.SocketEventMessage
import com.elnetia.plugin.elmelio.data.SocketMarketMessage
import com.elnetia.plugin.elmelio.data.Sport
import com.elnetia.plugin.elmelio.data.Tournament
import com.elnetia.plugin.elmelio.live.data.AlnoNiaData
import com.elnetia.plugin.elmelio.live.data.LiveEventData
import com.elnetia.plugin.elmelio.live.data.LiveLoadingData
import com.elnetia.plugin.elmelio.live.data.LiveLoadingType
import com.elnetia.plugin.elmelio.live.data.LiveTournamentData
import com.elnetia.plugin.elmelio.live.data.LiveViewType
import com.elnetia.plugin.elmelio.type.RegularMarketRule
import com.renvato.app.android.R

/**
 * The live events of a sport grouped by tournament, as one section: its header is the market bar (the sport's quick
 * markets, the selected one marked, and the quick-menu button); its rows are the tournaments (tap folds one) and
 * their events with the selected market's odds, or one loading, empty or error row.
 */
class TournamentSectionAdapter(
    private val context: Context,
    private val listener: TournamentListener,
) : SectionAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder>(true, true) {

    /**
     * Invoked on a market-tab tap and by selectMarket; while it is unset, both do nothing.
     */
    private var marketRuleCallback: ((RegularMarketRule) -> Unit)? = null
    private var quickMenuListener: QuickMenuListener? = null
    /**
     * Read only by onEventMessage. It is off by default, so events stay listed whatever their
     * messages say.
     */
    private var liveMode = false
    private var sport: Sport? = null
    /**
     * The market whose odds the event rows show and whose tab is marked. It stays null until
     * setData or updateMarketRule, and while it is null no event row shows odds.
     */
    private var rule: RegularMarketRule? = null
    /**
     * The bar's tabs, one per rule loaded for the sport. It stays empty until setSport, so until
     * then the bar has no tabs and selectMarket finds nothing.
     */
    private var rules: List<RegularMarketRule> = emptyList()
    /**
     * Holds only tournaments that have at least one event. Each wrapper carries its own collapsed
     * flag, which survives buildRows but not setData, because setData builds new wrappers with
     * collapsed false.
     */
    private var tournaments: List<LiveTournamentData> = emptyList()
    private var boost = BoostResult()
    /**
     * Starts locked, so isBoosted gives false and no boost sign shows before setData.
     */
    private var locked = true
    /**
     * Starts as a single loading row, so the section shows a spinner before any data comes.
     */
    private var rows: List<AlnoNiaData> = listOf(LiveLoadingData(LiveViewType.LOADING, LiveLoadingType.LOADING))

    fun setMarketRuleCallback(callback: (RegularMarketRule) -> Unit) {
        marketRuleCallback = callback
    }

    fun setQuickMenuListener(listener: QuickMenuListener) {
        quickMenuListener = listener
    }

    /** Live mode: events that leave live play fold away as their messages come. */
    fun setLiveMode(live: Boolean) {
        liveMode = live
    }

    /** The sport whose quick markets the bar offers. */
    fun setSport(sport: Sport) {
        this.sport = sport
        // Rules are read per sport id for the live-events spot, and the bar is redrawn to show
        // them as tabs.
        rules = BelvaDorHelper.getFromStorage(context, BelvaDorSpotEnum.LIVE_PAGE_LIVE_EVENTS, sport.id)
        notifyHeaderChanged()
    }

    /** The market the quick menu chose, as if its tab was tapped. */
    fun selectMarket(marketId: String?) {
        // A marketId that matches no rule does nothing. A match goes to the same callback as a tab
        // tap, without the tab's check that it is already selected.
        rules.firstOrNull { it.marketId == marketId }?.let { marketRuleCallback?.invoke(it) }
    }

    fun setData(rule: RegularMarketRule, data: List<Tournament>, banner: BoostResult, isLocked: Boolean) {
        // The rule is stored and the bar redrawn first, so the rows that buildRows binds pick
        // their odds by the new rule.
        this.rule = rule
        notifyHeaderChanged()
        boost = banner
        locked = isLocked
        // Tournaments without events are dropped here. A tournament row's boost sign is asked with
        // a null event id, so it shows when any boost match names that tournament.
        tournaments = data.filter { it.events.isNotEmpty() }.map {
            LiveTournamentData(LiveViewType.TOURNAMENT, it, false, isBoosted(it.id, null))
        }
        buildRows()
    }

    /** Drops the events' markets until the newly selected market's odds come. */
    fun resetMarkets() {
        // Markets are cleared on the events themselves, so the rows show no odds until
        // onMarketMessage or setData brings them.
        tournaments.forEach { t -> t.tournament.events.forEach { it.markets = listOf() } }
        buildRows()
    }

    /**
     * Unlike setData, this keeps the events and their markets and changes only the marked tab and
     * the market each event row picks. A row whose event lacks the new rule's market shows no
     * odds.
     */
    fun updateMarketRule(rule: RegularMarketRule) {
        this.rule = rule
        notifyHeaderChanged()
        notifyDataSetChanged()
    }

    fun showLoading() = showState(LiveLoadingType.LOADING)

    fun showEmpty() = showState(LiveLoadingType.EMPTY)

    fun showError() = showState(LiveLoadingType.ERROR)

    /** A live odds change: the event's market (and line) takes the outcomes as they stand now. */
    fun onMarketMessage(message: SocketMarketMessage) {
        // A message for an event that this adapter does not list is ignored.
        val event = findEvent(message.eventId) ?: return
        // The message brings no description; when the market is already known, the old description
        // is carried over below.
        val changed = Market(message.marketId, message.marketSpecifier, null, message.status, message.outcomes)
        // A market is matched by id and specifier, and a null stored specifier counts as empty
        // text. Two lines of one market with different specifiers therefore stay apart, and a
        // message with an empty specifier replaces a stored market whose specifier is null.
        val index = event.markets.indexOfFirst { it.id == message.marketId && it.specifier.orEmpty() == message.marketSpecifier }
        // An unknown market is appended. A known one is swapped in a copy of the list, so the
        // event gets a new list rather than an edited one.
        event.markets = if (index < 0) event.markets + changed else event.markets.toMutableList().also {
            it[index] = changed.copy(desc = it[index].desc)
        }
        // Every row is redrawn, since the position of the event's row is not tracked.
        notifyDataSetChanged()
    }

    /**
     * A live event change: in live mode an event that no longer takes live bets folds away, with its tournament when
     * it was the last; the screen hears how many events are left.
     */
    fun onEventMessage(message: SocketEventMessage, keepEnded: Boolean) {
        // Nothing folds outside live mode, when the caller asks to keep ended events, or while the
        // event still takes live bets.
        if (!liveMode || keepEnded || message.canLiveBet) return
        val holder = tournaments.firstOrNull { t -> t.tournament.events.any { it.eventId == message.eventId } } ?: return
        // The event leaves its tournament, and then any tournament left empty leaves the list, so
        // every listed tournament still has events.
        holder.tournament.events = holder.tournament.events.filter { it.eventId != message.eventId }
        tournaments = tournaments.filter { it.tournament.events.isNotEmpty() }
        buildRows()
        // The count covers the events left in all tournaments, collapsed ones included. For
        // example, with tournaments of 3 and 2 events, removing one event reports 4.
        listener.onFoldChanged(tournaments.sumOf { it.tournament.events.size }, true, message.eventId)
    }

    private fun showState(type: LiveLoadingType) {
        // The tournaments stay stored, so the next buildRows, from resetMarkets or an event
        // message, brings their rows back.
        rows = listOf(LiveLoadingData(LiveViewType.LOADING, type))
        notifyDataSetChanged()
    }

    private fun buildRows() {
        // Each tournament row comes before its events, and a collapsed tournament adds only its
        // own row. For example, tournaments of 2 and 3 events with the second collapsed give 2+1+1
        // = 4 rows.
        rows = tournaments.flatMap { t ->
            listOf<AlnoNiaData>(t) + if (t.collapsed) emptyList() else t.tournament.events.map {
                LiveEventData(LiveViewType.EVENT, it, isBoosted(t.tournament.id, it.eventId))
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Gives false while locked or when the banner offers no boost. A null eventId asks about the
     * tournament as a whole, so any of its boost matches counts.
     */
    private fun isBoosted(tournamentId: String, eventId: String?): Boolean = !locked && boost.showUseBoost &&
        boost.boostMatchList.any { it.tournamentId == tournamentId && (eventId == null || it.eventId == eventId) }

    /**
     * Returns the first event with that id, searching the tournaments in list order.
     */
    private fun findEvent(eventId: String): Event? =
        tournaments.firstNotNullOfOrNull { t -> t.tournament.events.firstOrNull { it.eventId == eventId } }

    override fun getItemCount(): Int = rows.size

    /**
     * The view type is the LiveViewType ordinal, and onCreateItemViewHolder turns it back into the
     * enum, so the two must stay in step.
     */
    override fun getItemViewType(position: Int): Short = rows[position].viewType.ordinal.toShort()

    override fun onCreateItemViewHolder(parent: ViewGroup, type: Short): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (LiveViewType.entries[type.toInt()]) {
            LiveViewType.TOURNAMENT -> TournamentHolder(inflater.inflate(R.layout.spr_item_live_tournament, parent, false))
            LiveViewType.EVENT -> EventHolder(inflater.inflate(R.layout.spr_item_live_event, parent, false))
            LiveViewType.LOADING -> StateHolder(inflater.inflate(R.layout.spr_item_live_state, parent, false))
        }
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each row is bound by the holder that its view type created, so these casts hold as long
        // as the rows and getItemViewType agree.
        when (val row = rows[position]) {
            is LiveTournamentData -> (holder as TournamentHolder).bind(row)
            is LiveEventData -> (holder as EventHolder).bind(row)
            is LiveLoadingData -> (holder as StateHolder).bind(row)
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        MarketBarHolder(LayoutInflater.from(parent.context).inflate(R.layout.spr_item_live_market_bar, parent, false))

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) = (holder as MarketBarHolder).bind()

    private inner class MarketBarHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val markets: LinearLayout = view.findViewById<LinearLayout>(R.id.market_rules)!!

        init {
            // The quick-menu listener is read at tap time, so one set after this holder was made
            // still hears the tap.
            view.findViewById<View>(R.id.quick_menu)!!.setOnClickListener { quickMenuListener?.onQuickMenuClick() }
        }

        fun bind() {
            // The tabs are rebuilt on every bind, one per rule. A tab is selected when its rule's
            // data key equals the current rule's, and tapping the selected tab does nothing.
            markets.removeAllViews()
            rules.forEach { r ->
                val tab = LayoutInflater.from(markets.context).inflate(R.layout.spr_item_live_market_tab, markets, false) as TextView
                tab.text = r.name
                tab.isSelected = r.getDataKey() == rule?.getDataKey()
                tab.setOnClickListener { if (!tab.isSelected) marketRuleCallback?.invoke(r) }
                markets.addView(tab)
            }
        }
    }

    private inner class TournamentHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val name: TextView = view.findViewById<TextView>(R.id.tournament_name)!!
        private val fold: ImageView = view.findViewById<ImageView>(R.id.fold)!!
        private val boostSign: View = view.findViewById<View>(R.id.boost_sign)!!

        fun bind(row: LiveTournamentData) {
            name.text = row.tournament.name
            fold.setImageResource(if (row.collapsed) R.drawable.spr_ic_arrow_drop_down_black_24dp else R.drawable.spr_ic_arrow_drop_up_black_24dp)
            boostSign.visibility = if (row.showBoostSign) View.VISIBLE else View.GONE
            // The tap flips this wrapper's collapsed flag and rebuilds every row, so the
            // tournament's events leave or come back under it.
            itemView.setOnClickListener {
                row.collapsed = !row.collapsed
                buildRows()
            }
        }
    }

    private inner class EventHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val home: TextView = view.findViewById<TextView>(R.id.home_team)!!
        private val away: TextView = view.findViewById<TextView>(R.id.away_team)!!
        private val outcomes: LinearLayout = view.findViewById<LinearLayout>(R.id.outcomes)!!
        private val boostSign: View = view.findViewById<View>(R.id.boost_sign)!!

        fun bind(row: LiveEventData) {
            val event = row.event
            home.text = event.homeTeamName
            away.text = event.awayTeamName
            boostSign.visibility = if (row.showBoostSign) View.VISIBLE else View.GONE
            itemView.setOnClickListener { listener.onEventClick(event) }
            // An event without a sport id uses the adapter's sport, or empty text when no sport is
            // set.
            val sportId = event.sportId ?: sport?.id.orEmpty()
            itemView.findViewById<View>(R.id.match_tracker)!!.setOnClickListener { listener.onMatchTrackerClick(event.eventId, sportId) }
            itemView.findViewById<View>(R.id.stats)!!.setOnClickListener { listener.onStatsClick(event.eventId, sportId) }
            outcomes.removeAllViews()
            // Shows the event's first market that has the rule's market id, with the rule's
            // specifier too when the rule has one. No rule, or no such market, leaves the row
            // without odds.
            val market = rule?.let { r -> event.markets.firstOrNull { it.id == r.marketId && (r.specifier == null || it.specifier == r.specifier) } }
            market?.outcomes?.forEach { outcome ->
                val odds = LayoutInflater.from(outcomes.context).inflate(R.layout.spr_item_live_outcome, outcomes, false) as TextView
                // a closed market or outcome shows its odds locked
                val open = market.status == 0 && outcome.isActive == 1
                // Only market status 0 together with outcome isActive 1 counts as open. Any other
                // pair shows "-" on a disabled button.
                odds.text = if (open) outcome.odds else "-"
                odds.isEnabled = open
                outcomes.addView(odds)
            }
        }
    }

    private inner class StateHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val progress: ProgressBar = view.findViewById<ProgressBar>(R.id.progress)!!
        private val text: TextView = view.findViewById<TextView>(R.id.state_text)!!

        fun bind(row: LiveLoadingData) {
            // The spinner shows only while loading; the empty and error rows show text alone.
            progress.visibility = if (row.loadingType == LiveLoadingType.LOADING) View.VISIBLE else View.GONE
            text.setText(
                when (row.loadingType) {
                    LiveLoadingType.LOADING -> R.string.live_tournament__loading
                    LiveLoadingType.EMPTY -> R.string.live_tournament__empty
                    LiveLoadingType.ERROR -> R.string.live_tournament__error
                }
            )
            // Only the error row answers a tap, and it does so by asking the screen to load again.
            itemView.setOnClickListener { if (row.loadingType == LiveLoadingType.ERROR) listener.onRefresh() }
        }
    }
}
