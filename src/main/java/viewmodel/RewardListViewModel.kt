package viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.royalty.data.model.BririVexListDto
import com.elnetia.android.royalty.domain.model.LoyaltyException
import com.elnetia.android.royalty.stakerewardlist.ui.ClaimAllButtonUiState
import com.elnetia.android.royalty.stakerewardlist.ui.LoyaltyUiEvent
import common.UiState
import hg.BririVexRepo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import lg.BririVexInfo
import model.RewardUiModel
import model.UiText

/**
 * The stake-reward list's screen: its banner (this week's reward, or the next), the claim-all button over the rewards
 * waiting to be claimed, and the one-shot events (the claim-all result). The pages of the list share [repo].
 */
class RewardListViewModel(
    val repo: BririVexRepo,
    private val accountHelper: AccountHelper,
) : ViewModel() {

    private val uiEvent = MutableLiveData<LoyaltyUiEvent>()

    /** The claim-all button's last claimable state: what a confirmed claim-all has claimed. */
    private var claimable: ClaimAllButtonUiState.Claimable? = null

    init {
        refresh()
    }

    fun rewardState(): Flow<UiState<RewardUiModel>> = repo.rewards()
        .filter { it !is v7.Resource.Idle }
        .map {
            when (it) {
                is v7.Resource.Success -> UiState.Success(toUiModel(it.data))
                is v7.Resource.Error -> UiState.Error(it.throwable ?: LoyaltyException.EmptyDataException())
                else -> UiState.Loading
            }
        }

    fun claimAllButtonState(): LiveData<ClaimAllButtonUiState> = repo.rewards()
        .filter { it !is v7.Resource.Idle }
        .map {
            val rewards = (it as? v7.Resource.Success)?.data?.rewards?.map(BririVexInfo::from)?.filter { r -> r.isClaimable }
            when {
                it is v7.Resource.Loading -> ClaimAllButtonUiState.Loading
                rewards.isNullOrEmpty() -> ClaimAllButtonUiState.Hidden
                else -> ClaimAllButtonUiState.Claimable(
                    UiText.Amount(currency(), rewards.sumOf { r -> r.actualReward }), rewards.map { r -> r.id },
                )
            }.also { state -> claimable = state as? ClaimAllButtonUiState.Claimable }
        }
        .asLiveData()

    fun uiEvent(): LiveData<LoyaltyUiEvent> = uiEvent

    fun refresh() {
        viewModelScope.launch { repo.fetch() }
    }

    /** Join: a player who is not signed in signs in, and the rewards load again for them. */
    fun join(activity: Activity) {
        accountHelper.demandAccount(activity) { account, _ -> if (account != null) refresh() }
    }

    /** The claim-all dialog claimed the rewards: the result screen shows their total, and the list loads again. */
    fun onClaimAllConfirmed() {
        claimable?.let { uiEvent.value = LoyaltyUiEvent.ClaimAllResult(it.total) }
        refresh()
    }

    private fun currency(): String = accountHelper.currencyCodeForInt.orEmpty()

    private fun toUiModel(list: BririVexListDto): RewardUiModel {
        val now = System.currentTimeMillis()
        val week = list.rewards.map(BririVexInfo::from).filter { it.status == BririVexInfo.STATUS_ONGOING }
            .minByOrNull { it.from } ?: return RewardUiModel.Empty
        val period = DATE.format(Date(week.from)) + " - " + DATE.format(Date(week.to))
        val amount = UiText.Amount(currency(), week.potentialReward)
        val joined = accountHelper.account != null
        return if (week.from > now) {
            RewardUiModel.Upcoming(week.name, period, amount, week.from, week.to, joined)
        } else {
            RewardUiModel.Ongoing(week.name, period, amount, week.from, week.to, joined)
        }
    }

    private companion object {
        val DATE = SimpleDateFormat("dd MMM", Locale.US)
    }
}
