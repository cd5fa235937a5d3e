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

    private val cooldownUntil = java.util.concurrent.ConcurrentHashMap<AdRequestTracker.Slot, Long>()

    /** Whether a slot's ads were fetched less than its cooldown ago (then the cached ad is shown). */
    @JvmStatic
    fun isInCooldown(slot: AdRequestTracker.Slot): Boolean = System.currentTimeMillis() < (cooldownUntil[slot] ?: 0L)

    @JvmStatic
    fun startCooldown(slot: AdRequestTracker.Slot) {
        cooldownUntil[slot] = System.currentTimeMillis() + slot.cooldownMillis
    }

    private val lastFetched = java.util.concurrent.ConcurrentHashMap<Any, Long>()

    /** Whether [key]'s request was made less than [cooldownMillis] ago. */
    @JvmStatic
    fun isInCooldown(key: Any, cooldownMillis: Long): Boolean {
        val last = lastFetched[key] ?: return false
        return System.currentTimeMillis() - last < cooldownMillis
    }

    /** Notes that [key]'s request was made now. */
    @JvmStatic
    fun record(key: Any) {
        lastFetched[key] = System.currentTimeMillis()
    }
}
