package com.velravio.commons.views.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.views.adapters.viewholders.ChipListViewHolder
import com.velravio.sglibrary.databinding.SgMainFbgItemBinding

/**
 * View type constant for the FBG item layout.
 */
private const val ITEM_VIEW_TYPE_FBG = 1
private const val ITEM_VIEW_TYPE_CHIP = 0

/**
 * The chips of a game's chip row: one per stake value, and the free-bet gift chip for the value -1.
 * A chip above the maximum stake is shown at half opacity; a tap on a chip gives its value, a tap on
 * the gift chip opens the gifts.
 */
class ChipListAdapter(
    private val onChip: (Double) -> Unit,
    private val onGift: (Boolean) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var chips: List<Double> = emptyList()
        private set
    var chipEnable = true
    var maxAmount: Double? = null
    var chipColor: Int? = null

    fun submit(list: List<Double>?) {
        chips = list.orEmpty()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = chips.size

    override fun getItemViewType(position: Int): Int =
        if (chips[position] == -1.0) ITEM_VIEW_TYPE_FBG else ITEM_VIEW_TYPE_CHIP

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == ITEM_VIEW_TYPE_FBG) {
            val item = SgMainFbgItemBinding.inflate(inflater, parent, false)
            item.root.setOnClickListener { if (chipEnable) onGift(true) }
            object : RecyclerView.ViewHolder(item.root) {}
        } else {
            ChipListViewHolder(inflater.inflate(R.layout.sg_main_chip_item, parent, false), this)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ChipListViewHolder) return
        val amount = chips[position]
        holder.amount = amount
        holder.number.text = AmountFormat.amountDisplay(amount)
        chipColor?.let { holder.buttonView.setBackgroundColor(it) }
        holder.buttonView.alpha = if (maxAmount != null && amount > maxAmount!!) .5f else 1f
        holder.setOnTouchListner(onChip)
    }
}
