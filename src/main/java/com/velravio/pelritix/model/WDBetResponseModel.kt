package com.velravio.pelritix.model

/**
 * A settled bet: the stake, what it paid and the wheel it landed on.
 */
data class WDBetResponseModel(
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
    data class UserSelection(val risk: String = "", val position: Int = 0)

    /**
     * The wheel of the round: [arrangement] holds one colour index per segment, [index] the segment the pointer
     * stopped at, [multiplier] what it pays.
     */
    data class Result(
        val color: List<String> = emptyList(),
        val arrangement: List<Int> = emptyList(),
        val index: Int = 0,
        val multiplier: Double = 0.0,
    )
}
