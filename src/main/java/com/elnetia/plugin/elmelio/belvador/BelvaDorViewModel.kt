/*
 * Loads market groups from the broadcast repository and publishes them as LiveData states of
 * loading, success or error. Each getBelvaDorData call cancels the previous collection and wraps
 * the repository flow in MarketDataFlow, which filters every response to displayable dicts. It
 * then writes each state to mutableResult, which observers read through result.
 */
package com.elnetia.plugin.elmelio.belvador

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elnetia.android.data.BaseResponse
import com.elnetia.plugin.elmelio.belvador.data.MarketGroupData

import dr.BroadcastRepository

import kotlinx.coroutines.Job

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

import v7.Resource

class BelvaDorViewModel(
    private val repo: BroadcastRepository,
) : ViewModel() {

    private val mutableResult = MutableLiveData<Resource<List<MarketGroupData>>>()

    val result: LiveData<Resource<List<MarketGroupData>>> = mutableResult

    /**
     * Holds the running collection so that the next request can cancel it.
     */
    private var job: Job? = null

    // Wraps each response as a success, keeping only the market group dicts marked for display.
    private class MarketDataFlow(
        private val flow: Flow<BaseResponse<List<MarketGroupData>>>,
    ) : Flow<Resource<List<MarketGroupData>>> {

        private class DisplayFilterCollector(
            private val collector: FlowCollector<Resource<List<MarketGroupData>>>,
        ) : FlowCollector<BaseResponse<List<MarketGroupData>>> {

            /**
             * Only dicts whose isDisplay is exactly true remain, so a null flag counts as hidden.
             */
            override suspend fun emit(value: BaseResponse<List<MarketGroupData>>) {
                collector.emit(
                    Resource.Success(value.data.map { data ->
                        data.copy(marketGroupDicts = data.marketGroupDicts.filter { it.isDisplay == true })
                    }),
                )
            }
        }

        override suspend fun collect(collector: FlowCollector<Resource<List<MarketGroupData>>>) {
            flow.collect(DisplayFilterCollector(collector))
        }
    }

    fun getBelvaDorData(request: String, productType: String) {
        // Cancelling first stops an older request from overwriting the result after a newer one.
        job?.cancel()
        // Loading is set before the repository flow is collected. catch follows onEach, so a
        // failure upstream or in filtering ends collection with one Error.
        job = MarketDataFlow(repo.getMarketGroups(request, productType))
            .onEach { mutableResult.value = it }
            .onStart { mutableResult.value = Resource.Loading }
            .catch { exception -> mutableResult.value = Resource.Error(exception) }
            .launchIn(viewModelScope)
    }

    companion object
}
