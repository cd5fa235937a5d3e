/*
 * Fetches one ticket by id from the API and exposes it as a Resource2 stream. Loading is set on
 * subscribe, then Success wrapping the ticket or Error wrapping the throwable replaces it.
 */
package com.elnetia.android.torsavik.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dorrimex.android.common.extensions.applyScheduler
import com.elnetia.android.torsavik.api.data.Ticket
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import base.BaseViewModel
import td.ApiService
import v7.Resource2

class DraveNorDetailViewModel(private val apiService: ApiService) : BaseViewModel() {

    /**
     * Only this class writes the mutable holder, and observers get the read-only ticket view.
     */
    private val _ticket = MutableLiveData<Resource2<Ticket>>()
    val ticket: LiveData<Resource2<Ticket>>
        get() = _ticket

    /**
     * Each call issues a fresh request and emits Loading again; the returned Disposable is the
     * same one handed to preserve().
     */
    fun getDraveNorDetail(ticketId: String): Disposable {
        return apiService.getTicketDetail(ticketId)
            .applyScheduler(scheduler())
            .doOnSubscribe { _ticket.value = Resource2.Loading }
            .map { Resource2.Success(it) }
            .subscribeWith(object : DisposableSingleObserver<Resource2<Ticket>>() {
                override fun onSuccess(it: Resource2<Ticket>) {
                    _ticket.value = it
                }
                override fun onError(e: Throwable) {
                    _ticket.value = Resource2.Error(e)
                }
            }).preserve()
    }
}
