package lp

import com.elnetia.plugin.elmelio.data.Event
import com.elnetia.plugin.elmelio.data.ServerProductStatus

/** The event detail's answer: the event with its markets, for the sport it was asked for, and the product status. */
data class EventDetailResult(
    @JvmField val sportId: Int,
    @JvmField val event: Event,
    @JvmField val productStatus: ServerProductStatus?,
)
