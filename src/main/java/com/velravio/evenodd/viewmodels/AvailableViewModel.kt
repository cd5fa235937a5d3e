/*
 * Fetches game availability, user validation, round details, wallet info, chat rooms and exit
 * games through EvenOddRepository, and keeps the player's bet amount. Each fetch runs in
 * viewModelScope and publishes a LoadingState on its own LiveData, which the observe methods hand
 * out. gameDetails seeds userBetAmount from the cached wallet balance and the round's minimum and
 * default amounts, so walletInfo has to finish first or the balance is read as 0.0. Chip taps, the
 * slider and applied gifts then change the bet, and getAmountConfig gathers the bet, round limits
 * and balance into one snapshot.
 */
package com.velravio.evenodd.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.commons.models.GiftItem
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.evenodd.remote.models.ChatRoomResponse
import com.velravio.evenodd.remote.models.DetailResponse
import com.velravio.evenodd.remote.models.GameAvailableResponse
import com.velravio.evenodd.remote.models.UserValidateResponse
import com.velravio.evenodd.remote.models.WalletInfo
import com.velravio.evenodd.repositories.EvenOddRepository
import com.velravio.lobby.remote.models.GameDetails
import kotlinx.coroutines.launch

class AvailableViewModel : ViewModel() {
    private var evenOddRepository: EvenOddRepository = EvenOddRepository

    /**
     * Current stake. gameDetails, the chip container, the slider and setGiftAppliedDetail all
     * write it, and it stays null until one of them does.
     */
    var userBetAmount = MutableLiveData<Double>()
    /**
     * Last gift passed to setGiftAppliedDetail. It is null when no gift is applied.
     */
    var giftAppliedDetail = MutableLiveData<GiftAppliedDetail?>()

    private var isGameAvailableLiveData =
        MutableLiveData<LoadingState<HTTPResponse<GameAvailableResponse>>>()
    private val userValidateLiveData =
        MutableLiveData<LoadingState<HTTPResponse<UserValidateResponse>>>()
    private val gameDetailsLiveData =
        MutableLiveData<LoadingState<HTTPResponse<DetailResponse>>>()
    /**
     * Data of the last successful gameDetails call, including any defaultAmount overridden by a
     * passed bet amount. getAmountConfig reads its limits from here.
     */
    var roundDetail =
        MutableLiveData<DetailResponse?>()
    private val walletLiveData =
        MutableLiveData<LoadingState<HTTPResponse<WalletInfo>>>()
    /**
     * Written only when walletInfo succeeds. Until then every balance read in this class falls
     * back to 0.0.
     */
    private var walletDetail =
        MutableLiveData<WalletInfo?>()
    private val chatRoomLiveData =
        MutableLiveData<LoadingState<HTTPResponse<List<ChatRoomResponse>>>>()
    private val exitGamesLiveData =
        MutableLiveData<LoadingState<HTTPResponse<List<GameDetails>>>>()

    /**
     * All fetch methods here follow the same pattern. RUNNING is posted first so observers can
     * show progress, then the ResultWrapper is mapped: NetworkError to FAILED with networkError,
     * GenericError to FAILED with error, and Success to SUCCESS with the response body.
     */
    fun gameAvailableStatus() {
        viewModelScope.launch {
            isGameAvailableLiveData.postValue(
                LoadingState(status = Status.RUNNING)
            )
            when (val response = evenOddRepository.isGameAvailable()) {
                is ResultWrapper.NetworkError ->
                    isGameAvailableLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            networkError = response
                        )
                    )
                is ResultWrapper.GenericError ->
                    isGameAvailableLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            error = response
                        )
                    )
                is ResultWrapper.Success ->
                    isGameAvailableLiveData.postValue(
                        LoadingState(
                            status = Status.SUCCESS,
                            response.value
                        )
                    )
            }
        }
    }

    /**
     * Picks the starting bet. Example with betAmount 0 and min 10, default 20: a balance of 100
     * gives min(100, 20) = 20, a balance of 5 gives the minimum 10, and a balance of 10 gives the
     * default 20. With betAmount 150 and balance 100 the bet is capped to 100. Below the minimum
     * the bet is not capped, so betAmount 30 with balance 5 gives 30.
     */
    fun gameDetails(betAmount: Double) {
        viewModelScope.launch {
            gameDetailsLiveData.postValue(
                LoadingState(status = Status.RUNNING)
            )
            when (val response = evenOddRepository.gameDetails()) {
                is ResultWrapper.NetworkError ->
                    gameDetailsLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            networkError = response
                        )
                    )
                is ResultWrapper.GenericError ->
                    gameDetailsLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            error = response
                        )
                    )
                is ResultWrapper.Success -> {
                    // Wallet balance above the round's minimum amount
                    if ((walletDetail.value?.balance ?: 0.0) > (response.value.data?.minAmount ?: 0.0)) {
                        // A bet amount was passed in: use it, capped at the wallet balance
                        if (betAmount > 0.0) {
                            // postValue delivers later on the main thread, so userBetAmount.value
                            // still holds the old stake right after this call.
                            userBetAmount.postValue((walletDetail.value?.balance ?: 0.0).coerceAtMost(
                                (betAmount)
                            )
                            )
                            // Overwrites defaultAmount inside the response itself, so the capped
                            // bet travels with the posted SUCCESS state and is stored in
                            // roundDetail.
                            response.value.data?.defaultAmount =                                 (walletDetail.value?.balance ?: 0.0).coerceAtMost(
                                betAmount
                            )
                        } else { // Normal flow
                            userBetAmount.postValue((walletDetail.value?.balance ?: 0.0).coerceAtMost(
                                response.value.data?.defaultAmount ?: 0.0)
                            )
                        }
                    } else {
                        // Wallet balance below the round's default amount
                        if ((walletDetail.value?.balance ?: 0.0) < (response.value.data?.defaultAmount ?: 0.0)) {
                            // A bet amount was passed in: use it
                            if (betAmount > 0.0) {
                                userBetAmount.postValue(
                                    betAmount
                                )
                                // Here the passed amount replaces defaultAmount as is, with no cap
                                // against the balance.
                                response.value.data?.defaultAmount = betAmount
                            } else { // Normal flow
                                // Posts null if the response carries no data.
                                userBetAmount.postValue(response.value.data?.minAmount)
                            }
                        } else { // Wallet balance at least the round's default amount
                            // A bet amount was passed in: use it
                            if (betAmount > 0.0) {
                                userBetAmount.postValue(
                                    betAmount
                                )
                                response.value.data?.defaultAmount = betAmount
                            } else { // Normal flow
                                // Reached when the balance is not above the minimum but at least
                                // the default. Example: min 20, default 10, balance 15 posts 10.
                                userBetAmount.postValue(response.value.data?.defaultAmount)
                            }
                        }
                    }
                    gameDetailsLiveData.postValue(
                        LoadingState(
                            status = Status.SUCCESS,
                            response.value
                        )
                    )
                    // Set with value right after the post. Because the posted SUCCESS is delivered
                    // later on the main thread, observers of gameDetailsLiveData already find
                    // roundDetail filled in.
                    roundDetail.value = response.value.data
                }

            }
        }
    }

    /**
     * Builds a snapshot, using 0.0 for any value not loaded yet, so it gives all zeros before the
     * wallet and round calls succeed.
     */
    fun getAmountConfig(): AmountConfigInfo {
        return AmountConfigInfo(
            betAmount = userBetAmount.value?.toDouble() ?: 0.0,
            minAmount = roundDetail.value?.minAmount ?: 0.0,
            maxAmount = roundDetail.value?.maxAmount ?: 0.0,
            walletBalance = walletDetail.value?.balance ?: 0.0,
        )
    }

    /**
     * May return null before gameDetails or the slider has set a stake.
     */
    fun getBetAmountFromBetChipContainer(): Double? {
        return userBetAmount.value
    }

    /**
     * gameName is passed straight to the repository to select the chat rooms.
     */
    fun getChatRoom(gameName: String) {
        viewModelScope.launch {
            chatRoomLiveData.postValue(
                LoadingState(status = Status.RUNNING)
            )
            when (val response = evenOddRepository.getChatRoom(gameName)) {
                is ResultWrapper.NetworkError ->
                    chatRoomLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            networkError = response
                        )
                    )
                is ResultWrapper.GenericError ->
                    chatRoomLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            error = response
                        )
                    )
                is ResultWrapper.Success ->
                    chatRoomLiveData.postValue(
                        LoadingState(
                            status = Status.SUCCESS,
                            response.value
                        )
                    )
            }
        }
    }

    /**
     * Same RUNNING, FAILED or SUCCESS flow as the other fetches, here for the list of exit games
     * matching gameName.
     */
    fun getExitGameList(gameName: String) {
        viewModelScope.launch {
            exitGamesLiveData.postValue(
                LoadingState(status = Status.RUNNING)
            )
            when (val response = evenOddRepository.getExitGames(gameName)) {
                is ResultWrapper.NetworkError ->
                    exitGamesLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            networkError = response
                        )
                    )
                is ResultWrapper.GenericError ->
                    exitGamesLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            error = response
                        )
                    )
                is ResultWrapper.Success ->
                    exitGamesLiveData.postValue(
                        LoadingState(
                            status = Status.SUCCESS,
                            response.value
                        )
                    )
            }
        }
    }

    /**
     * Returns the same MutableLiveData that the setters below write to.
     */
    fun observeBetAmount(): MutableLiveData<Double> = userBetAmount

    fun observeChatRoom(): MutableLiveData<LoadingState<HTTPResponse<List<ChatRoomResponse>>>> {
        return chatRoomLiveData
    }

    fun observeExitGames(): MutableLiveData<LoadingState<HTTPResponse<List<GameDetails>>>> {
        return exitGamesLiveData
    }

    fun observeGameAvailableData(): MutableLiveData<LoadingState<HTTPResponse<GameAvailableResponse>>> {
        return isGameAvailableLiveData
    }

    fun observeGameDetailData(): MutableLiveData<LoadingState<HTTPResponse<DetailResponse>>> {
        return gameDetailsLiveData
    }

    fun observeUserValidateLiveData(): MutableLiveData<LoadingState<HTTPResponse<UserValidateResponse>>> {
        return userValidateLiveData
    }

    fun observeWalletInfo(): MutableLiveData<LoadingState<HTTPResponse<WalletInfo>>> {
        return walletLiveData
    }

    /**
     * Adds to the current stake, so tapping 10 on a stake of 20 gives 30. A null addAmount is
     * ignored, and a null stake stays null because plus is skipped by the safe call.
     */
    fun setBetAmountFromBetChipContainer(addAmount: Double?) {
        if (addAmount != null) {
            userBetAmount.value = userBetAmount.value?.plus(addAmount)
        }
    }

    /**
     * Replaces the stake outright, with no check against the round limits or the balance. A null
     * argument clears it.
     */
    fun setBetAmountFromSlider(balanceAmount: Double?) {
        userBetAmount.value = balanceAmount
    }

    /**
     * Publishes the repository's user validation result on userValidateLiveData.
     */
    fun validateUser() {
        viewModelScope.launch {
            userValidateLiveData.postValue(
                LoadingState(status = Status.RUNNING)
            )
            when (val response = evenOddRepository.userValidate()) {
                is ResultWrapper.NetworkError ->
                    userValidateLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            networkError = response
                        )
                    )
                is ResultWrapper.GenericError ->
                    userValidateLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            error = response
                        )
                    )
                is ResultWrapper.Success ->
                    userValidateLiveData.postValue(
                        LoadingState(
                            status = Status.SUCCESS,
                            response.value
                        )
                    )
            }
        }
    }

    /**
     * Must succeed before gameDetails is called for the balance to count in the bet choice.
     */
    fun walletInfo() {
        viewModelScope.launch {
            walletLiveData.postValue(
                LoadingState(status = Status.RUNNING)
            )
            when (val response = evenOddRepository.walletInfo()) {
                is ResultWrapper.NetworkError ->
                    walletLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            networkError = response
                        )
                    )
                is ResultWrapper.GenericError ->
                    walletLiveData.postValue(
                        LoadingState(
                            status = Status.FAILED,
                            error = response
                        )
                    )
                is ResultWrapper.Success -> {
                    // Cached with value before the SUCCESS post, so code that reacts to that post,
                    // such as a call to gameDetails, sees the new balance.
                    walletDetail.value = response.value.data
                    walletLiveData.postValue(
                        LoadingState(
                            status = Status.SUCCESS,
                            response.value
                        )
                    )
                }
            }
        }
    }

    /**
     * Uses the gift amount as the stake only when it is at least the current stake. A gift of 50
     * on a stake of 30 sets the stake to 50, while a gift of 20 leaves the stake at 30. Either way
     * the gift is recorded.
     */
    fun setGiftAppliedDetail(item: GiftAppliedDetail?) {
        // Elvis binds tighter than >=, so this compares (gift amount or 0.0) with (stake or 0.0).
        // A null item therefore also nulls the stake when the stake is 0 or unset.
        if(item?.amount ?: 0.0 >= userBetAmount.value ?: 0.0) {
            userBetAmount.value = item?.amount
            giftAppliedDetail.value = item
        } else {
            giftAppliedDetail.value = item
        }
    }

    /**
     * Plain value holder returned by getAmountConfig. Fields fall back to 0.0 when their source is
     * unset.
     */
    data class AmountConfigInfo(
        val betAmount: Double,
        val minAmount: Double,
        val maxAmount: Double,
        val walletBalance: Double
    )

    /**
     * amount is the value compared against the current stake when the gift is applied.
     */
    data class GiftAppliedDetail(
        val giftItem: GiftItem,
        val amount: Double,
        val userAmount: Double
    )
}
