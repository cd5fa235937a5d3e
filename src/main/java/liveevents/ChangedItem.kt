package liveevents

import com.elnetia.plugin.elmelio.data.Event

/** A listed live event changed over the push socket: its position in the list and the event as it is now. */
data class ChangedItem(val position: Int, val event: Event)
