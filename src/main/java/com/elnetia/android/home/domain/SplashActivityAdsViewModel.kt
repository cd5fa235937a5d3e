/*
 * Fetches splash-screen ads from the network, caches them through AdStorage, and later exposes the
 * first cached ad as LiveData. requestAds runs getAllAds on the IO scheduler, maps the response
 * through AdSpotsExtractor and hands the spot list to AdSpotsObserver, which saves the ads and
 * records the request with AdRequestGate. loadAd only reads what AdStorage already holds, so it
 * shows ads saved by an earlier requestAds.
 */
package com.elnetia.android.home.domain

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elnetia.android.data.AdSpots
import com.elnetia.android.data.Ads
import com.elnetia.android.data.AdsData
import com.elnetia.android.data.BaseResponse
import di.AdPlacement
import di.AdStorage
import di.AppRouter
import ei.AdRequestGate
import ei.AdRequestTracker
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import we.AdsApiService

class SplashActivityAdsViewModel(
    context: Application,
    private val apiService: AdsApiService
): ViewModel() {

    private val application = context

    private val mutableAds = MutableLiveData<Ads?>()
    private val adsLiveData: LiveData<Ads?> = mutableAds

    fun getAds(): LiveData<Ads?> = adsLiveData

    fun requestAds() {
        val spotId = AdPlacement.SplashScreenAd
        val request = AdRequestTracker.Request(spotId)
        if (AdRequestGate.shouldDrop(request)) return

        val spotIds = listOf(spotId)
        val traceId = AdStorage.buildAdsTraceid(spotIds)
        apiService.getAllAds(traceId)
            .subscribeOn(Schedulers.io())
            .map(AdSpotsExtractor::invoke)
            .observeOn(Schedulers.io())
            .subscribe(AdSpotsObserver(spotId, this, request))
    }

    class AdSpotsObserver(
        private val spotId: AdPlacement,
        private val model: SplashActivityAdsViewModel,
        private val request: AdRequestTracker.Request
    ) : DisposableSingleObserver<List<AdSpots>?>() {

        override fun onSuccess(adSpots: List<AdSpots>) {
            if (adSpots.isEmpty()) return

            // only the first spot is processed
            val adSpot = adSpots[0]
            // A spot for another placement is ignored, so nothing is saved and the request is not
            // recorded.
            if (adSpot.spotId != spotId.value()) {
                return
            }

            // A missing ads list becomes empty, so saveAds stores an empty list and the prefetch
            // below is skipped.
            adSpot.ads = adSpot.ads ?: emptyList()

            // begin to fetch ad.imgUrl
            adSpot.ads.firstOrNull()?.apply {
                if (isImageUrlSupported()) {
                    AppRouter.getInstance().fetchImage(imgUrl, null)
                }
            }

            AdStorage.saveAds(model.application, spotId, adSpot.ads)

            // Recording happens only after a successful save, so every early return leaves the
            // request unrecorded.
            AdRequestGate.recordRequest(request)
        }

        /**
         * Network failures and an extractor null result both end here, with nothing saved or
         * recorded.
         */
        override fun onError(ignore: Throwable) {
        }
    }


    fun loadAd() {
        // Runs off the main thread, hence postValue; with no stored ads, observers receive null.
        viewModelScope.launch(Dispatchers.Default) {
            val img = AdStorage.loadAds(application, AdPlacement.SplashScreenAd).firstOrNull()
            mutableAds.postValue(img)
        }
    }
}

internal object AdSpotsExtractor: (BaseResponse<AdsData>) -> List<AdSpots>? {
    override fun invoke(response: BaseResponse<AdsData>): List<AdSpots>? {
        return if (response.hasData()) {
            response.data.adSpots
        } else {
            null
        }
    }
}
