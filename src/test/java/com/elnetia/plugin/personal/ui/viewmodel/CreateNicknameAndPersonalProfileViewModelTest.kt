package com.elnetia.plugin.personal.ui.viewmodel

import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.elnetia.plugin.elmelio.StandInSession
import com.elnetia.standin.routes.PersonalRoutes
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import usecase.CreateNicknameAndPersonalProfileUseCase
import v7.ApiResponse

/**
 * Nickname creation (no screen in the build creates this view model: the test creates it with its use case and
 * collects its result as a screen would): a nickname is saved with the personal page; a malformed one gets the
 * back end's message and changes nothing.
 */
@RunWith(RobolectricTestRunner::class)
class CreateNicknameAndPersonalProfileViewModelTest {

    private fun create(viewModel: CreateNicknameAndPersonalProfileViewModel, nickname: String): ApiResponse<Unit> {
        val results = mutableListOf<ApiResponse<Unit>>()
        // the result is emitted without replay: collect before asking
        val job = viewModel.viewModelScope.launch { viewModel.getResult().collect { results.add(it) } }
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.createNicknameAndPersonalProfile(nickname)
        val end = System.currentTimeMillis() + 15_000
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        job.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        return results.single()
    }

    /** The player's nickname as the stand-in's server saved it (the system class loader's copy, not the sandbox's). */
    @Suppress("UNCHECKED_CAST")
    private fun saved() = (ClassLoader.getSystemClassLoader().loadClass(PersonalRoutes::class.java.name)
        .getField("NICKNAMES").get(null) as Map<String, String>)["10001"]

    @Test
    fun aNicknameIsSavedWithThePersonalPageAndAMalformedOneGetsTheBackEndsMessage() {
        StandInSession.signIn()
        val viewModel = CreateNicknameAndPersonalProfileViewModel(CreateNicknameAndPersonalProfileUseCase())

        assertTrue(create(viewModel, "raffle_fan") is ApiResponse.DataResultSuccess)
        assertEquals("raffle_fan", saved())

        val refused = create(viewModel, "a b")
        assertEquals("A nickname has 3 to 16 letters, digits or underscores", (refused as ApiResponse.DataResultError).message)
        assertEquals("raffle_fan", saved())
    }
}
