/*
 * Lists the player's bets through a PrUserBetAdapter that starts empty. setBets hands it a mutable
 * copy of each new list and shows the no-record view when that list is empty.
 */
package com.velravio.landenex.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.velravio.landenex.model.response.BetDetails
import com.velravio.sglibrary.databinding.AllBetListLayoutBinding

/** The "My Bets" tab: the player's bets, newest first. */
class PrUserBet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val binding: AllBetListLayoutBinding = AllBetListLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    val adapter = PrUserBetAdapter(mutableListOf(), context)

    init {
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter
    }

    fun setBets(bets: List<BetDetails>) {
        // toMutableList makes a new list, so the adapter does not share the caller's list.
        adapter.setBetList(bets.toMutableList())
        binding.noRecordFound.visibility = if (bets.isEmpty()) View.VISIBLE else View.GONE
    }
}
