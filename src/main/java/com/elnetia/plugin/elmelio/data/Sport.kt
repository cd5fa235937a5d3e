package com.elnetia.plugin.elmelio.data

/**
 * A sport the lists offer: its back-end id (e.g. "sr:sport:1"), its name and its live event count; as an event's
 * sport, the event's category (with its tournament).
 */
class Sport {
    @JvmField var id: String = ""
    @JvmField var name: String = ""
    @JvmField var eventSize: Int = 0
    @JvmField var category: Category? = null

    /** A sport a list can show: it has its id. */
    fun isValid(): Boolean = id.isNotEmpty()

    /** A sport sent without its name takes the app's name for it. */
    fun fixData() {
        if (name.isEmpty()) name = ip.SportsConfig.getInstance().getSportName(id)
    }
}
