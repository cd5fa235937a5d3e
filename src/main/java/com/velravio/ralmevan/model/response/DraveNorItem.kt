package com.velravio.ralmevan.model.response

import com.velravio.commons.models.DraveNorBase

/**
 * A bet of the user's spin-match history: the two wheels' draws, the round's result and the picks.
 * The colourCode fields are colour resources that DraveNorViewModel sets from each colour name.
 */
data class DraveNorItem(
    val id: Long,
    val ticketId: Long?,
    val createdAt: String?,
    val stakeAmount: Double?,
    val giftAmount: Double?,
    val actualDebitedAmount: Double?,
    val payoutAmount: Double?,
    val actualCreditedAmount: Double?,
    val isFreeSpinRound: Boolean,
    val wheel1Draw: Draw,
    val wheel2Draw: Draw,
    val result: Draw,
    val individualBetDetails: MutableList<IndividualBetDetail>?,
    var isExpanded: Boolean = false,
) : DraveNorBase {

    /** A wheel's draw or the round's result: its colour and payout ("5", or null for the wild). */
    data class Draw(val colour: String?, val payout: String?, val isFreeSpin: Boolean = false) {
        var colourCode: Int = 0
    }

    /** One pick of the bet and whether it won ("WIN"). */
    data class IndividualBetDetail(val dorriNia: DorriNia, val winStatus: String?)

    /** The picked segment: its colour and its place on the wheel. */
    data class DorriNia(val colour: String?, val orderedPosition: Int) {
        var colourCode: Int = 0
    }
}
