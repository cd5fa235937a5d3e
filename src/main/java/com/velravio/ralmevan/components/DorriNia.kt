package com.velravio.ralmevan.components

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.commons.utils.AmountFormat
import com.velravio.ralmevan.model.response.DetailResponse
import com.velravio.sglibrary.databinding.DorriNiaBinding

/**
 * Spin-match's board: one cell per pick (its colour and payout, in their order), with the stake
 * placed on it. A tap on a cell calls [onPick] with its place; the round's winning pick wears the
 * crown, and after a win the other picks fade.
 */
class DorriNia @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val binding = DorriNiaBinding.inflate(LayoutInflater.from(context), this, true)
    private var picks: List<DetailResponse.DorriNiaList> = emptyList()
    private var stakes = DoubleArray(0)
    private var crown = -1
    private var winner = -1
    var onPick: (Int) -> Unit = {}
    var picksEnabled = true

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = picks.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val cell = TextView(parent.context).apply {
                gravity = Gravity.CENTER
                minHeight = (56 * resources.displayMetrics.density).toInt()
                setTextColor(Color.BLACK)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return object : RecyclerView.ViewHolder(cell) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val pick = picks[position]
            val cell = holder.itemView as TextView
            val stake = if (stakes[position] > 0) "\n" + AmountFormat.addCommas(stakes[position]) else ""
            val crowned = if (position == crown) context.getString(R.string.sg_spin_match_crown) + "\n" else ""
            cell.text = crowned + pick.colour.orEmpty() + " x" + pick.payout.orEmpty() + stake
            cell.setTypeface(null, if (position == crown) Typeface.BOLD else Typeface.NORMAL)
            if (pick.colorCode != 0) cell.setBackgroundColor(context.getColor(pick.colorCode))
            cell.alpha = if (winner >= 0 && position != winner) .5f else 1f
            cell.setOnClickListener { if (picksEnabled) onPick(holder.bindingAdapterPosition) }
        }
    }

    init {
        binding.dorriNiaList.layoutManager = GridLayoutManager(context, COLUMNS)
        binding.dorriNiaList.adapter = adapter
    }

    fun setPicks(list: List<DetailResponse.DorriNiaList>) {
        picks = list
        stakes = DoubleArray(list.size)
        adapter.notifyDataSetChanged()
    }

    /** Adds a chip of [amount] to the pick at [position] ([restored]: a stake the server held for the player). */
    fun addChip(position: Int, amount: Double, chipList: List<Double>, restored: Boolean) {
        if (position !in stakes.indices) return
        stakes[position] += amount
        adapter.notifyItemChanged(position)
    }

    /** Takes a chip of [amount] back off the pick at [position] (undo). */
    fun removeChip(position: Int, amount: Double) {
        if (position !in stakes.indices) return
        stakes[position] = maxOf(0.0, stakes[position] - amount)
        adapter.notifyItemChanged(position)
    }

    /** Clears the stakes of the picks with the ids [ids], and the winner's fade. */
    fun resetLayout(ids: List<Long>) {
        picks.forEachIndexed { i, pick -> if (pick.id in ids) stakes[i] = 0.0 }
        winner = -1
        adapter.notifyDataSetChanged()
    }

    fun setCrown(position: Int) {
        crown = position
        adapter.notifyDataSetChanged()
    }

    fun removeCrown() {
        crown = -1
        winner = -1
        adapter.notifyDataSetChanged()
    }

    /** Fades every pick but the winning one at [position]. */
    fun enableWinChipAlpha(position: Int) {
        winner = position
        adapter.notifyDataSetChanged()
    }

    private companion object {
        const val COLUMNS = 3
    }
}
