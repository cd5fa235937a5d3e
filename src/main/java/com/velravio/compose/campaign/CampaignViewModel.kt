package com.velravio.compose.campaign

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velravio.common.network.campaign.Campaign
import com.velravio.common.network.campaign.CampaignsData
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.compose.lobbyv2.models.UIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The games' campaign state, shared by a game screen and its campaign sheet: the player's campaign
 * (reward type, supported games, name) and the journey of its tiers, loaded from the REST calls.
 */
class CampaignViewModel : ViewModel() {
    private val repository = CampaignRepository()

    private val _campaignLivedata = MutableLiveData<UIState<HTTPResponse<Campaign>>>(UIState.initialize())
    val campaignLivedata: LiveData<UIState<HTTPResponse<Campaign>>> = _campaignLivedata

    private val _campaignDataFlow = MutableStateFlow<Campaign?>(null)
    val campaignDataFlow: Flow<Campaign?> = _campaignDataFlow

    var rewardType: String? = null
        private set
    var supportedGames: List<String> = emptyList()
        private set
    var campaignName: String? = null
        private set
    private var campaignId: Int = 0
    private var collectingGifts = false

    @JvmName("campaignNameOrNull")
    fun getCampaignName(): String? = campaignName

    /** Loads the player's campaign; [onLoaded] gets it only when the call succeeds with data. */
    fun getCampaigns(onLoaded: (CampaignsData) -> Unit) {
        viewModelScope.launch {
            val result = repository.getCampaigns()
            val data = (result as? ResultWrapper.Success)?.value?.data ?: return@launch
            rewardType = data.rewardType
            supportedGames = data.supportedGames.orEmpty()
            campaignName = data.campaignName
            campaignId = data.activeOrPausedCampaignId
            onLoaded(data)
        }
    }

    /** Reloads the journey of the campaign last loaded by [getCampaigns]. */
    fun getCampaignData() = getCampaignData(campaignId)

    /** Loads a campaign's journey into [campaignLivedata] (loading, loaded or error) and [campaignDataFlow]. */
    fun getCampaignData(id: Int, onLoaded: () -> Unit = {}) {
        _campaignLivedata.value = UIState.loading()
        viewModelScope.launch {
            when (val result = repository.getCampaignResponse(id)) {
                is ResultWrapper.Success -> {
                    _campaignLivedata.value = UIState.loaded(result.value)
                    _campaignDataFlow.value = result.value.data
                }
                else -> _campaignLivedata.value = UIState.error()
            }
            onLoaded()
        }
    }

    fun getCampaignUserJourney(id: Int) = getCampaignData(id)

    /** Collects the tier's gifts once at a time; [onCollected] runs when the server took it. */
    fun collectGifts(id: Int, onCollected: () -> Unit) {
        if (collectingGifts) return
        collectingGifts = true
        viewModelScope.launch {
            if (repository.collectGifts(id) is ResultWrapper.Success) onCollected() else collectingGifts = false
        }
    }

    fun resetCollectGifts() {
        collectingGifts = false
    }
}
