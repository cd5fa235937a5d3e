package programitems

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.dorrimex.android.sportytv.data.Program
import com.elnetia.android.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A programme and whether its reminder is on. */
data class ProgramItemState(val program: Program, val subscribed: Boolean)

/** The day above the programmes that start on it. */
class DateHeaderItem(private val date: String) : Item<GroupieViewHolder>() {
    override fun getLayout() = R.layout.spm_item_date_header

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        (viewHolder.itemView as TextView).text = date
    }
}

/** The last row while more programmes can be loaded; the list's scroll listener knows it by its tag. */
class LoadingItem : Item<GroupieViewHolder>() {
    override fun getLayout() = R.layout.spm_item_loading

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.itemView.tag = viewHolder.itemView.context.getString(R.string.loading_more_tag)
    }
}

/**
 * One programme with its reminder switch. Switching asks the listener to subscribe or unsubscribe at once; a
 * failed request comes back as a payload {result, id} that puts this programme's switch back.
 */
class ShortcutItem(
    private val program: Program,
    private val expanded: Boolean,
    private val listener: Listener,
) : Item<GroupieViewHolder>() {

    interface Listener {
        fun onItemClick(item: View)
        fun onSubscribe(id: String, itemPosition: Int)
        fun onUnsubscribe(id: String, itemPosition: Int)
    }

    private var subscribed = program.isFavorite

    override fun getLayout() = R.layout.spm_item_program

    override fun bind(viewHolder: GroupieViewHolder, position: Int, payloads: MutableList<Any>) {
        payloads.filterIsInstance<Bundle>().lastOrNull { it.getString("id") == program.id }?.let {
            subscribed = it.getBoolean("result")
        }
        bind(viewHolder, position)
    }

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val root = viewHolder.itemView
        root.findViewById<TextView>(R.id.program_time)!!.text =
            SimpleDateFormat("HH:mm", Locale.ENGLISH).format(Date(program.startTime))
        root.findViewById<TextView>(R.id.program_title)!!.text = program.title
        root.findViewById<TextView>(R.id.program_description)!!.apply {
            text = program.description
            visibility = if (expanded) View.VISIBLE else View.GONE
        }
        val reminder = root.findViewById<CompoundButton>(R.id.program_reminder)!!
        reminder.setOnCheckedChangeListener(null)
        reminder.isChecked = subscribed
        reminder.setOnCheckedChangeListener { _, checked ->
            subscribed = checked
            if (checked) listener.onSubscribe(program.id, position) else listener.onUnsubscribe(program.id, position)
        }
        root.setOnClickListener(listener::onItemClick)
    }
}
