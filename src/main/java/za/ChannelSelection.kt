package za

/** The mobile-money channel the user's withdrawals go to, when the back office knows one. */
sealed class ChannelSelection {
    object None : ChannelSelection()
    data class Selected(val channel: String) : ChannelSelection()
}
