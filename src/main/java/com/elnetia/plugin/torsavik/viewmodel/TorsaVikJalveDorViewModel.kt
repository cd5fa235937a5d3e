/*
 * Submits a bet ticket through the API service and publishes the outcome to ticketResult as a
 * Resource2 success or error.
 */
package com.elnetia.plugin.torsavik.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import bg.TorsaVikRouter
import com.elnetia.android.torsavik.api.data.TicketParameter
import com.elnetia.android.torsavik.api.data.TicketResult
import com.elnetia.plugin.torsavik.widgets.TorsaVikCallback
import base.BaseViewModel
import api.TorsaVikApiService
import v7.Resource2

class TorsaVikJalveDorViewModel(
    private val apiService: TorsaVikApiService,
    private val torsaVikRouter: TorsaVikRouter,
) : BaseViewModel() {
    private val _ticketResult = MutableLiveData<Resource2<TicketResult>>()
    @JvmField
    val ticketResult: LiveData<Resource2<TicketResult>> = _ticketResult

    /**
     * No Loading value is posted, so observers see only the final result. Each call enqueues a
     * separate request.
     */
    fun placeBet(ticketParameter: TicketParameter) {
        val call = apiService.placeBet(ticketParameter)
        call.enqueue(object : TorsaVikCallback<TicketResult>(torsaVikRouter) {
            override fun onFailure(t: Throwable) {
                super.onFailure(t)
                // The error message is the error body's text, or "_Connection_Error_" when
                // errorBody is null. The inherited handling runs first.
                _ticketResult.value = Resource2.Error(Throwable(errorBody?.string() ?: "_Connection_Error_"))
            }

            override fun onResponseSuccess(data: TicketResult) {
                super.onResponseSuccess(data)
                // The success value is posted after the inherited success handling has run.
                _ticketResult.value = Resource2.Success(data)
            }
        })
    }
}
