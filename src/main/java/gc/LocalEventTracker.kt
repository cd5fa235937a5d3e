package gc

import javax.inject.Inject
import timber.log.Timber

/** Records the screens' user events in the app's log. */
class LocalEventTracker @Inject constructor() {

    fun track(event: LoginFragmentEvent) {
        Timber.tag("FT_EVENT").i("%s", event)
    }
}
