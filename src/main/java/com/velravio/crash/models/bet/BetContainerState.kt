package com.velravio.crash.models.bet

import com.velravio.common.ui.model.GiftItem
import com.velravio.crash.remote.models.DetailResponse
import com.velravio.crash.remote.models.TopBets

/** One bet container's state: its limits, its bet in the round, its keypad and gift. */
data class BetContainerState(
    val extraKey: Boolean = false,
    val keypadValue: Int = 0,
    val keypadType: Int = 0,
    val betPlaced: Boolean = false,
    val cashoutInProgress: Boolean = false,
    val resetAllData: Boolean = false,
    val detailResponse: DetailResponse = DetailResponse(),
    val fbgAvailable: Boolean = false,
    val selectedGift: GiftItem? = null,
    val keypadVisible: Boolean = false,
    val betInProgress: Boolean = false,
    val topBets: TopBets = TopBets(),
    val resetChips: Boolean = false,
    val roundId: Long = 0,
    val zalnoTixFlag: Boolean = false,
    val resetWholeContainer: Boolean = false,
    val gift: BetGift = BetGift(),
)

/** The free-bet gift a bet container stakes: its id, its balance and the part of it a partial stake takes. */
data class BetGift(
    var giftId: String = "",
    var curBal: Double = 0.0,
    var partialBal: Double? = null,
)
