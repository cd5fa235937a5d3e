package itemlist

import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.Section

/** The programme list's adapter; submit shows a group of rows. */
class ItemAdapter<VH : GroupieViewHolder> : GroupAdapter<VH>() {
    fun submit(group: Group) = add(group)
}

/** The rows of the programme list, with an optional loading footer. */
typealias ItemGroup = Section

/** One row of the programme list with the state it was shown with. */
class ItemWrapper(item: Item<*>, val hidden: Boolean) : Section(listOf(item)) {
    private var payload: Any? = null

    fun setPayload(payload: Any?) {
        this.payload = payload
    }
}
