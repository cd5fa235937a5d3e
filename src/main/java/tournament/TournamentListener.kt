package tournament

import com.elnetia.plugin.elmelio.data.Event

/** What a tournament list asks of its screen. */
interface TournamentListener {
    fun onScrollToTop()

    /** An event folded away (it left live play); [index]: how many events the list still shows. */
    fun onFoldChanged(index: Int, isFold: Boolean, eventID: String)

    fun onEventClick(event: Event)

    /** The error row was tapped: load again. */
    fun onRefresh()

    fun onMatchTrackerClick(eventId: String, sportId: String)

    fun onStatsClick(eventId: String, sportId: String)
}

/** The market bar's quick-menu button was tapped. */
interface QuickMenuListener {
    fun onQuickMenuClick()
}
