/*
 * Each row is a single TextView from the dropdown item layout, and its selected state mirrors the
 * item's selected flag. A tap calls the click listener and then the select callback, each only if
 * it has been set. Lists arrive through ListAdapter's submitList, and Diff matches rows by code.
 */
package v9

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elnetia.android.account.international.data.model.DropdownData
import com.renvato.app.android.R

/** The list under a searchable dropdown: one row per item, the selected one marked; a tap picks it. */
class DropdownListAdapter :
    ListAdapter<DropdownData, DropdownListAdapter.ItemViewHolder>(Diff) {

    private var itemClick: ((DropdownData) -> Unit)? = null
    private var selectCallback: DropdownSelectCallback? = null

    fun setOnItemClickListener(listener: (DropdownData) -> Unit) {
        itemClick = listener
    }

    fun setSelectCallback(callback: DropdownSelectCallback) {
        selectCallback = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.dropdown_list_item, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.title
        holder.title.isSelected = item.selected
        // The listener captures the item bound at this moment, so the next bind after a list
        // change replaces it with the row's new item.
        holder.title.setOnClickListener {
            itemClick?.invoke(item)
            selectCallback?.onItemSelected(item)
        }
    }

    class ItemViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    private object Diff : DiffUtil.ItemCallback<DropdownData>() {
        override fun areItemsTheSame(oldItem: DropdownData, newItem: DropdownData) = oldItem.code == newItem.code

        /**
         * A row is redrawn when the items are not equal or when their selected flags differ.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: DropdownData, newItem: DropdownData) =
            oldItem == newItem && oldItem.selected == newItem.selected
    }
}
