/*
 * Holds the user's favorite stake settings and sends them through setMyFavoriteStake as the base
 * view model's request. An edit event copies the default stake and the three quick-add stakes into
 * the single lazily created stakeValue, then calls refresh(). scaleStake converts a stake between
 * two scales by a factor of 10000. When it divides, it also keeps the result as currentStake,
 * which currentStakeData exposes; currentStake is a separate object from stakeValue.
 */
package com.elnetia.plugin.myfavorite.viewmodel

import android.app.Application
import api.BetApi
import com.elnetia.android.data.BaseResponse
import com.elnetia.plugin.elmelio.data.MyFavoriteStake
import ek.FavoriteEvent
import gk.StakeItemDataHolder
import retrofit2.Call
import network.ApiClient

class MyStakeViewModel(context: Application) : BaseFavoriteViewModel(context) {

    companion object

    private val stakeLazy = lazy {
        MyFavoriteStake()
    }
    private val stakeValue: MyFavoriteStake
        get() = stakeLazy.value
    private var currentStake = MyFavoriteStake()
    val currentStakeData: MyFavoriteStake
        get() = currentStake
    private val itemDataHolder = StakeItemDataHolder(favoriteItemDataState)
    override fun clearState() {
        itemDataHolder.clear()
    }

    private val apiService: BetApi = ApiClient.getBetApi()

    override fun buildRequest(): Call<BaseResponse<Any>> =
        apiService.setMyFavoriteStake(stakeValue)

    override fun onEditApplied(myFavoriteEdit: FavoriteEvent<*>) {
        // When the event data is not a MyFavoriteStake, the copy is skipped, but refresh() still
        // runs.
        val myFavoriteStake = myFavoriteEdit.data as? MyFavoriteStake
        myFavoriteStake?.let {
            stakeValue.defaultStake = it.defaultStake
            stakeValue.quickAddStake1 = it.quickAddStake1
            stakeValue.quickAddStake2 = it.quickAddStake2
            stakeValue.quickAddStake3 = it.quickAddStake3
        }
        refresh()
    }

    /**
     * Changes the given object in place and returns it, and null fields stay null. For example, 5
     * becomes 50000 when multiplying, and 50000 becomes 5 when dividing.
     */
    fun scaleStake(stake: MyFavoriteStake, multiply: Boolean) : MyFavoriteStake {
        if(multiply){
            stake.defaultStake = stake.defaultStake?.times(10000)
            stake.quickAddStake1 = stake.quickAddStake1?.times(10000)
            stake.quickAddStake2 = stake.quickAddStake2?.times(10000)
            stake.quickAddStake3 = stake.quickAddStake3?.times(10000)
        }else{
            stake.defaultStake = stake.defaultStake?.div(10000)
            stake.quickAddStake1 = stake.quickAddStake1?.div(10000)
            stake.quickAddStake2 =stake.quickAddStake2?.div(10000)
            stake.quickAddStake3 = stake.quickAddStake3?.div(10000)
            // Keeps the caller's own object, so any later change to it, including a multiply, also
            // shows through currentStakeData.
            currentStake = stake
        }

        return stake
    }
}
