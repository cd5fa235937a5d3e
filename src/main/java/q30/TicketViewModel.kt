package q30

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import e40.ShareResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import t30.WinningEvent

/** The winning popup's view model: its close, share and page-opening events. */
class TicketViewModel : ViewModel() {

    private val openUris = MutableSharedFlow<Uri?>()
    private val shares = MutableSharedFlow<ShareResult>()
    private val winningEvents = MutableSharedFlow<WinningEvent>()

    fun openUriEvents(): Flow<Uri?> = openUris

    fun shareResults(): Flow<ShareResult> = shares

    fun events(): Flow<WinningEvent> = winningEvents

    /** Closing the popup dismisses it. */
    fun onClose(totalStake: String?, totalWinnings: String?) {
        viewModelScope.launch { winningEvents.emit(WinningEvent.Dismiss) }
    }

    /** A ticket with an order id is shared by its order's share page. */
    fun shareOrder(orderId: String) {
        viewModelScope.launch { shares.emit(ShareResult(true, orderId, "")) }
    }

    /** A winning without an order is shared as its text, without a share page. */
    fun shareWinnings(context: Context, winnings: String, shortId: String, bizType: String) {
        val content = listOf(bizType, shortId, winnings).filter { it.isNotBlank() }.joinToString(" ")
        viewModelScope.launch { shares.emit(ShareResult(false, null, content)) }
    }
}
