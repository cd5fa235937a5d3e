package com.velravio.redblack.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.common.ui.model.GiftItem
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.redblack.remote.models.EndRoundStatsItem
import com.velravio.redblack.remote.models.FetchBetAmountResponse
import com.velravio.redblack.remote.models.RoundInitializeResponse
import com.velravio.redblack.remote.models.RoundRequest
import com.velravio.redblack.repositories.RedBlackRepository
import kotlinx.coroutines.launch

/**
 * The round the fragment plays: it opens a round, follows its turn and stake limits, ends it, and
 * holds the stake the player chose (from the slider or the chip container).
 */
class RoundViewModel : ViewModel() {

    private val redBlackRepository = RedBlackRepository

    /** The open round; its turnId is the last turn played, so the next bet goes on turnId + 1. */
    val roundDetail = MutableLiveData<RoundInitializeResponse?>()

    @get:JvmName("userBetAmountData")
    val userBetAmount = MutableLiveData<Double?>()

    private val roundInitializeLiveData = MutableLiveData<LoadingState<HTTPResponse<RoundInitializeResponse>>>()
    private val betAmountLiveData = MutableLiveData<LoadingState<HTTPResponse<FetchBetAmountResponse>>>()
    private val endRoundLiveData = MutableLiveData<LoadingState<HTTPResponse<List<EndRoundStatsItem>>>>()

    var betAmountFromSlider: Double? = null
        @JvmName("putBetAmountFromSlider") set(value) {
            field = value
            userBetAmount.value = value
        }

    var betAmountFromBetChipContainer: Double? = null
        @JvmName("putBetAmountFromBetChipContainer") set(value) {
            field = value
            userBetAmount.value = value
        }

    fun setBetAmountFromSlider(amount: Double?) {
        betAmountFromSlider = amount
    }

    fun setBetAmountFromBetChipContainer(amount: Double?) {
        betAmountFromBetChipContainer = amount
    }

    fun setBetAmountDefault(amount: Double?) {
        userBetAmount.value = amount
    }

    /** The free-bet gift put on the next bet, or null. */
    val giftAppliedDetail = MutableLiveData<GiftAppliedDetail?>()

    fun setGiftAppliedDetail(detail: GiftAppliedDetail?) {
        giftAppliedDetail.value = detail
    }

    /** The turn's stake limits and the stake chosen, as the free-bet gift dialog weighs a gift against them. */
    fun getAmountConfig() = AmountConfigInfo(
        roundDetail.value?.betAmountVO?.minAmount ?: 0.0,
        roundDetail.value?.betAmountVO?.maxAmount ?: 0.0,
        userBetAmount.value ?: 0.0,
    )

    fun getUserBetAmount() = userBetAmount

    fun observeBetAmount() = userBetAmount

    fun observeRoundInitializeData() = roundInitializeLiveData

    fun observeBetAmountResponse() = betAmountLiveData

    fun observeEndRoundResponse() = endRoundLiveData

    fun roundInitialize() {
        viewModelScope.launch {
            roundInitializeLiveData.value = LoadingState(Status.RUNNING)
            when (val result = redBlackRepository.roundInitialize()) {
                is ResultWrapper.Success -> {
                    roundDetail.value = result.value.data
                    roundInitializeLiveData.value = LoadingState(Status.SUCCESS, result.value)
                }
                is ResultWrapper.NetworkError -> roundInitializeLiveData.value = LoadingState(Status.FAILED, networkError = result)
                is ResultWrapper.GenericError -> roundInitializeLiveData.value = LoadingState(Status.FAILED, error = result)
            }
        }
    }

    /** The limits of the round's next turn; the round takes on the turn the server counts. */
    fun fetchBetAmount(request: RoundRequest) {
        viewModelScope.launch {
            betAmountLiveData.value = LoadingState(Status.RUNNING)
            when (val result = redBlackRepository.fetchBetAmount(request)) {
                is ResultWrapper.Success -> {
                    result.value.data?.let { amount ->
                        roundDetail.value = roundDetail.value?.copy(
                            turnId = amount.turnId,
                            betAmountVO = amount.betAmountVO ?: roundDetail.value?.betAmountVO
                        )
                    }
                    betAmountLiveData.value = LoadingState(Status.SUCCESS, result.value)
                }
                is ResultWrapper.NetworkError -> betAmountLiveData.value = LoadingState(Status.FAILED, networkError = result)
                is ResultWrapper.GenericError -> betAmountLiveData.value = LoadingState(Status.FAILED, error = result)
            }
        }
    }

    fun endRound(request: RoundRequest) {
        viewModelScope.launch {
            endRoundLiveData.value = LoadingState(Status.RUNNING)
            when (val result = redBlackRepository.endRound(request)) {
                is ResultWrapper.Success -> endRoundLiveData.value = LoadingState(Status.SUCCESS, result.value)
                is ResultWrapper.NetworkError -> endRoundLiveData.value = LoadingState(Status.FAILED, networkError = result)
                is ResultWrapper.GenericError -> endRoundLiveData.value = LoadingState(Status.FAILED, error = result)
            }
        }
    }

    data class AmountConfigInfo(val minAmount: Double, val maxAmount: Double, val betAmount: Double)

    /** A gift on the next bet: [amount] of the stake that it pays, [userPaidAmount] the rest. */
    data class GiftAppliedDetail(val giftItem: GiftItem?, val amount: Double?, val userPaidAmount: Double?)
}
