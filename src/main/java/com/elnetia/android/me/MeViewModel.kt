/*
 * Backs the "me" page by turning tier-system, ticket and notification data from use cases into
 * LiveData for the UI. The init block starts two collectors on Dispatchers.Default: one maps each
 * tier-system state to page data, the other forwards tier banners as events. Both run for the life
 * of viewModelScope. UI actions like account refresh, loading or tier fetches just launch the
 * matching use-case call. onTierClick reads the latest posted page data to decide between opening
 * tier details and switching tabs.
 */
package com.elnetia.android.me

import android.accounts.Account
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import model.AccountInfo
import ah.TierAccountRequest
import ah.TierSystemData
import ah.TierSystemState
import ie.LuckyWheelUseCase
import kg.BririVexNewFeatureHintUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import ky.Logger
import me.MePageData
import me.MeTierContent
import me.MeTierHeader
import qi.GalnoLioNotificationsUseCase
import sk.GetPersonalProfileUseCase
import v7.Resource2
import wa.Event
import zg.TierSystemUseCase

class MeViewModel(
    private val useCase: LuckyWheelUseCase,
    private val galnoLioNotificationsUseCase: GalnoLioNotificationsUseCase,
    bririVexNewFeatureHintUseCase: BririVexNewFeatureHintUseCase,
    private val tierSystemUseCase: TierSystemUseCase,
    private val personalPageUseCase: GetPersonalProfileUseCase,
) : ViewModel() {
    private companion object {
        private const val TAG = "FT_LUCKY_WHEEL"
    }

    /**
     * Holds the ticket count first and the available-activity flag second; only a Success result
     * from fetchTicketInfo sets it.
     */
    private val _ticketInfo = MutableLiveData<Pair<Int, Boolean>>()
    val ticketInfo: LiveData<Pair<Int, Boolean>>
        get() = _ticketInfo

    val personalPageNewFeatureHint =
        personalPageUseCase.newFeatureHintFlow().asLiveData()

    val bririVexNewFeatureHint =
        bririVexNewFeatureHintUseCase.newFeatureHintFlow().asLiveData()

    private val _mePageData = MutableLiveData<MePageData?>()
    val mePageData: LiveData<MePageData?> get() = _mePageData

    private val _tierBanner = MutableLiveData<Event<TierSystemData?>>()
    val tierBanner: LiveData<Event<TierSystemData?>> get() = _tierBanner

    private val _tierDetail = MutableLiveData<Event<TierSystemData>>()
    val tierDetail: LiveData<Event<TierSystemData>> get() = _tierDetail

    private val _tabSelection = MutableLiveData<Event<Int>>()
    val navigateToTab: LiveData<Event<Int>> get() = _tabSelection

    init {
        viewModelScope.launch(Dispatchers.Default) {
            tierSystemUseCase.tierSystemStateFlow()
                .mapNotNull {
                    // A mapping failure is logged and turned into null, which mapNotNull drops, so
                    // one bad state does not end the collection. distinctUntilChanged then skips
                    // page data equal to the last one posted.
                    runCatching {
                        when (it) {
                            is TierSystemState.Basic -> it.createMePageData()
                            is TierSystemState.Detailed -> it.createMePageData()
                        }
                    }.onFailure { cause ->
                        Logger.withTag("FT_TIER_SYSTEM")
                            .error(cause, "Failed to create MePageTierSystemData")
                    }.getOrNull()
                }
                .distinctUntilChanged()
                .collect {
                    // postValue is needed because this collector runs off the main thread; posts
                    // made in quick succession may reach observers as only the latest value.
                    _mePageData.postValue(it)
                }
        }

        viewModelScope.launch(Dispatchers.Default) {
            tierSystemUseCase.tierBannerFlow().collect {
                // Every banner emission, null included, is wrapped in a fresh Event before
                // posting.
                _tierBanner.postValue(Event(it))
            }
        }
    }

    /**
     * A basic state has no tier data, so onTierClick on this page data falls back to the tab
     * switch.
     */
    private fun TierSystemState.Basic.createMePageData() = MePageData(
        content = MeTierContent.unavailable(),
        level = level(),
        header = MeTierHeader.unavailable(),
        tierSystemData = null
    )

    private fun TierSystemState.Detailed.createMePageData() = MePageData(
        content = MeTierContent.fromState(this),
        level = this.level(),
        header = MeTierHeader.fromState(this),
        tierSystemData = this.tierData()
    )

    fun hidePersonalPageNewFeatureHint() {
        viewModelScope.launch {
            personalPageUseCase.markNewFeatureHintShown()
        }
    }

    fun loadTierSystemData() {
        viewModelScope.launch {
            tierSystemUseCase.loadTierSystemData()
        }
    }

    fun onTierClick() {
        // Reads the current LiveData value, which can lag a state still waiting in postValue; a
        // null page or null tierSystemData both take the run branch.
        _mePageData.value?.tierSystemData?.let {
            this@MeViewModel._tierDetail.value = Event(it)
        } ?: run {
            // No tier details available: switch to tab 3 instead
            selectTab(3)
        }
    }

    fun onNoAccount() {
        viewModelScope.launch {
            // A null request is how the use case is told there is no signed-in account.
            tierSystemUseCase.updateAccount(null)
        }
    }

    fun onRefreshAccount(
        account: Account,
        accountInfo: AccountInfo?,
        accessToken: String?
    ) {
        viewModelScope.launch {
            tierSystemUseCase.updateAccount(
                TierAccountRequest(account, accountInfo, accessToken)
            )
        }
    }

    fun selectTab(index: Int) {
        // Uses setValue, so callers must be on the main thread.
        _tabSelection.value = Event(index)
    }

    fun fetchNewNotifications() {
        viewModelScope.launch {
            galnoLioNotificationsUseCase.refreshNewNotifications(forceLogin = true)
        }
    }

    fun fetchTicketInfo() {
        // Each call starts another collection in viewModelScope that runs until the scope ends;
        // the flow is requested with argument 0.
        useCase.ticketInfoFlow(0).onEach {
            when (it) {
                is Resource2.Success -> {
                    // data() is read twice, once per pair field. Error and Loading only log, so
                    // observers keep the previous pair.
                    _ticketInfo.value = Pair(
                        it.data().ticketNum,
                        it.data().hasAvailableActivity
                    )
                }

                is Resource2.Error -> Logger.withTag(TAG).log("Get Ticket Info Error: " + it.message())
                Resource2.Loading,
                    -> Logger.withTag(TAG).log("Get Ticket Info Loading...")
            }
        }.launchIn(viewModelScope)
    }

    fun fetchTierLevel(fromLogin: Boolean) {
        // Runs on Dispatchers.Default, passing fromLogin through unchanged.
        viewModelScope.launch(Dispatchers.Default) {
            tierSystemUseCase.fetchTierLevel(fromLogin)
        }
    }
}
