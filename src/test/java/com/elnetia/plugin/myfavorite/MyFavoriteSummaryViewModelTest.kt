package com.elnetia.plugin.myfavorite

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import cc.ConfigFlags
import com.elnetia.android.auth.AccountHelper
import com.elnetia.plugin.elmelio.data.MyFavoriteOddRange
import com.elnetia.plugin.elmelio.data.MyFavoriteStake
import com.elnetia.plugin.myfavorite.viewmodel.MyFavoriteSummaryViewModel
import com.elnetia.standin.StandIn
import com.google.gson.JsonParser
import network.ApiClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The favourites summary (no screen in the tree creates its view model: the test creates it and observes its lines
 * as a summary page would): what is not saved says "Add now"; the odds range and the default stake as saved.
 */
@RunWith(RobolectricTestRunner::class)
class MyFavoriteSummaryViewModelTest {

    /** Signs in the stand-in's favourites player, who has nothing saved. */
    private fun signIn() {
        val request = Request.Builder().url(StandIn.baseUrl() + "patron/account/login")
            .post("{\"phone\":\"2348000000030\",\"password\":\"standin1\"}".toRequestBody("application/json".toMediaType()))
            .build()
        OkHttpClient().newCall(request).execute().use {
            val data = JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonObject("data")
            val token = data.get("accessToken").asString
            AccountHelper.getInstance().saveToken(null, "Stand-in Favourites", token, token, "10030", null)
        }
    }

    private fun awaitValue(live: LiveData<String>, expected: String): String? {
        val end = System.currentTimeMillis() + 15_000
        while (live.value != expected && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return live.value
    }

    private fun saveOddsRange(min: Float, max: Float) {
        val range = MyFavoriteOddRange().apply { this.min = min; this.max = max }
        assertEquals(true, ApiClient.getBetApi().setMyFavoriteOddsRange(range).execute().body()?.isSuccessful)
    }

    @Test
    fun whatIsNotSavedSaysAddNowAndTheOddsRangeAndStakeShowAsSaved() {
        signIn()
        val viewModel = MyFavoriteSummaryViewModel(ApplicationProvider.getApplicationContext<Application>())
        val lines = listOf(
            viewModel.sportsSummary, viewModel.leaguesSummary, viewModel.teamsSummary, viewModel.marketsSummary,
            viewModel.oddsRangeSummary, viewModel.defaultStakeSummary,
        )
        // a line is worked out while it is observed
        lines.forEach { it.observeForever {} }
        lines.forEach { assertEquals("Add now", awaitValue(it, "Add now")) }

        saveOddsRange(1.5f, Int.MAX_VALUE.toFloat())
        val stake = MyFavoriteStake().apply { defaultStake = 250000.0 }
        assertEquals(true, ApiClient.getBetApi().setMyFavoriteStake(stake).execute().body()?.isSuccessful)
        viewModel.refresh()
        // no upper limit shows as MAX; the stake is saved in 1/10000 units
        assertEquals("1.5 - MAX", awaitValue(viewModel.oddsRangeSummary, "1.5 - MAX"))
        val amount = ConfigFlags.getCurrency().replaceFirst(" ", "") + "25.00"
        assertEquals(amount, awaitValue(viewModel.defaultStakeSummary, amount))
        assertEquals("Add now", viewModel.sportsSummary.value)

        saveOddsRange(1.2f, 3f)
        viewModel.refresh()
        assertEquals("1.2 - 3.0", awaitValue(viewModel.oddsRangeSummary, "1.2 - 3.0"))
    }
}
