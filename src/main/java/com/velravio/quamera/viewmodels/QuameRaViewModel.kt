package com.velravio.quamera.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.GPSProvider
import com.velravio.pelnobex.remote.models.DetailResponse
import com.velravio.quamera.network.models.FHDraveNorItem
import com.velravio.quamera.network.models.FHPlaceBetRequest
import com.velravio.quamera.network.models.FHPlaceBetResponse
import com.velravio.quamera.network.models.FHUserDataResponse
import com.velravio.quamera.utils.objects.FruitMap
import com.velravio.quamera.utils.objects.KNIFE
import com.velravio.quamera.views.QuameRaKnifeUIModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Fruit hunt's game state: the knife's mode and lane, the stake, the wallet balance, whether the
 * player may throw, the fruit the knife hit, and the bet placed on it.
 */
class QuameRaViewModel : QuameRaBaseViewModel() {

    private val _uiKnifeMode = MutableStateFlow(KNIFE.IDLE)
    val uiKnifeMode: StateFlow<KNIFE> = _uiKnifeMode

    /** The knife's lane: -1 left, 0 centre, 1 right (2 while the knife is put away). */
    private val _uiKnifeAngle = MutableStateFlow(0)
    val uiKnifeAngle: StateFlow<Int> = _uiKnifeAngle

    private val _isEnabled = MutableStateFlow(false)
    val isEnabled: StateFlow<Boolean> = _isEnabled

    val userBetAmount = MutableStateFlow(0.0)
    val userWalletBalance = MutableStateFlow<Double?>(null)

    /** The stake chips' title, from the CMS. */
    val chipTitle = MutableStateFlow<String?>(null)

    /** 0 while the stake slider may be moved, 1 while a throw is on. */
    val sliderState = MutableStateFlow(0)

    private val _collidedFruitItem = MutableStateFlow<FruitMap?>(null)
    val collidedFruitItem: StateFlow<FruitMap?> = _collidedFruitItem

    /** The rounds played since the game (re)started. */
    var historyRecords: MutableList<FHPlaceBetResponse> = mutableListOf()
    private var uiModel: QuameRaKnifeUIModel? = null
    private var multiplierColorsList: List<Int> = emptyList()
    private var needsGameDataRefresh = false

    /** Run when a game ends and a new one starts. */
    var onEnded: (() -> Unit)? = null

    private val _apiPlaceBet = MutableLiveData<LoadingState<HTTPResponse<FHPlaceBetResponse>>?>()
    private val _fixedCoEff = MutableLiveData<LoadingState<HTTPResponse<FHUserDataResponse>>?>()
    private val _gameDetails = MutableLiveData<LoadingState<HTTPResponse<DetailResponse?>?>?>()
    private val _draveNor = MutableLiveData<LoadingState<HTTPResponse<List<FHDraveNorItem>>>?>()

    fun observeApiPlaceBet(): MutableLiveData<LoadingState<HTTPResponse<FHPlaceBetResponse>>?> = _apiPlaceBet
    fun observeFixedCoEff(): MutableLiveData<LoadingState<HTTPResponse<FHUserDataResponse>>?> = _fixedCoEff
    fun observeGameDetails(): MutableLiveData<LoadingState<HTTPResponse<DetailResponse?>?>?> = _gameDetails
    fun observeDraveNor(): MutableLiveData<LoadingState<HTTPResponse<List<FHDraveNorItem>>>?> = _draveNor

    fun uiChangeKnifeAngle(angle: Int) {
        _uiKnifeAngle.value = angle
    }

    fun setUiKnifeAngle(angle: Int) = uiChangeKnifeAngle(angle)

    /** The knife's move: 1 thrown, 2 stuck in a fruit, 3 out of balance, -1 put away, else ready. */
    fun uiOnKnifeMoved(move: Int) {
        _uiKnifeMode.value = when (move) {
            1 -> KNIFE.FIRED
            2 -> KNIFE.HIT
            3 -> KNIFE.LOW_BALANCE
            -1 -> KNIFE.AWAY
            else -> KNIFE.IDLE
        }
    }

    fun setUiKnifeMode(model: QuameRaKnifeUIModel) {
        uiModel = model
        uiChangeKnifeAngle(model.angle)
        uiOnKnifeMoved(if (model.enabled) model.move else -1)
    }

    /** Throws on the free-bet gift's balance rather than the wallet's. */
    fun setFbgMode() {
        _uiKnifeMode.value = KNIFE.FBG_BALANCE
    }

    fun uiChangeSliderState(state: Int) {
        sliderState.value = state
    }

    fun setEnabled(enabled: Boolean) {
        _isEnabled.value = enabled
    }

    fun updateChipTitle(title: String?) {
        chipTitle.value = title
    }

    fun setUIViewModel(model: QuameRaKnifeUIModel?) {
        uiModel = model
    }

    fun setMultiplierColorsList(colors: List<Int>) {
        multiplierColorsList = colors
    }

    fun needsGameDataRefresh(): Boolean = needsGameDataRefresh

    fun setNeedsGameDataRefresh(needs: Boolean) {
        needsGameDataRefresh = needs
    }

    /** The game's stake configuration. */
    fun getGameDetails() {
        viewModelScope.launch {
            _gameDetails.value = LoadingState(Status.RUNNING)
            _gameDetails.value = when (val result = fhApiRepo.getGameDetails()) {
                is ResultWrapper.Success -> LoadingState(Status.SUCCESS, result.value)
                is ResultWrapper.GenericError -> LoadingState(Status.FAILED, error = result)
                is ResultWrapper.NetworkError -> LoadingState(Status.FAILED, networkError = result)
            }
        }
    }

    /** A page of the player's bets, newest first. */
    fun getDraveNor(offset: Int, limit: Int) {
        viewModelScope.launch {
            _draveNor.value = LoadingState(Status.RUNNING)
            _draveNor.value = when (val result = fhApiRepo.getDraveNor(offset, limit)) {
                is ResultWrapper.Success -> LoadingState(Status.SUCCESS, result.value)
                is ResultWrapper.GenericError -> LoadingState(Status.FAILED, error = result)
                is ResultWrapper.NetworkError -> LoadingState(Status.FAILED, networkError = result)
            }
        }
    }

    /** Turns the fixed coefficient on or off on the server. */
    fun setFixedCoEff(isFixed: Boolean) {
        viewModelScope.launch {
            _fixedCoEff.value = LoadingState(Status.RUNNING)
            _fixedCoEff.value = when (val result = fhApiRepo.userUpdate(FHUserDataResponse(isFixedCoefficient = isFixed))) {
                is ResultWrapper.Success -> LoadingState(Status.SUCCESS, result.value)
                is ResultWrapper.GenericError -> LoadingState(Status.FAILED, error = result)
                is ResultWrapper.NetworkError -> LoadingState(Status.FAILED, networkError = result)
            }
        }
    }

    /**
     * The knife hit [fruitMap]: bets [amount] on it (on the selected free-bet gift, if any), with
     * the player's location where the market requires it.
     */
    fun onCollisionDetected(fruitMap: FruitMap, amount: Double, isCampaignUser: Boolean, gpsProvider: GPSProvider?) {
        _collidedFruitItem.value = fruitMap
        val request = FHPlaceBetRequest(
            fruitId = fruitMap.fruitItem?.fruitId,
            amount = amount,
            giftId = mSelectedGift?.giftId,
            isCampaignUser = isCampaignUser,
            gpsData = if (GPSProvider.gpsRequired()) gpsProvider?.requestGPSData() else null,
        )
        viewModelScope.launch {
            _apiPlaceBet.value = LoadingState(Status.RUNNING)
            _apiPlaceBet.value = when (val result = fhApiRepo.placeBet(request)) {
                is ResultWrapper.Success -> {
                    result.value.data?.let { historyRecords.add(it) }
                    LoadingState(Status.SUCCESS, result.value)
                }
                is ResultWrapper.GenericError -> LoadingState(Status.FAILED, error = result)
                is ResultWrapper.NetworkError -> LoadingState(Status.FAILED, networkError = result)
            }
        }
    }
}
