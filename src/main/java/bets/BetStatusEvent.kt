package bets

/** A bet slip route event that reports a failed bet: the failure with its message. */
class BetStatusEvent(message: String?) : Exception(message)
