/*
 * Builds a tier-system guide for the UI by combining three streams from the use case (system info,
 * benefits, shortcut) and publishing the result as LiveData, which is null when the inputs are
 * incomplete. Collection starts in the constructor and lives as long as viewModelScope. The load
 * call does not return the guide; the guide only arrives through the observed flows. Loading state
 * is set by callers and only passed through.
 */
package com.elnetia.android.tiersystem.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elnetia.android.tiersystem.TierBenefitBuilder
import com.elnetia.android.tiersystem.TierLevel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.combine
import ky.Logger
import tierdisplay.CurrencyInfo
import tierdisplay.DayInfo
import tierguide.TierSystemGuide
import tierinfo.BenefitsInfo
import tierinfo.ShortcutItem
import tierinfo.TierSystemInfo
import zg.TierSystemUseCase

internal class TierSystemGuideViewModel(
    private val tierSystemUseCase: TierSystemUseCase
) : ViewModel() {

    private val loadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingState

    private val guideState = MutableLiveData<TierSystemGuide?>()
    val guide: LiveData<TierSystemGuide?> = guideState

    init {
        // Runs on Dispatchers.Default, off the main thread, which is why results are sent with
        // postValue. combine emits nothing until each of the three flows has emitted once, then
        // rebuilds on any new value.
        viewModelScope.launch(Dispatchers.Default) {
            combine(
                tierSystemUseCase.observeTierSystemInfo(),
                tierSystemUseCase.observeBenefits(),
                tierSystemUseCase.observeShortcut()
            ) { info, benefits, shortcut ->
                buildGuide(info, benefits, shortcut)
            }
                .buffer(1)
                .collect {
                    // A null guide is posted too, so an incomplete update clears the previous
                    // guide.
                    guideState.postValue(it)
                }
        }
    }

    /**
     * Returns null when the logged-in user, its tier level or the benefits are missing.
     */
    private fun buildGuide(
        info: TierSystemInfo,
        benefits: BenefitsInfo,
        shortcut: ShortcutItem
    ): TierSystemGuide? {
        val user = info.loggedInUser
        if (user == null) {
            Logger.tag("FT_TIER_SYSTEM")
                .log("TierSystemInfo.LoggedInUser is required")
            return null
        }

        val tierLevel = user.tierLevelInfo
        if (tierLevel == null) {
            Logger.tag("FT_TIER_SYSTEM")
                .log("TierLevelInfo is required")
            return null
        }

        val levels = collectBenefits(benefits, shortcut)
        if (levels.isEmpty()) {
            Logger.tag("FT_TIER_SYSTEM")
                .log("non-empty benefits is required")
            return null
        }

        return TierSystemGuide(
            currency = CurrencyInfo.from(user),
            level = user.level,
            day = DayInfo.from(user),
            currentTier = tierLevel,
            levels = levels
        )
    }

    /**
     * One entry per TierLevel in declaration order, minus disabled ones. If every level is
     * disabled the list is empty and buildGuide returns null.
     */
    private fun collectBenefits(benefits: BenefitsInfo, shortcut: ShortcutItem) =
        TierLevel.values()
            .map { tierLevel -> TierBenefitBuilder.build(tierLevel, benefits, shortcut) }
            .filter { it.config.isEnabled }

    fun loadTierLevelGuideData() {
        viewModelScope.launch {
            tierSystemUseCase.loadTierLevelGuide()
        }
    }

    fun setLoading(isLoading: Boolean) {
        // postValue allows calls from any thread, but several calls before the main thread runs
        // keep only the last value.
        loadingState.postValue(isLoading)
    }
}
