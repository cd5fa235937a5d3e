package jb

/** The cash-out page's lists: none chosen yet, all open bets, those with a cash-out offer, those with a live game. */
enum class CashOutType {
    INIT,
    ALL,
    CASH_OUT_AVAILABLE,
    LIVE_GAMES,
}
