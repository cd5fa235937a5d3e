/*
 * Runs VersionCheckViewModel twice against VersionCacheStore. The first run uses a Retrofit client
 * with no server behind its address, which must end in Failed and leave no check in progress. The
 * second uses the ApiProvider client, which must end in Ready. A further checkVersion on the
 * finished model switches to Finished at once, so the state is read without waiting.
 */
package com.elnetia.android.update

import api.ApiProvider
import com.elnetia.android.data.VersionData
import com.elnetia.android.royalty.awaitMain
import com.elnetia.android.update.viewmodel.VersionCheckViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import rh.VersionCacheStore
import rh.VersionCheckState
import th.AppUpdateUseCase

@RunWith(RobolectricTestRunner::class)
class VersionCheckViewModelTest {

    @Test
    fun aFailedCheckCanBeRetriedAndAFinishedOneIsNotRepeated() {
        val app = RuntimeEnvironment.getApplication()
        // The test relies on no server answering at this loopback address, so the check fails.
        val unreachable = Retrofit.Builder().baseUrl("http://127.0.0.1:9/")
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(AppUpdateUseCase.VersionApi::class.java)
        val failing = VersionCheckViewModel(AppUpdateUseCase(unreachable))
        failing.checkVersion(app)
        awaitMain { failing.state.value is VersionCheckState.Failed }
        // The failure must leave the store's in-progress flag cleared before the second check
        // starts.
        assertTrue(!VersionCacheStore.isInProgress())

        val viewModel = VersionCheckViewModel(AppUpdateUseCase(ApiProvider.create(AppUpdateUseCase.VersionApi::class.java)))
        viewModel.checkVersion(app)
        awaitMain { viewModel.state.value is VersionCheckState.Ready }
        // The store has no update for the installed build, so the back office's version is not offered.
        assertEquals(VersionCheckState.Ready(VersionData()), viewModel.state.value)
        // The cache still records the back office's available version code, 1, even though Ready
        // carries an empty VersionData.
        assertEquals(1, VersionCacheStore.getCachedData()!!.availableVersionCode())

        viewModel.checkVersion(app)
        assertEquals(VersionCheckState.Finished, viewModel.state.value)
    }
}
