/*
 * Shows top wins in a RecyclerView with its own private row holder. The anonymous adapter reads
 * the wins field, and setWins replaces it, refreshes every row and switches the empty-state view.
 */
package com.velravio.landenex.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velravio.commons.utils.AmountFormat
import com.velravio.landenex.model.response.TopWinResponse
import com.velravio.sglibrary.databinding.TopWinListItemBinding
import com.velravio.sglibrary.databinding.TopWinListLayoutBinding

/** The "Top Wins" tab: the biggest wins, with the player, rocket, stake, coefficient and win. */
class PrTopWin @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val binding: TopWinListLayoutBinding = TopWinListLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var wins: List<TopWinResponse> = emptyList()

    /**
     * Keeps the inflated item binding so onBindViewHolder can reach the row's views directly.
     */
    private class Row(val binding: TopWinListItemBinding) : RecyclerView.ViewHolder(binding.root)

    init {
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = object : RecyclerView.Adapter<Row>() {
            override fun getItemCount() = wins.size
            // attachToRoot is false because RecyclerView attaches each row itself.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                Row(TopWinListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            override fun onBindViewHolder(holder: Row, position: Int) {
                val win = wins[position]
                holder.binding.name.text = win.nickName.orEmpty()
                // The rocket type is written to the view bound as date, and the stake to the one
                // bound as statusRocket.
                holder.binding.date.text = win.rocketType.orEmpty()
                holder.binding.statusRocket.text = AmountFormat.trailingOneDecimalZero(win.stakeAmount)
                // The coefficient uses trailingWithDecimal plus an "x" suffix, while the stake and
                // payout use trailingOneDecimalZero.
                holder.binding.coeffValue.text = AmountFormat.trailingWithDecimal(win.cashoutCoefficient) + "x"
                holder.binding.wilValue.text = AmountFormat.trailingOneDecimalZero(win.payoutAmount)
            }
        }
    }

    fun setWins(wins: List<TopWinResponse>) {
        this.wins = wins
        binding.list.adapter?.notifyDataSetChanged()
        // An empty list shows the no-record view instead.
        binding.noRecordFound.visibility = if (wins.isEmpty()) View.VISIBLE else View.GONE
    }
}
