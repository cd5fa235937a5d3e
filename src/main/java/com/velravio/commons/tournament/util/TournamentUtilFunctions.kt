/*
 * Turns prize entries into display pairs of a rank label and a rounded prize text, keeping the
 * input order.
 */
package com.velravio.commons.tournament.util

import com.velravio.commons.models.PrizeInfo
import com.velravio.commons.utils.Utility

object TournamentUtilFunctions {
    fun getPrizeListMap(prizeListMap : List<PrizeInfo>): List<Pair<String,String>>{
        val prizeList:MutableList<Pair<String,String>> = mutableListOf()
        prizeListMap.forEach {
            // A single rank gives the label "3"; a range from 4 to 10 gives "4-10".
            if (it.startRank == it.endRank) {
                // A null prize gives an empty string rather than dropping the entry, so there is
                // one pair per input entry.
                prizeList.add( Pair(
                    "${it.startRank}",
                    it.prize?.let { prize -> Utility.round(prize).toString() } ?: ""
                ))
            } else {
                prizeList.add( Pair(
                    "${it.startRank}-${it.endRank}",
                    it.prize?.let { prize -> Utility.round(prize).toString() } ?: ""
                ))
            }
        }
        return prizeList
    }
}
