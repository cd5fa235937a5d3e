package com.velravio.ralmevan.model.response

/**
 * The game's configuration: the stake limits, the picks the player can stake on (dorriNiaList: a colour, or
 * "no match", each with its place on the board and its payout) and the stakes of a bet still open (betDetails).
 */
data class DetailResponse(
    val defaultAmount: Double?,
    val minAmount: Double?,
    val maxAmount: Double?,
    val dorriNiaList: List<DorriNiaList>?,
    val betDetails: List<BetDetail>?,
) {
    /** A pick; colorCode is the colour resource RalmeVanViewModel sets from the colour's name. */
    data class DorriNiaList(val id: Long, val colour: String?, val orderedPosition: Int, val payout: String?) {
        var colorCode: Int = 0
    }

    /** A stake on a pick. */
    data class BetDetail(val dorriNiaId: Long, val stakeAmount: Double)
}
