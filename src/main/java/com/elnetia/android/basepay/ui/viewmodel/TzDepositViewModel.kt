/*
 * Drives a deposit screen's tab list and UI state. init() loads the current channels and builds
 * the tabs from them. If there are none, it offers both tabs and fetches the supported deposit
 * channel list instead. It then refreshes pay hints and bounty configs, and each new pay hint map
 * flows through _payHints into the _uiState mediator, which re-checks the account's channels and
 * re-renders the selected tab through selectDepositTab. init() must run before any tab selection,
 * because the method ids are lateinit.
 */
package com.elnetia.android.basepay.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elnetia.android.basepay.domain.model.PaymentChannel
import com.elnetia.android.data.ChannelAsset
import com.elnetia.android.data.PayHintData
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import v7.ApiResponse
import wa.AccountInfoRepository
import wa.ChannelRepository
import wa.DepositBountyConfigRepository
import wa.PayHintRepository
import deposit.DepositTab
import deposit.DepositTabContent
import deposit.DepositUiState

class TzDepositViewModel(
    private val payHintRepository: PayHintRepository,
    private val channelRepository: ChannelRepository,
    private val accountInfoRepository: AccountInfoRepository,
    private val depositBountyConfigRepository: DepositBountyConfigRepository,
) : ViewModel() {

    /**
     * Both ids are set only by init(); reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mobileMoneyMethodId: String
    private lateinit var paybillMethodId: String

    /**
     * Null until the first successful pay hint refresh picks a default; after that, refreshes keep
     * the user's choice.
     */
    private var selectedTab: DepositTab? = null
    /**
     * When this is empty, selectDepositTab builds the WithoutChannels contents from channelList
     * instead.
     */
    private var channels: List<PaymentChannel> = emptyList()
    /**
     * Filled by pullChannels with entries whose show name is not "Vodacom"; it is replaced only
     * when that filtered list is non-empty.
     */
    private var channelList: ArrayList<ChannelAsset.Channel> = arrayListOf()
    private var mobileMoneyChannel: PaymentChannel? = null // mobilemoney available channel
    private var secondaryChannel: PaymentChannel? = null // paybill available channel
    /**
     * Holds the refresh coroutine while it runs.
     */
    private var refreshJob: Job? = null

    private val _payHints = MutableLiveData<Map<String, PayHintData>>()
    private val payHints: LiveData<Map<String, PayHintData>>
        get() = _payHints

    private val _uiState = MediatorLiveData<DepositUiState>()
    val uiState: LiveData<DepositUiState>
        get() = _uiState

    private val depositTabs = mutableListOf<DepositTab>()

    private val _tabs = MutableLiveData<List<DepositTab>>()
    val tabs: LiveData<List<DepositTab>>
        get() = _tabs

    init {
        _uiState.value = DepositUiState.Loading

        // Runs on every new pay hint map. Without an account phone it does nothing. Otherwise it
        // fetches that phone's channels, shows Error if there are none, or else re-renders the
        // selected tab. The fetched list is local and shadows the channels field.
        _uiState.addSource(payHints) {
            val acc = accountInfoRepository.accountInfo
            val phone = acc?.phone ?: return@addSource
            viewModelScope.launch {
                val channels = channelRepository.getChannelsByPhone(phone)
                if (channels.isEmpty()) {
                    _uiState.value = DepositUiState.Error
                } else {
                    selectedTab?.let { selectDepositTab(it) }
                }
            }
        }
    }

    fun init(paybillMethodId: String, mobileMoneyMethodId: String) {
        this.mobileMoneyMethodId = mobileMoneyMethodId
        this.paybillMethodId = paybillMethodId

        viewModelScope.launch {
            channels = channelRepository.getCurrentChannels()
            // Only channel types that some channel supports get a tab, and the first supporting
            // channel of each type is kept. Example: [A(mobile money), B(mobile money, paybill)]
            // gives mobileMoneyChannel A, secondaryChannel B and tabs [MobileMoney, Paybill].
            if (channels.isNotEmpty()) {
                mobileMoneyChannel = channels.firstOrNull { it.isSupportMobileMoneyDeposit }
                secondaryChannel = channels.firstOrNull { it.isSupportPaybill }

                mobileMoneyChannel?.run {
                    depositTabs.add(DepositTab.MobileMoney)
                }
                secondaryChannel?.let {
                    depositTabs.add(DepositTab.Paybill)
                }
                refreshPayHintAndBountyConfigs(true)
                // launch returns at once, so tabs are published before the pay hint refresh
                // finishes.
                _tabs.value = depositTabs
            } else {
                // With no current channels, both tabs are offered and the supported channel list
                // is fetched with a Loading state.
                depositTabs.add(DepositTab.MobileMoney)
                depositTabs.add(DepositTab.Paybill)
                pullChannels(true)

                _tabs.value = depositTabs
            }
        }
    }

    /**
     * Fetches only when init found no current channels.
     */
    fun loadChannelsIfEmpty() {
        if (!isChannelsEmpty()) return
        pullChannels()
    }

    private fun isChannelsEmpty() = channels.isEmpty()

    /**
     * With showLoading false, the screen keeps its current state during the reload.
     */
    private fun pullChannels(showLoading: Boolean = false) {
        if (showLoading) {
            _uiState.value = DepositUiState.Loading
        }
        viewModelScope.launch {
            when (val response = channelRepository.getSupportedDepositChannelList()) {
                is ApiResponse.DataResultSuccess -> {
                    val data = response.data ?: run {
                        _uiState.value = DepositUiState.Error
                        return@launch
                    }
                    val cacheList = arrayListOf<ChannelAsset.Channel>()
                    // A null entityList leaves the cache empty.
                    data.entityList?.forEach { item ->
                        if (item.channelShowName != "Vodacom") cacheList.add(item)
                    }
                    // Returning here leaves uiState untouched, so an earlier Loading state stays
                    // visible.
                    if (cacheList.isEmpty()) return@launch
                    channelList = cacheList
                    refreshPayHintAndBountyConfigs(showLoading)
                }
                is ApiResponse.DataResultError -> {
                    // A timeout gets its own state, so the UI can tell it apart from other errors.
                    _uiState.value = if (response.exception is TimeoutException) {
                        DepositUiState.Timeout
                    } else {
                        DepositUiState.Error
                    }
                }
            }
        }
    }

    fun refreshPayHintAndBountyConfigs(showLoading: Boolean) {
        if (showLoading) {
            _uiState.value = DepositUiState.Loading
        }
        refreshJob = viewModelScope.launch {
            // The pay hint request runs alongside the bounty config refresh and is awaited only
            // after the refresh returns.
            val deferredPayHint = async { payHintRepository.getPayHint() }

            // refresh deposit bounty configs
            depositBountyConfigRepository.refresh()

            when (val response = deferredPayHint.await()) {
                is ApiResponse.DataResultSuccess -> {
                    // A success with no entity list is treated as an empty list of pay hints.
                    val entityList = response.data?.entityList ?: emptyList()
                    // associateBy keeps the last entry when two hints share a methodId.
                    val payHints = entityList.associateBy { it.methodId }
                    
                    // If a tab is already selected, keep it and just update pay hints
                    if (selectedTab != null) {
                        _payHints.value = payHints
                        return@launch
                    }

                    // The first tab is the default. Example: with tabs [MobileMoney, Paybill], an
                    // empty mobile money alert and a non-empty paybill alert, Paybill is selected.
                    selectedTab = depositTabs.firstOrNull()
                    if (depositTabs.contains(DepositTab.Paybill)) {
                        val mpAlert = payHints[mobileMoneyMethodId]?.alert
                        val pbAlert = payHints[paybillMethodId]?.alert
                        // Select the paybill tab by default when only paybill has a pay hint alert
                        if (!pbAlert.isNullOrEmpty() && mpAlert.isNullOrEmpty()) {
                            selectedTab = DepositTab.Paybill
                        }
                    }
                    _payHints.value = payHints
                }
                is ApiResponse.DataResultError -> {
                    // An empty map is still emitted, so the mediator runs and any selected tab is
                    // re-rendered without hints.
                    _payHints.value = emptyMap()
                }
            }

            // The early return for an already selected tab skips this line.
            refreshJob = null
        }
    }

    fun selectDepositTab(depositTab: DepositTab) {
        selectedTab = depositTab
        // indexOf gives -1 when the tab is not in depositTabs.
        val selectedTabIndex = depositTabs.indexOf(depositTab)
        val tabOptionsList = when (depositTab) {
            DepositTab.MobileMoney -> {
                val payHint = payHints.value?.get(mobileMoneyMethodId)
                // In the current-channel branches the content is null when no channel of that type
                // was found.
                if (!isChannelsEmpty()) {
                    mobileMoneyChannel?.let {
                        DepositTabContent.MobileMoneyWithChannel(payHint, it)
                    }
                } else {
                    DepositTabContent.MobileMoneyWithoutChannels(payHint, channelList)
                }
            }

            DepositTab.Paybill -> {
                val payHint = payHints.value?.get(paybillMethodId)
                if (!isChannelsEmpty()) {
                    secondaryChannel?.let {
                        DepositTabContent.PaybillWithChannel(payHint, it)
                    }
                } else {
                    DepositTabContent.PaybillWithoutChannels(payHint)
                }
            }
        }
        // Null content leaves the previous uiState in place.
        if (tabOptionsList == null) return
        _uiState.value =
            DepositUiState.Content(
                selectedTabIndex,
                depositTab,
                tabOptionsList
            )
    }
}
