package com.velravio.commons.models.enums

/** How a free-bet gift pays a bet: all of the bet, or part of it (the rest from the wallet). */
enum class GiftUseType {
    FULL,
    PARTIAL,
}

/** Which of the two bets of a two-bet game a gift pays. */
enum class TotalGiftUseType {
    BET1,
    BET2,
}
