package com.elnetia.plugin.personal.ui.viewmodel

import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.elnetia.android.auth.AccountHelper
import com.elnetia.plugin.elmelio.StandInSession
import com.elnetia.standin.StandIn
import com.google.gson.JsonParser
import com.velravio.until
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import on.LoadCodeEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pn.LastLoadedCodeUseCase
import sm.SelectionsCache

/**
 * A personal page code's selections (no screen in the tree holds this view model: the test creates it and collects
 * its events as a code page would): loading a code brings its selections for the bet slip, which it keeps for it.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalCodeMivoRioSelectionsViewModelTest {

    /** Places a one-selection ticket on the stand-in and answers its booking code. */
    private fun placeTicket(): String {
        val body = "{\"ticket\":{\"selections\":[{\"eventId\":\"sr:match:1003\",\"id\":\"12\",\"odds\":\"1.90\"}]," +
            "\"bets\":[{\"stake\":{\"value\":10000}}]}}"
        val request = Request.Builder().url(StandIn.baseUrl() + "orders/order")
            .header("accessToken", AccountHelper.getInstance().lastAccessToken)
            .post(body.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use {
            JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonObject("data").get("shareCode").asString
        }
    }

    @Test
    fun loadingACodeBringsItsSelectionsForTheBetSlip() {
        StandInSession.signIn()
        val code = placeTicket()
        val cache = SelectionsCache()
        val viewModel = PersonalCodeMivoRioSelectionsViewModel(LastLoadedCodeUseCase(), cache)
        val events = mutableListOf<LoadCodeEvent>()
        viewModel.viewModelScope.launch { viewModel.getEvents().collect { events.add(it) } }
        shadowOf(Looper.getMainLooper()).idle()

        viewModel.loadCodeToJalveDor("ng", code)
        assertTrue(viewModel.getLoading().value)
        until { events.isNotEmpty() }
        val submit = events.single() as LoadCodeEvent.Submit
        assertEquals(code, submit.bookingCode)
        assertEquals("12", submit.selections.single().outcome.id)
        viewModel.hideLoading()
        assertFalse(viewModel.getLoading().value)

        viewModel.cacheSelections(submit.selections)
        assertEquals(submit.selections, cache.get())
    }
}
