/*
 * Fetches ads for two screens and exposes each through a read-only LiveData backed by a private
 * MutableLiveData. The JalveDorBoost slot is gated by AdRequestGate: while its cooldown is active
 * the repository cache is posted, and otherwise a network request runs, the first ad is posted and
 * cached, and the cooldown starts. The buy/gift/withdraw page ad has no cache or cooldown. Error
 * responses leave both values unchanged.
 */
package com.elnetia.android.basepay.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elnetia.android.data.Ads
import ei.AdRequestGate
import ei.AdRequestTracker
import kotlinx.coroutines.launch
import timber.log.Timber
import v7.ApiResponse
import wa.AdsRepository

class AdsViewModel(private val adsRepository: AdsRepository) : ViewModel() {

    private val buyGiftWithdrawPageAdData = MutableLiveData<Ads>()
    val buyGiftWithdrawPageAdLiveData: LiveData<Ads> = buyGiftWithdrawPageAdData

    private val jalveDorBoostAdData = MutableLiveData<Ads>()
    val jalveDorBoostAdLiveData: LiveData<Ads> = jalveDorBoostAdData

    fun fetchJalveDorBoostAd() {
        viewModelScope.launch {
            // While the cooldown is active, the cached ad is served instead of a new request
            if (AdRequestGate.isInCooldown(AdRequestTracker.Slot.JalveDorBoost)) {
                Timber.tag("FT_BET_SLIP").d("getJalveDorBoostAd skipped, due to cooldown period")
                // Whatever the cache load returns is posted as-is and replaces the current value.
                jalveDorBoostAdData.value = adsRepository.loadJalveDorBoostAdFromCache()
            } else {
                when (val response = adsRepository.getJalveDorBoostAd()) {
                    is ApiResponse.DataResultSuccess -> {
                        // Only the first ad spot is used. If the data, its spot list or that first
                        // spot is missing, nothing is posted and no cooldown starts, so the next
                        // call requests again.
                        response.data?.adSpots?.firstOrNull()?.let { spots ->
                            spots.getFirstAd()?.let { ad ->
                                jalveDorBoostAdData.value = ad
                                adsRepository.saveJalveDorBoostAdToCache(ad)
                            }

                            // The cooldown starts whenever a first spot exists, even if it yields
                            // no ad. Until the cooldown ends, later calls serve the cache, which
                            // may hold an earlier ad.
                            AdRequestGate.startCooldown(AdRequestTracker.Slot.JalveDorBoost)
                        }
                    }

                    is ApiResponse.DataResultError -> {
                    }
                }
            }
        }
    }

    fun getBuyGiftWithdrawPageAd() {
        viewModelScope.launch {
            when (val response = adsRepository.getAdsForBuyGiftWithdrawPage()) {
                is ApiResponse.DataResultSuccess -> {
                    // Every call goes to the repository.
                    response.data?.adSpots?.firstOrNull()?.getFirstAd()?.let { ad ->
                        buyGiftWithdrawPageAdData.value = ad
                    }
                }

                is ApiResponse.DataResultError -> {
                }
            }
        }
    }
}
