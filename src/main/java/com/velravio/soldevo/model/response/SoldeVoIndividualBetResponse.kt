package com.velravio.soldevo.model.response

/** One pick of a placed bet with its result. */
data class SoldeVoIndividualBetResponse(
    val betTypeId: Int?,
    val betCategory: String?,
    val betType: String?,
    val amount: Double?,
    val payoutAmount: Double?,
    val winStatus: Boolean,
)
