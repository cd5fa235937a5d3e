/*
 * Lists round bets in a RecyclerView whose anonymous adapter reads the bets field directly.
 * setBets swaps that list and asks for a full redraw, and PrUserBetViewHolder builds and fills the
 * rows.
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
import com.velravio.landenex.model.response.BetDetails
import com.velravio.sglibrary.databinding.AllBetListLayoutBinding

/** The "All Bets" tab: every player's bets of the round. */
class PrAllUserBet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val binding: AllBetListLayoutBinding = AllBetListLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * setBets replaces this list as a whole; both the adapter's count and its binding index into
     * it.
     */
    private var bets: List<BetDetails> = emptyList()

    init {
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = object : RecyclerView.Adapter<PrAllUserBetViewHolder>() {
            override fun getItemCount() = bets.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PrAllUserBetViewHolder.from(parent, context)
            override fun onBindViewHolder(holder: PrAllUserBetViewHolder, position: Int) = holder.fillDetails(bets[position])
        }
    }

    fun setBets(bets: List<BetDetails>) {
        this.bets = bets
        // The adapter holds no copy of its own, so this call is what makes the shown rows follow
        // the new list.
        binding.list.adapter?.notifyDataSetChanged()
        // An empty list shows the no-record view in place of rows.
        binding.noRecordFound.visibility = if (bets.isEmpty()) View.VISIBLE else View.GONE
    }
}
