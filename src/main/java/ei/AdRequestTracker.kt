package ei

import di.AdPlacement

/** The ads requests the app made. */
object AdRequestTracker {

    /** A request for the ads of one spot. */
    data class Request(val spotId: AdPlacement)
}
