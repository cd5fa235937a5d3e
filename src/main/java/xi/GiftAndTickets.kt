package xi

import com.elnetia.plugin.common.gift.GiftItem
import ie.LuckyWheelTicket

/** One page of the user's gifts, with the lucky-wheel tickets of the status asked for. */
data class GiftAndTickets(val gifts: List<GiftItem>, val tickets: List<LuckyWheelTicket>)
