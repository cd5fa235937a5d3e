package com.velravio.goldmine.dravenor

/**
 * A settled dig: the stake, what it paid, the cave chosen and the slot the pick landed on.
 */
data class TGBetResponseModel(
    val id: Int = 0,
    val createTime: Long = 0,
    val stakeAmount: Double = 0.0,
    val payoutAmount: Double = 0.0,
    val giftAmount: Double = 0.0,
    val ticketId: String = "",
    val balance: Double = 0.0,
    val userSelection: UserSelection = UserSelection(),
    val result: Result = Result(),
) {
    data class UserSelection(val cave: Int = 0)

    /** [index] is the slot of the cave's multipliers that was drawn, [multiplier] what it pays. */
    data class Result(val index: Int = 0, val multiplier: Double = 0.0)
}
