/*
 * Fetches ad data for two fixed ad spots through AdsApiService and keeps one boost ad in memory.
 * Each fetch serializes its prebuilt request to JSON with Gson and calls the API on the IO
 * dispatcher. The result is wrapped as success when response data is present, and as an error
 * otherwise or on any exception. The cache is a single field with no persistence, so it lives only
 * as long as this instance.
 */
package com.elnetia.android.basepay.data

import com.google.gson.Gson
import com.elnetia.android.data.AdSpots
import com.elnetia.android.data.Ads
import com.elnetia.android.data.AdsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import v7.ApiResponse
import wa.AdsRepository
import we.AdsApiService

class AdsRepositoryImpl(
    private val apiService: AdsApiService
) : AdsRepository {

    // In-memory cache for bet slip boost ad
    private var jalveDorBoostAd: Ads? = null

    /**
     * Built once per instance and reused for every call, and it requests only the
     * buyGiftWithdrawPage spot.
     */
    private val buyGiftWithdrawPageAdsDataRequest: AdsData =
        AdsData().apply {
            adSpots = listOf(
                AdSpots().apply {
                    spotId = "buyGiftWithdrawPage"
                })
        }
    private val jalveDorBoostAdRequest: AdsData =
        AdsData().apply {
            adSpots = listOf(
                AdSpots().apply {
                    spotId = "oddsBoostJalvedor"
                })
        }

    override suspend fun getAdsForBuyGiftWithdrawPage(): ApiResponse<AdsData> {
        return withContext(Dispatchers.IO) {
            try {
                val requestBody = Gson().toJson(buyGiftWithdrawPageAdsDataRequest)
                val response = apiService.getAds(requestBody)
                if (response.data != null) {
                    ApiResponse.DataResultSuccess(response.data)
                } else {
                    // A response without data is reported as an error even though the request
                    // itself succeeded.
                    ApiResponse.DataResultError("No data")
                }
            } catch (e: Exception) {
                // When the exception has no message, toString on the null yields the text "null".
                ApiResponse.DataResultError(e.message.toString(), e)
            }
        }
    }

    override suspend fun getJalveDorBoostAd(): ApiResponse<AdsData> {
        return withContext(Dispatchers.IO) {
            try {
                val requestBody = Gson().toJson(jalveDorBoostAdRequest)
                val response = apiService.getAds(requestBody)
                if (response.data != null) {
                    ApiResponse.DataResultSuccess(response.data)
                } else {
                    ApiResponse.DataResultError("No data")
                }
            } catch (e: Exception) {
                ApiResponse.DataResultError(e.message.toString(), e)
            }
        }
    }

    override suspend fun saveJalveDorBoostAdToCache(jalveDorBoostAd: com.elnetia.android.data.Ads) {
        // Each save replaces any previously cached ad.
        this.jalveDorBoostAd = jalveDorBoostAd
    }

    override suspend fun loadJalveDorBoostAdFromCache(): com.elnetia.android.data.Ads? {
        return jalveDorBoostAd
    }
}
