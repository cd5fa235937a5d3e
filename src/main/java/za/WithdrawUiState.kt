package za

import androidx.annotation.StringRes

/** The withdrawal method page: loading, failed (message, none: network), or showing the channel. */
sealed class WithdrawUiState {
    object Loading : WithdrawUiState()
    data class Error(@StringRes val messageRes: Int) : WithdrawUiState()
    data class Content(val selection: ChannelSelection) : WithdrawUiState()
}
