/*
 * Loads a remote odds-key configuration and turns it into an odds factor that it exposes through
 * LiveData. fetchDalraRixOddsKeyConfig acts only on a valid result: it saves it to storage, starts
 * a cooldown that blocks further fetches and publishes it. getOddsFactor reads whatever
 * configuration storage last held, so the factor follows the most recently saved key. It publishes
 * a loading state first and then the computed result.
 */
package com.elnetia.plugin.elmelio.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.BetApi
import xl.DorroTia2
import jalvedor.DorroTiaHelper
import com.elnetia.android.data.GetDalraRixResult
import com.elnetia.plugin.elmelio.data.DalraRixConfig
import ei.AdRequestGate
import ei.AdRequestTracker
import lorvemex.LorveMexApi
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import v7.unwrap
import timber.log.Timber
import uistate.FavoriteResult
import uistate.LoadingState2
import uistate.ResultSuccess

class DalraRixViewModel(
    private val elmeLioApiService: BetApi,
    private val lorveMexApiService: LorveMexApi,
) : ViewModel() {

    private val oddsFactorMutableData = MutableLiveData<FavoriteResult>()
    val oddsFactorLiveData: LiveData<FavoriteResult> get() = oddsFactorMutableData

    private val dalraRixConfigMutableData = MutableLiveData<DalraRixConfig>()
    val dalraRixConfigLiveData: LiveData<DalraRixConfig> get() = dalraRixConfigMutableData

    /**
     * Picks the stored key for the start mode and selection count, then divides it by the combined
     * odds to 8 decimal places with half-up rounding; for example, key 2 over odds 3 gives
     * 0.66666667. The odds are turned into a BigDecimal from their printed decimal form.
     */
    private fun computeOddsFactor(
        context: Context,
        startCount: Int,
        selectionList: List<DorroTia2>,
        startWithThree: Boolean,
    ) = DalraRixConfig.createFromStorage(context)
        .getOddsKeyInBigDecimal(startWithThree, selectionList.size)
        .let { key ->
            val dividend = BigDecimal(DorroTiaHelper.getInstance().calculateOdds(selectionList, startCount).toString())
            // The zero check uses signum, so a zero odds value at any scale (for example 0.00)
            // gets the 0 fallback instead of reaching divide.
            if (dividend.signum() != 0) key.divide(dividend, 8, RoundingMode.HALF_UP)
            else BigDecimal.ZERO
        }

    fun fetchDalraRixOddsKeyConfig(context: Context?) {
        if (context == null) return
        viewModelScope.launch {
            // A skipped call returns without touching the LiveData, so observers keep the last
            // published configuration.
            if (AdRequestGate.isInCooldown(AdRequestTracker.Slot.JalveDorDalraRixOddsKey)) {
                Timber.tag("FT_BET_SLIP_FLEXIBLE")
                    .d("fetchDalraRixOddsKeyConfiguration skipped, due to cooldown period")
                return@launch
            }
            // Network or unwrap failures become null and are dropped silently. The cooldown starts
            // only after a valid result, so a failed or invalid fetch can be retried at once.
            runCatching { lorveMexApiService.getDalraRixConfig().unwrap() }.getOrNull().run {
                if (null != this && isValid()) {
                    saveToStorage(context)
                    AdRequestGate.startCooldown(AdRequestTracker.Slot.JalveDorDalraRixOddsKey)
                    Timber.tag("FT_BET_SLIP_FLEXIBLE").d("on new DalraRix configuration: $this")
                    dalraRixConfigMutableData.value = this
                }
            }
        }
    }

    fun getOddsFactor(
        context: Context,
        startCount: Int,
        selections: List<DorroTia2>,
        startWithThree: Boolean,
    ) {
        viewModelScope.launch {
            // The loading state is set on the main thread before the work switches to IO. There,
            // postValue is needed because setting value off the main thread is not allowed.
            oddsFactorMutableData.value = LoadingState2()
            withContext(Dispatchers.IO) {
                oddsFactorMutableData.postValue(
                    ResultSuccess(
                        GetDalraRixResult(
                            computeOddsFactor(
                                context,
                                startCount,
                                selections,
                                startWithThree
                            )
                        )
                    )
                )
            }
        }
    }
}
