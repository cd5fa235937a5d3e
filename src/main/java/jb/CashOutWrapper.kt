package jb

/** A row of the cash-out list that the player asked to cash out. */
class CashOutWrapper(val cashOutItem: CashOutItem)
