/*
 * reload reads the account and publishes the banner state. For a signed-in player it then marks
 * the footer as loading and, in viewModelScope, fetches one page of up to 100 valid gifts. It
 * folds their values into a count, a formatted total, an API amount and a reward kind. Signed-out
 * players and any failed fetch get the default ClaimUiState. Links reach the screen through
 * openLinkEvent, a shared flow with room for one buffered event.
 */
package claim

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elnetia.android.auth.AccountHelper
import com.elnetia.plugin.elmelio.jalvedor.widget.NewComerBannerState
import common.AmountUtils
import di.AmountFormatter
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import tm.ClaimUiState
import xi.GiftUseCase

/**
 * The bet slip's gifts: the player's usable gifts (GiftUseCase) summed up for the footer, the newcomer banner's state,
 * and the links the slip is asked to open.
 */
class ClaimViewModel(private val giftUseCase: GiftUseCase = GiftUseCase()) : ViewModel() {

    private val uiStateMutable = MutableStateFlow(ClaimUiState())
    val uiState: StateFlow<ClaimUiState> get() = uiStateMutable

    private val newComerMutable = MutableStateFlow<NewComerBannerState>(NewComerBannerState.Loaded(false, false))
    /** The newcomer banner: a player who has just registered, signed in. */
    val newComerPackage: Flow<NewComerBannerState> get() = newComerMutable

    private val openLinkMutable = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val openLinkEvent: Flow<String> get() = openLinkMutable

    /** The slip's requests: [ACTION_REFRESH] reads the gifts and the banner again. */
    fun dispatch(action: Int) {
        if (action == ACTION_REFRESH) reload()
    }

    fun reload() {
        val account = AccountHelper.getInstance()
        newComerMutable.value = NewComerBannerState.Loaded(account.registerStatus, account.isLogin)
        if (!account.isLogin) {
            uiStateMutable.value = ClaimUiState()
            return
        }
        // copy keeps the last count and total on screen while the new page loads.
        uiStateMutable.value = uiStateMutable.value.copy(isLoading = true)
        viewModelScope.launch {
            uiStateMutable.value = try {
                val gifts = giftUseCase.getGifts(1, GIFT_TYPE, PAGE_SIZE)
                var list = emptyList<com.elnetia.plugin.common.gift.GiftItem>()
                // Each emitted page replaces list, so the sum uses the last page the flow emitted
                // before it completed.
                gifts.collect { list = it.entityList }
                // A gift whose value is null or not a number adds zero: the values "5.50", null
                // and "x" sum to 5.50.
                val total = list.fold(BigDecimal.ZERO) { sum, gift -> sum.add(gift.value?.toBigDecimalOrNull() ?: BigDecimal.ZERO) }
                ClaimUiState(
                    isLoading = false,
                    giftCount = list.size,
                    giftAmount = AmountFormatter.format(total),
                    claimableReward = AmountUtils.toApiAmount(total),
                    rewardType = list.firstOrNull()?.kind ?: 0,
                )
            } catch (e: Exception) {
                // On any exception, the error is logged under the bet slip tag and the footer
                // falls back to its defaults.
                Timber.tag("FT_BET_SLIP").e(e, "gifts")
                ClaimUiState()
            }
        }
    }

    companion object {
        const val ACTION_REFRESH = 1
        private const val GIFT_TYPE = "valid"
        private const val PAGE_SIZE = 100
    }
}
