package com.velravio.soldevo.model.response

/** spin-to-win/v1/bet/place_bet: the drawn pocket, the payout and each pick's result. */
data class SoldeVoPlaceBetResponse(
    val ticketId: String?,
    val houseDraw: NumberBetDetails?,
    val totalStake: Double?,
    val giftAmount: Double?,
    val totalPayout: Double?,
    val winStatus: Boolean?,
    val balance: Double?,
    val individualBetResponseList: List<SoldeVoIndividualBetResponse>?,
)
