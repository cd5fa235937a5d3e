/*
 * Fetches market rules through BelvaDorHelper for a spot and sport id and exposes them as
 * LiveData. Each result is wrapped as Init or Refresh according to the caller's flag, so observers
 * can tell a first load from a later reload of the same list.
 */
package com.elnetia.plugin.elmelio.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elnetia.plugin.elmelio.data.BelvaDorHelper
import com.elnetia.plugin.elmelio.data.BelvaDorSpotEnum
import com.elnetia.plugin.elmelio.type.RegularMarketRule

class BelvaDorViewModel(private val appContext: Application) : ViewModel() {
    sealed class MarketsState {
        data class Init(val markets: List<RegularMarketRule>) : MarketsState()
        data class Refresh(val markets: List<RegularMarketRule>) : MarketsState()
    }

    private val _marketsData: MutableLiveData<MarketsState> = MutableLiveData()
    private val _markets = _marketsData as LiveData<MarketsState>
    val markets: LiveData<MarketsState>
        get() = _markets

    /**
     * Uses setValue, which LiveData allows only on the main thread, so this has to be reached from
     * there.
     */
    private fun postMarkets(isInit: Boolean, markets: List<RegularMarketRule>) {
        if (isInit) {
            _marketsData.value = MarketsState.Init(markets)
        } else {
            _marketsData.value = MarketsState.Refresh(markets)
        }
    }

    fun loadMarkets(spot: BelvaDorSpotEnum, sportId: String, isInit: Boolean) {
        BelvaDorHelper.fetch(appContext, spot, sportId) { markets ->
            postMarkets(isInit, markets)
        }
    }

}
