/*
 * Exposes three remote actions to the UI as LiveData streams of LoadingState: a campaign lookup, a
 * visitor report and a conversion report. Each action first posts RUNNING to its stream. It then
 * launches a coroutine in viewModelScope that runs the matching use case and maps the
 * ResultWrapper to SUCCESS with the response value, or to FAILED with either the generic error or
 * the network error set. The three streams are separate, so one action's state never changes
 * another's. Coroutines in viewModelScope are cancelled when the view model is cleared, so a
 * result still pending at that point is never posted.
 */
package com.velravio.fenveVo.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.fenveVo.constants.FenveVoConstant
import com.velravio.fenveVo.constants.CampaignCodeMapper
import com.velravio.fenveVo.data.model.CampaignVariantVO
import com.velravio.fenveVo.data.model.ConversionResVO
import com.velravio.fenveVo.data.model.VisitorResVO
import com.velravio.fenveVo.domain.usecase.FetchCampaignUseCase
import com.velravio.fenveVo.domain.usecase.SendConversionDataUseCase
import com.velravio.fenveVo.domain.usecase.SendVisitorInfoUseCase
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import kotlinx.coroutines.launch

class FenveVoViewModel(
    private val fetchCampaignUseCase: FetchCampaignUseCase,
    private val sendVisitorInfoUseCase: SendVisitorInfoUseCase,
    private val sendConversionDataUseCase: SendConversionDataUseCase
) : ViewModel() {

    /**
     * Holds the latest campaign lookup state and stays empty until fetchCampaign is first called.
     */
    private val _campaignResponse =
        MutableLiveData<LoadingState<HTTPResponse<CampaignVariantVO?>>>()
    private val _visitorResponse =
        MutableLiveData<LoadingState<HTTPResponse<VisitorResVO?>>>()
    private val _conversionResponse =
        MutableLiveData<LoadingState<HTTPResponse<ConversionResVO?>>>()

    /**
     * Returns the mutable stream itself rather than a read-only view, so anything holding it can
     * also post to it.
     */
    fun observeCampaignResponse(): MutableLiveData<LoadingState<HTTPResponse<CampaignVariantVO?>>> {
        return _campaignResponse
    }

    fun observeVisitorResponse(): MutableLiveData<LoadingState<HTTPResponse<VisitorResVO?>>> {
        return _visitorResponse
    }

    fun observeConversionResponse(): MutableLiveData<LoadingState<HTTPResponse<ConversionResVO?>>> {
        return _conversionResponse
    }

    fun fetchCampaign(gameName: FenveVoConstant.GameName) {
        val campaignCode = CampaignCodeMapper.getCampaignCode(gameName)
        // postValue lets these actions run off the main thread, but if two posts land before the
        // main thread delivers, only the later one arrives, so observers can miss RUNNING when a
        // result comes back quickly.
        _campaignResponse.postValue(LoadingState(Status.RUNNING))
        viewModelScope.launch {
            // The when covers all three ResultWrapper cases, and each posted state sets exactly
            // one of value, error or networkError; for example, a network failure gives FAILED
            // with error null and networkError holding the wrapper.
            when (val response = fetchCampaignUseCase.execute(campaignCode = campaignCode)) {
                is ResultWrapper.Success -> {
                    _campaignResponse.postValue(LoadingState(Status.SUCCESS, response.value, null, null))
                }
                is ResultWrapper.GenericError -> {
                    _campaignResponse.postValue(LoadingState(Status.FAILED, null, error = response, networkError = null))
                }
                is ResultWrapper.NetworkError -> {
                    _campaignResponse.postValue(LoadingState(Status.FAILED, null, error = null, networkError = response))
                }
            }
        }
    }

    fun sendVisitorInfo(
        campaignId: Int,
        variantId: Int
    ) {
        // Each call launches its own coroutine, so overlapping calls post results in completion
        // order, and the stream can end on an earlier call's result.
        _visitorResponse.postValue(LoadingState(Status.RUNNING))
        viewModelScope.launch {
            when (val response = sendVisitorInfoUseCase.execute(campaignId, variantId)) {
                is ResultWrapper.Success -> {
                    _visitorResponse.postValue(LoadingState(Status.SUCCESS, response.value, null, null))
                }
                is ResultWrapper.GenericError -> {
                    _visitorResponse.postValue(LoadingState(Status.FAILED, null, error = response, networkError = null))
                }
                is ResultWrapper.NetworkError -> {
                    _visitorResponse.postValue(LoadingState(Status.FAILED, null, error = null, networkError = response))
                }
            }
        }
    }

    /**
     * amount defaults to null, so events without a value can leave it out; it reaches the
     * repository unchanged.
     */
    fun sendConversionData(campaignId: Int, variantId: Int, eventName: String, round: Int, amount: Double? = null) {
        _conversionResponse.postValue(LoadingState(Status.RUNNING))
        viewModelScope.launch {
            when (val response = sendConversionDataUseCase.execute(campaignId, variantId,eventName,round,amount)) {
                is ResultWrapper.Success -> {
                    _conversionResponse.postValue(LoadingState(Status.SUCCESS, response.value, null, null))
                }
                is ResultWrapper.GenericError -> {
                    _conversionResponse.postValue(LoadingState(Status.FAILED, null, error = response, networkError = null))
                }
                is ResultWrapper.NetworkError -> {
                    _conversionResponse.postValue(LoadingState(Status.FAILED, null, error = null, networkError = response))
                }
            }
        }
    }

}
