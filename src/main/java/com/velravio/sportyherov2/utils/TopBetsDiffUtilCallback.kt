package com.velravio.sportyherov2.utils

import androidx.recyclerview.widget.DiffUtil
import com.velravio.sportyherov2.remote.models.TopBets

/** The difference between two lists of a round's bets: a bet is the same row by its id. */
class TopBetsDiffUtilCallback(private val oldList: List<TopBets>, private val newList: List<TopBets>) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].betId == newList[newItemPosition].betId

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]
}
