/*
 * Loads broadcast configurations from the repository on each fetchBroadcastInfo call and routes
 * each config's infos to one of three LiveData streams by group type 1, 2 or 20, always with state
 * code 1. Groups 2 and 20 can also be given state codes 2 and 3 directly, without a request. Every
 * update uses postValue, so it may come from whatever thread the subscription runs on.
 */
package com.elnetia.plugin.elmelio.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dorrimex.android.common.extensions.applyScheduler
import dr.BroadcastRepository
import ky.Logger
import lp.BroadcastState
import base.BaseViewModel

class HomePageBroadcastInfoViewModel(
    private val repository: BroadcastRepository
) : BaseViewModel() {

    private val _group1Live = MutableLiveData<BroadcastState>()
    @JvmField
    val group1Live: LiveData<BroadcastState> = _group1Live

    private val _group2Live = MutableLiveData<BroadcastState>()
    @JvmField
    val group2Live: LiveData<BroadcastState> = _group2Live

    private val _group20Live = MutableLiveData<BroadcastState>()
    @JvmField
    val group20Live: LiveData<BroadcastState> = _group20Live

    fun fetchBroadcastInfo() {
        try {
            addDisposable(repository.fetchBroadcastConfigs()
                .applyScheduler(subscribeScheduler())
                .subscribe({ response ->
                    if (response.isSuccessful) {
                        // A null data list posts nothing, an unsuccessful response is dropped
                        // without logging, and configs of any other group type are skipped.
                        response.data?.forEach { config ->
                            val type = config.groupType
                            val infos = config.infos
                            // postValue keeps only the latest pending value, so two configs of the
                            // same group in one response may reach observers as just the last one.
                            when (type) {
                                1 -> {
                                    _group1Live.postValue(BroadcastState(1, infos))
                                }

                                2 -> {
                                    _group2Live.postValue(BroadcastState(1, infos))
                                }

                                20 -> {
                                    _group20Live.postValue(BroadcastState(1, infos))
                                }
                            }
                        }
                    }
                }, { error ->
                    Logger.tag("FT_COMMON")
                        .error(error, "Failed to fetch home page broadcast info")
                })
            )
        } catch (ex: Exception) {
            Logger.tag("FT_COMMON").warn(ex)
        }
    }

    fun refreshGroup2() {
        _group2Live.postValue(BroadcastState(2))
    }

    fun clearGroup2() {
        _group2Live.postValue(BroadcastState(3))
    }

    fun refreshGroup20() {
        _group20Live.postValue(BroadcastState(2))
    }

    fun clearGroup20() {
        _group20Live.postValue(BroadcastState(3))
    }

}
