package com.elnetia.plugin.share.ui.viewmodel

import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.elnetia.android.auth.AccountHelper
import com.elnetia.plugin.elmelio.StandInSession
import com.elnetia.standin.StandIn
import com.elnetia.standin.routes.PersonalRoutes
import com.elnetia.plugin.share.ui.viewmodel.ShareCodeViewModel.ShareAction
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import share.ShareDescription
import share.ShareOptionState
import sk.CreatePersonalCodeUseCase
import sk.GetPersonalProfileUseCase
import sk.GetShareOnPersonalPageOptionUseCase
import java.math.BigDecimal

/**
 * The share sheet's view model (no screen in the tree creates it: the test creates it with its use cases and collects
 * its actions as a share sheet would): with "share on my personal page" on, the links it hands out are the personal
 * page's, made once; off or signed out, the links the sheet passes in.
 */
@RunWith(RobolectricTestRunner::class)
class ShareCodeViewModelTest {

    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun viewModel(shareCode: String): Pair<ShareCodeViewModel, MutableList<ShareAction>> {
        val viewModel = ShareCodeViewModel(
            AccountHelper.getInstance(), GetPersonalProfileUseCase(), GetShareOnPersonalPageOptionUseCase(), CreatePersonalCodeUseCase(),
        )
        val actions = mutableListOf<ShareAction>()
        // the actions are emitted without replay: collect before asking
        viewModel.viewModelScope.launch { viewModel.events.collect { actions.add(it) } }
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.setShareData(shareCode, "my pick", BigDecimal("5.20"))
        until { viewModel.shareOptionStateFlow.value != null }
        return viewModel to actions
    }

    /** The codes the stand-in's server put on the player's page (the system class loader's copy, not the sandbox's). */
    @Suppress("UNCHECKED_CAST")
    private fun personalCodes() = (ClassLoader.getSystemClassLoader().loadClass(PersonalRoutes::class.java.name)
        .getField("PERSONAL_CODES").get(null) as Map<String, List<String>>)["10001"].orEmpty()

    @Test
    fun withTheOptionOnTheLinksAreThePersonalPagesMadeOnceAndOffTheyAreTheSheets() {
        StandInSession.signIn()
        val (viewModel, actions) = viewModel("SHARE1")
        assertEquals(ShareOptionState.ShareOptionEnabled(true), viewModel.shareOptionStateFlow.value)
        val before = personalCodes().count { it == "SHARE1" }

        viewModel.onCopyLink("plain-link")
        until { actions.size == 1 }
        val link = StandIn.baseUrl() + "m/personal/10001/code/SHARE1"
        assertEquals(ShareAction.CopyLink(link), actions[0])
        viewModel.onShareInOtherApps("plain-link")
        viewModel.onCopyShareCode()
        until { actions.size == 3 }
        assertEquals(ShareAction.ShareInOtherApps(ShareDescription(link)), actions[1])
        assertEquals(ShareAction.CopyShareCode("SHARE1"), actions[2])
        // the page's link was made once
        assertEquals(before + 1, personalCodes().count { it == "SHARE1" })

        viewModel.onToggleShareOnPersonal(false)
        assertEquals(ShareOptionState.ShareOptionEnabled(false), viewModel.shareOptionStateFlow.value)
        viewModel.onCopyLink("plain-link")
        until { actions.size == 4 }
        assertEquals(ShareAction.CopyLink("plain-link"), actions[3])
        shadowOf(Looper.getMainLooper()).idle()

        // the switch is kept: the next sheet starts with it off
        assertEquals(ShareOptionState.ShareOptionEnabled(false), viewModel("SHARE2").first.shareOptionStateFlow.value)
    }

    @Test
    fun signedOutTheSheetOffersNoPersonalPageAndItsSwitchDoesNothing() {
        val (viewModel, actions) = viewModel("SHARE3")
        assertEquals(ShareOptionState.Unavailable, viewModel.shareOptionStateFlow.value)
        viewModel.onToggleShareOnPersonal(true)
        assertEquals(ShareOptionState.Unavailable, viewModel.shareOptionStateFlow.value)

        viewModel.onShareInOtherApps("plain-link")
        until { actions.isNotEmpty() }
        assertEquals(ShareAction.ShareInOtherApps(ShareDescription("plain-link")), actions.single())
    }
}
