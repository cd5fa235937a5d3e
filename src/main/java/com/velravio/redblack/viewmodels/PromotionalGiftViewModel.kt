package com.velravio.redblack.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.common.ui.model.PromotionGiftsResponse
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.redblack.repositories.RedBlackRepository
import kotlinx.coroutines.launch

/**
 * The player's free-bet gifts, in two streams: [promotionGiftDataList] for the gift toast and the
 * chips, the V2 stream for the chip list of a new round.
 */
class PromotionalGiftViewModel : ViewModel() {

    private val redBlackRepository = RedBlackRepository

    val promotionGiftDataList = MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>>()

    private val promotionGiftDataListV2 = MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>>()

    /** The one-tap id of the gift whose toast the player has been shown. */
    var displayedGiftId: String? = null
        private set

    fun getPromotionalGifts() = load(promotionGiftDataList)

    fun getPromotionalGiftsV2() = load(promotionGiftDataListV2)

    fun observePromotionalGift() = promotionGiftDataList

    fun observePromotionalGiftV2() = promotionGiftDataListV2

    suspend fun updateGiftDisplayed(oneTapId: String) {
        displayedGiftId = oneTapId
    }

    private fun load(target: MutableLiveData<LoadingState<HTTPResponse<PromotionGiftsResponse>>>) {
        viewModelScope.launch {
            target.value = LoadingState(Status.RUNNING)
            when (val result = redBlackRepository.getPromotionalGifts()) {
                is ResultWrapper.Success -> target.value = LoadingState(Status.SUCCESS, result.value)
                is ResultWrapper.NetworkError -> target.value = LoadingState(Status.FAILED, networkError = result)
                is ResultWrapper.GenericError -> target.value = LoadingState(Status.FAILED, error = result)
            }
        }
    }
}
