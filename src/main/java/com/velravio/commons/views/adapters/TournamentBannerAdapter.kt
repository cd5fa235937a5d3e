/*
 * Supplies a ViewPager2 with one TournamentBanner fragment per tournament in
 * filteredTournamentList. Each fragment gets the user's play info matched by tournament id, and
 * the close, expand and join callbacks are passed through unchanged. Item ids come from tournament
 * ids so FragmentStateAdapter can tell which fragments still belong to the data after removeItem
 * changes the list.
 */
package com.velravio.commons.views.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velravio.commons.models.TournamentConfigVO
import com.velravio.commons.models.UserPlayInfo
import com.velravio.commons.tournament.TournamentBanner

class TournamentBannerAdapter(
    fragmentActivity: FragmentActivity,
    private var filteredTournamentList: MutableList<TournamentConfigVO> = mutableListOf(),
    private var userPlayInfoVOList: List<UserPlayInfo>?,
    private var onClose: (tournamentId: Long) -> Unit,
    private var onExpand: (tournamentId: Long) -> Unit,
    private var onJoin: (tournamentId: Long) -> Unit
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * FragmentStateAdapter asks this whether a saved fragment still matches current data; every
     * position's id is checked, so the cost grows with list size.
     */
    override fun containsItem(itemId: Long): Boolean {
        return filteredTournamentList.indices.any { getItemId(it) == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        val tournament = filteredTournamentList[position]
        // Null when userPlayInfoVOList is null or has no entry for this tournament.
        val playInfoData = userPlayInfoVOList?.firstOrNull { it.tournamentId == filteredTournamentList[position].id }
        // Create a new TournamentBanner fragment for each position
        return TournamentBanner.newInstance(
            vo = tournament,
            playInfoData = playInfoData,
            onClose = onClose,
            onExpand = onExpand,
            onJoin = onJoin
        )
    }

    override fun getItemCount(): Int {
        return filteredTournamentList.size  // This changes dynamically
    }

    /**
     * A null tournament id falls back to the index, so position 2 yields id 2.
     */
    override fun getItemId(position: Int): Long {
        // Return a unique stable ID for each position
        return filteredTournamentList[position].id
            ?: position.toLong()  // Use the tournament ID if it's not null, otherwise use position
    }

    /**
     * Positions outside the list are ignored. The list passed to the constructor is modified in
     * place, so the caller's list shrinks too.
     */
    fun removeItem(position: Int) {
        if (position in filteredTournamentList.indices) {
            filteredTournamentList.removeAt(position)
            notifyItemRemoved(position)
        }
    }


}
