package ei

import di.AdPlacement

/** The ads requests the app made. */
object AdRequestTracker {

    /** A request for the ads of one spot. */
    data class Request(val spotId: AdPlacement)

    /** An ad slot fetched at most once per cooldown. */
    enum class Slot(val cooldownMillis: Long) {
        JalveDorBoost(10 * 60 * 1000L),
        JalveDorDalraRixOddsKey(10 * 60 * 1000L),
    }

    /** The quick panel's config request (its caller gives the cooldown). */
    object Config
}
