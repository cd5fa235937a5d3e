package com.velravio.pelnobex.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.commons.models.GiftItem
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.pelnobex.remote.models.ChatRoomResponse
import com.velravio.pelnobex.remote.models.DetailResponse
import com.velravio.pelnobex.remote.models.GameAvailableResponse
import com.velravio.pelnobex.remote.models.UserValidateResponse
import com.velravio.pelnobex.remote.models.WalletInfo
import com.velravio.pelnobex.repositories.PelnoBexRepository
import kotlinx.coroutines.launch

/**
 * Spin-da-bottle's screen state (SpinFragment's view model): the game's availability, the player's validation and
 * wallet, the stake configuration of the round, the chat room and the exit recommendations, each call as a LiveData
 * of LoadingState; and the stake the player sets with the slider or the chips, with a free-bet gift if one is applied.
 */
class AvailableViewModel : ViewModel() {

    /** The stake limits and the stake a round starts with. */
    data class AmountConfigInfo(val maxAmount: Double, val minAmount: Double, val betAmount: Double)

    /** A free-bet gift applied to the stake: the gift, the part of the stake it pays, and the rest. */
    data class GiftAppliedDetail(val giftItem: GiftItem?, val amount: Double, val remainingAmount: Double)

    private val gameAvailableLiveData = MutableLiveData<LoadingState<HTTPResponse<GameAvailableResponse>>>()
    private val userValidateLiveData = MutableLiveData<LoadingState<HTTPResponse<UserValidateResponse>>>()
    private val walletLiveData = MutableLiveData<LoadingState<HTTPResponse<WalletInfo>>>()
    private val gameDetailLiveData = MutableLiveData<LoadingState<HTTPResponse<DetailResponse>>>()
    private val chatRoomLiveData = MutableLiveData<LoadingState<HTTPResponse<List<ChatRoomResponse>>>>()
    private val exitGamesLiveData = MutableLiveData<LoadingState<HTTPResponse<List<GameDetails>>>>()

    /** The stake to bet. */
    val userBetAmount = MutableLiveData<Double>()
    /** The stake last set from the chip row. */
    var betAmountFromBetChipContainer: Double? = null
        private set
    /** The round's stake configuration from the game details. */
    val roundDetail = MutableLiveData<DetailResponse>()
    var amountConfig: AmountConfigInfo? = null
        private set
    val giftAppliedDetail = MutableLiveData<GiftAppliedDetail?>()
    var specialThemeAvailable: Boolean = false

    fun observeGameAvailableData() = gameAvailableLiveData
    fun observeUserValidateLiveData() = userValidateLiveData
    fun observeWalletInfo() = walletLiveData
    fun observeGameDetailData() = gameDetailLiveData
    fun observeChatRoom() = chatRoomLiveData
    fun observeExitGames() = exitGamesLiveData
    fun observeBetAmount() = userBetAmount

    /** The stake the slider stands at (none while the slider has no amount). */
    fun setBetAmountFromSlider(amount: Double?) {
        amount?.let { userBetAmount.value = it }
    }

    fun setBetAmountFromBetChipContainer(amount: Double) {
        betAmountFromBetChipContainer = amount
        userBetAmount.value = amount
    }

    fun setGiftAppliedDetail(detail: GiftAppliedDetail?) {
        giftAppliedDetail.value = detail
    }

    fun gameAvailableStatus() = load(gameAvailableLiveData) { PelnoBexRepository.isGameAvailable() }

    fun validateUser() = load(userValidateLiveData) { PelnoBexRepository.userValidate() }

    fun walletInfo() = load(walletLiveData) { PelnoBexRepository.walletInfo() }

    fun getChatRoom(gameName: String) = load(chatRoomLiveData) { PelnoBexRepository.getChatRoom(gameName) }

    fun getExitGameList(gameName: String) = load(exitGamesLiveData) { PelnoBexRepository.getExitGames(gameName) }

    /**
     * The round's stake configuration; the round starts at [defaultAmount] (the last stake played) when there is
     * one, else at the game's default stake.
     */
    fun gameDetails(defaultAmount: Double) = load(gameDetailLiveData, onSuccess = { detail ->
        val betAmount = if (defaultAmount > 0.0) defaultAmount else detail?.defaultAmount ?: 0.0
        amountConfig = AmountConfigInfo(detail?.maxAmount ?: 0.0, detail?.minAmount ?: 0.0, betAmount)
        detail?.let { roundDetail.value = it }
        userBetAmount.value = betAmount
    }) { PelnoBexRepository.gameDetails() }

    /** Posts RUNNING, then SUCCESS with the response or FAILED with the error. */
    private fun <T> load(
        liveData: MutableLiveData<LoadingState<HTTPResponse<T>>>,
        onSuccess: (T?) -> Unit = {},
        call: suspend () -> ResultWrapper<HTTPResponse<T>?>,
    ) {
        viewModelScope.launch {
            liveData.value = LoadingState(Status.RUNNING, null, null, null)
            when (val result = call()) {
                is ResultWrapper.Success -> {
                    onSuccess(result.value?.data)
                    liveData.value = LoadingState(Status.SUCCESS, result.value, null, null)
                }
                is ResultWrapper.NetworkError -> liveData.value = LoadingState(Status.FAILED, null, null, result)
                is ResultWrapper.GenericError -> liveData.value = LoadingState(Status.FAILED, null, result, null)
            }
        }
    }
}
