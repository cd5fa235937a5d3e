package com.elnetia.plugin.elmelio.search.widget.searchlivepanel

import com.elnetia.plugin.elmelio.data.Event

/** The search page's live events by id, one instance for the page's pieces; the live view model's reset clears it. */
class LiveEventCache private constructor() {
    val cache: MutableMap<String, Event> = HashMap()

    companion object {
        val instance = LiveEventCache()
    }
}
