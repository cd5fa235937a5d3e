/*
 * Holds the user's favorite odds range and sends it through setMyFavoriteOddsRange as the base
 * view model's request. The range is created lazily on first use, and that same instance is both
 * edited and sent, so an applied edit changes what later requests carry.
 */
package com.elnetia.plugin.myfavorite.viewmodel

import android.app.Application
import api.BetApi
import com.elnetia.android.data.BaseResponse
import com.elnetia.plugin.elmelio.data.MyFavoriteOddRange
import ek.FavoriteEvent
import gk.OddsItemDataHolder
import retrofit2.Call
import network.ApiClient

class MyFavoriteOddsViewModel(context: Application) :
    BaseFavoriteViewModel(context) {

    private val rangeLazy = lazy {
        MyFavoriteOddRange()
    }
    private val range: MyFavoriteOddRange
        get() = rangeLazy.value

    private val itemDataHolder = OddsItemDataHolder(favoriteItemDataState)
    override fun clearState() {
        itemDataHolder.clear()
    }

    private val apiService: BetApi = ApiClient.getBetApi()

    override fun buildRequest(): Call<BaseResponse<Any>> = apiService.setMyFavoriteOddsRange(range)

    override fun onEditApplied(myFavoriteEdit: FavoriteEvent<*>) {
        // When the event data is not a MyFavoriteOddRange, min and max stay unchanged, but
        // refresh() still runs.
        val myFavoriteOddRange = myFavoriteEdit.data as? MyFavoriteOddRange
        myFavoriteOddRange?.let {
            range.max = it.max
            range.min = it.min
        }
        refresh()
    }
}
