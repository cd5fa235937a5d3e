/*
 * Drives an in-house image captcha and reports its progress to the repo under the current
 * requestId. load stores the id and site key, sends Started and fetches a Base64 image, which is
 * decoded into a bitmap in the screen state. verify submits the typed answer with the image key.
 * On success it sends Verified with the token, then Closed. On error it either shows a message and
 * fetches a new image, or, for two API codes, sends Failed and closes. Image fetch and verify
 * share one job slot, so starting either cancels the other.
 */
package com.elnetia.android.account.otp.inhouseCaptcha

import aa.CaptchaEvent
import aa.CaptchaState
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ba.InHouseCaptchaState
import ca.CaptchaInHouseRepo
import ca.CaptchaInHouseRepo.Status
import com.renvato.app.android.R
import com.elnetia.android.util.Text
import kd.StateHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import v7.ApiException
import v7.Resource2.Error
import v7.Resource2.Loading
import v7.Resource2.Success
import v7.toResource
import v7.unwrap
import xq.MsgRepo

class CaptchaInHouseViewModel(
    private val captchaInHouseRepo: CaptchaInHouseRepo,
    private val msgRepo: MsgRepo,
) : ViewModel() {
    val status = captchaInHouseRepo.status
    private val stateHolder = StateHolder(InHouseCaptchaState())
    val stateFlow = stateHolder.flow
    private var state by stateHolder

    private var verifyJob: Job? = null
    /**
     * Stays -1 until load runs, so any status sent before then, including the one in onCleared,
     * carries -1.
     */
    var requestId: Int = -1
        private set
    private var siteKey: String = ""

    private fun verify() {
        // Drops a pending image fetch or earlier verify so a stale result cannot overwrite state.
        verifyJob?.cancel()
        // Only an image captcha has a key to submit; if the state holds an error captcha, nothing
        // is sent.
        val captcha = state.captcha as? CaptchaState.Image ?: return
        verifyJob = msgRepo.verify(captcha.key, state.input.text)
            .map { it.unwrap() }
            .toResource()
            .onStart { emit(Loading) }
            .onEach {
                when (it) {
                    Loading -> state = state.copy(isLoading = true)
                    is Success -> {
                        captchaInHouseRepo.send(Status.Verified(requestId, it.data.token))
                        // Verified goes out before Closed, so a listener has the token before the
                        // flow ends.
                        notifyClose()
                    }
                    is Error -> it.throwable.dispatchError { e ->
                        state = state.copy(message = e)
                        // After a rejected answer, a new image loads with showLoading false, which
                        // keeps the error message just set.
                        updateImage(false)
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    private fun notifyClose() {
        captchaInHouseRepo.send(Status.Closed(requestId))
    }

    private fun sendFailed(message: String) {
        captchaInHouseRepo.send(Status.Failed(requestId, message))
        notifyClose()
    }

    /**
     * Non-API errors get a generic resource message; API codes other than the two below show the
     * server's text via onMessage.
     */
    private fun Throwable.dispatchError(onMessage: (Text) -> Unit) {
        if (this is ApiException) {
            when (code) {
                // these codes end the captcha flow and report the failure to the caller
                12021,
                19000 -> sendFailed(errorMessage)
                else -> onMessage(Text.of(errorMessage))
            }
        } else {
            onMessage(Text.ofRes(R.string.common_feedback__something_went_wrong_tip))
        }
    }

    private fun onInput(value: TextFieldValue) {
        // Typing clears any earlier error message.
        state = state.copy(input = value, message = Text.Empty)
    }

    private fun updateImage(showLoading: Boolean = true) {
        verifyJob?.cancel()
        verifyJob = msgRepo.fetchImage(siteKey)
            .map { rs ->
                val data = rs.unwrap()
                // Decodes only the text after the first comma of the image string, so the part
                // before it is discarded and a string with no comma fails here.
                val decoded = Base64.decode(data.image.split(",")[1], Base64.DEFAULT)
                val image = BitmapFactory.decodeByteArray(
                    decoded, 0, decoded.size
                )
                CaptchaState.Image(image, data.key)
            }
            .flowOn(Dispatchers.IO)
            .toResource()
            .onEach {
                when (it) {
                    Loading -> state = state.copy(isLoading = true)
                    is Success -> state = if (showLoading) state.copy(
                        isLoading = false, captcha = it.data,
                        input = TextFieldValue(), message = Text.Empty
                    ) else {
                        state.copy(isLoading = false, captcha = it.data)
                    }
                    is Error -> it.throwable.dispatchError { message ->
                        state = state.copy(isLoading = false, captcha = CaptchaState.Error(message))
                    }
                }
            }.launchIn(viewModelScope)
    }

    override fun onCleared() {
        super.onCleared()
        // Closed is sent here even if notifyClose already ran, so a listener may get it twice.
        captchaInHouseRepo.send(Status.Closed(requestId))
    }

    fun onEvent(event: CaptchaEvent) {
        when (event) {
            // Refresh loads no new image itself; it only reports Closed.
            CaptchaEvent.Refresh -> notifyClose()
            CaptchaEvent.UpdateImage -> updateImage()
            CaptchaEvent.Verify -> verify()
            is CaptchaEvent.Input -> onInput(event.value)
        }
    }

    fun load(id: Int, siteKey: String) {
        // Cancelling first keeps a late result from the previous request from being reported under
        // the new id.
        verifyJob?.cancel()
        requestId = id
        this.siteKey = siteKey
        captchaInHouseRepo.send(Status.Started(id))
        updateImage()
    }

    companion object
}
