/*
 * Loads a page of gifts together with lucky-wheel tickets, and separately a promotion ad for one
 * fixed ad spot, and publishes each request's progress as loading, success or error values in its
 * own LiveData. Each load cancels its previous job before launching a new one, so a superseded
 * request stops writing state. Both jobs run in viewModelScope and end when the view model is
 * cleared.
 */
package com.elnetia.plugin.common.gift.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elnetia.android.consts.LuckyWheelTicketStatus
import ie.LuckyWheelUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import uistate.ErrorState
import uistate.FavoriteResult
import uistate.LoadingState2
import uistate.ResultSuccess
import v7.Resource2
import xi.GiftAndTickets
import xi.GiftUseCase

class GiftDetailViewModel(
    private val giftUseCase: GiftUseCase,
    private val lwUseCase: LuckyWheelUseCase,
) : ViewModel() {

    private var giftListJob: Job? = null
    private var promotionAdJob: Job? = null
    val giftListState = MutableLiveData<FavoriteResult>()
    val promotionAdState = MutableLiveData<FavoriteResult>()

    /**
     * combine waits until both the gifts flow and the tickets flow have emitted once, then emits a
     * new GiftAndTickets pairing the latest value of each whenever either one emits. Only the
     * gifts' entityList is kept.
     */
    fun getGiftList(page: Int, type: String, size: Int, lwStatus: LuckyWheelTicketStatus) {
        giftListJob?.cancel()
        giftListJob = combine(
            giftUseCase.getGifts(page, type, size),
            lwUseCase.getTickets(lwStatus.status)
        ) { gifts, lwTickets ->
            GiftAndTickets(gifts.entityList, lwTickets)
        }
            .onStart {
                // Loading is posted when collection begins, before either source emits.
                giftListState.value = LoadingState2()
            }.onEach {
                giftListState.value = ResultSuccess(it)
            }.catch {
                giftListState.value = ErrorState()
            }.launchIn(viewModelScope)
    }

    fun getPromotionAd() {
        val jo = JSONObject()
        try {
            val adSpots = JSONArray()
            // With no JSON failure the body sent is {"adSpots":[{"spotId":"giftsBottom"}]}.
            val spotJson = JSONObject().put("spotId", "giftsBottom")
            adSpots.put(spotJson)
            jo.put("adSpots", adSpots)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        promotionAdJob?.cancel()
        promotionAdJob = giftUseCase.getAdsData(jo.toString())
            .onEach {
                // Each Resource2 variant maps one to one onto a state, and each emission replaces
                // the previous value.
                when (it) {
                    is Resource2.Success -> {
                        promotionAdState.value = ResultSuccess(it.data)
                    }
                    is Resource2.Error -> {
                        promotionAdState.value = ErrorState()
                    }
                    Resource2.Loading -> {
                        promotionAdState.value = LoadingState2()
                    }
                }
            }.launchIn(viewModelScope)
    }

    companion object
}
