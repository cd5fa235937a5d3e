package za

import androidx.annotation.StringRes

/** Loading the channel and balance: in progress, done, or failed with a message (none: network). */
sealed class ChannelErrorState {
    object Loading : ChannelErrorState()
    object Cleared : ChannelErrorState()
    data class Error(@StringRes val messageRes: Int = 0) : ChannelErrorState()
}
