package cache

import com.elnetia.plugin.elmelio.data.Event

/** The live panel's last events per sport, kept while its owner lives, so that a sport tab shows them at once. */
object EventCache {
    private val events = mutableMapOf<String, List<Event>>()

    @JvmStatic
    fun getEvents(sportId: String): List<Event>? = synchronized(events) { events[sportId] }

    @JvmStatic
    fun saveEvents(sportId: String, list: List<Event>) = synchronized(events) { events[sportId] = list }

    @JvmStatic
    fun clear() = synchronized(events) { events.clear() }
}
