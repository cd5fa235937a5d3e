package com.velravio.soldevo.model.local

/** A row of the bets list shown while the wheel spins: the tile, its stake and, once drawn, its result. */
data class BetList(
    val betBgColor: String,
    val betAmount: String,
    val betNo: String,
    val betTxt: String,
    val betBgType: String,
    val betIcon: String,
    val isFreeBet: Boolean,
) {
    val tileText: String get() = betTxt
    val bgColor: String get() = betBgColor
    val isFbgApplied: Boolean get() = isFreeBet
    val betTypeId: String get() = betBgType
    var betStatus: String? = null
    var winAmount: String? = null
}
