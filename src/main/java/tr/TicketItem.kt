package tr

import com.elnetia.android.torsavik.api.data.Ticket

/** A row of the instant-virtual ticket list: the ticket, who hears its tap, and which of the row's marks show. */
class TicketItem @JvmOverloads constructor(
    val ticket: Ticket,
    val listener: Listener? = null,
    val isBadgeVisible: Boolean = false,
    val isDividerVisible: Boolean = true,
    val isLabelVisible: Boolean = false,
) {
    interface Listener {
        fun onTicketClick(ticket: Ticket)
    }
}
