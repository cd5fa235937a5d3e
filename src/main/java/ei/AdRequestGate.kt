package ei

import java.util.Collections

/** Lets a spot's ads be fetched once per run of the app: a request already answered is dropped. */
object AdRequestGate {

    private val answered = Collections.synchronizedSet(HashSet<AdRequestTracker.Request>())

    @JvmStatic
    fun shouldDrop(request: AdRequestTracker.Request): Boolean = request in answered

    @JvmStatic
    fun recordRequest(request: AdRequestTracker.Request) {
        answered.add(request)
    }
}
