/*
 * Requests a radio stream for an event and posts either a Success with a URL or a Failure with a
 * message to resultLive. Success comes only from a successful response whose platform is spotlight
 * in any letter case and whose data string parses to a non-null radioUrl. Every other path posts a
 * Failure. Callbacks run on the worker scheduler, so results are posted rather than set.
 */
package com.elnetia.plugin.elmelio.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.elnetia.android.data.BaseResponse
import com.elnetia.plugin.elmelio.data.radio.RadioStreamData
import com.elnetia.plugin.elmelio.data.radio.RadioStreamResult
import com.elnetia.plugin.elmelio.data.radio.SpotlightParser
import api.BetApi
import io.reactivex.observers.DisposableSingleObserver
import base.BaseViewModel
import qv.SchedulerProvider
import java.util.Locale

class RadioStreamViewModel(
    private val radioService: BetApi
) : BaseViewModel() {

    private val _resultLive = MutableLiveData<RadioStreamResult>()
    val resultLive: LiveData<RadioStreamResult> = _resultLive

    fun requestStream(eventId: String): Boolean {
        // Returns the result of CompositeDisposable.add, which is false if the composite was
        // already disposed; in that case the new subscription is disposed at once.
        return compositeDisposable().add(radioService.fetchRadioStream(eventId)
            .subscribeOn(SchedulerProvider.worker())
            .observeOn(SchedulerProvider.worker())
            .subscribeWith(object : DisposableSingleObserver<BaseResponse<RadioStreamData>>() {

                override fun onError(e: Throwable) {
                    _resultLive.postValue(RadioStreamResult.Failure(e.localizedMessage ?: "Error"))
                }

                override fun onSuccess(response: BaseResponse<RadioStreamData>) {
                    if (response.isSuccessful) {
                        val radioStreamData = response.data
                        // Uppercasing with Locale.ENGLISH keeps the match independent of the
                        // device locale, so "spotlight" becomes "SPOTLIGHT". A null platform falls
                        // to the else branch.
                        when (radioStreamData.platform?.uppercase(Locale.ENGLISH)) {
                            "SPOTLIGHT" -> {
                                // The data field is itself a JSON string. If it is null or empty,
                                // parsing is skipped and url is null, which posts the same Failure
                                // as an unavailable platform.
                                val url = if (radioStreamData.data?.isNotEmpty() == true) {
                                    val spotlightParser = Gson().fromJson<SpotlightParser>(
                                        radioStreamData.data,
                                        SpotlightParser::class.java
                                    )
                                    spotlightParser.radioUrl
                                } else null

                                if (url != null) {
                                    _resultLive.postValue(RadioStreamResult.Success(url))
                                } else {
                                    _resultLive.postValue(RadioStreamResult.Failure("get nothing"))
                                }
                            }

                            "UNAVAILABLE" -> _resultLive.postValue(RadioStreamResult.Failure("get nothing"))
                            else -> _resultLive.postValue(RadioStreamResult.Failure("get nothing"))
                        }
                    } else {
                        _resultLive.postValue(RadioStreamResult.Failure(response.message))
                    }
                }

            })
        )
    }

}
