package tracker

import di.AppRouter

/** An analytics event of a page's tracker and stats sheets: [track] logs the opening of [type] on [pageName]. */
class TrackerConfig private constructor(private val type: Type, private val pageName: String) {

    enum class Type(val eventName: String) {
        LiveMatchTracker("live_match_tracker"),
        Stats("stats"),
    }

    fun track() = AppRouter.analytics().logEvent(type.eventName, pageName)

    companion object {
        @JvmStatic
        fun create(type: Type, pageName: String): TrackerConfig = TrackerConfig(type, pageName)
    }
}
