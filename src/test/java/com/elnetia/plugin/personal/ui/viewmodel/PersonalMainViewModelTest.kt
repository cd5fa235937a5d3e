/*
 * Tests PersonalMainViewModel directly. Each test builds it from the account singleton and real
 * use cases, or from a GetPersonalCodeUseCase whose service is partly replaced. The tests collect
 * its event flows before acting, since those flows have no replay, and poll the main looper until
 * its state flows change. The tests cover which page counts as the player's own, sharing,
 * publishing and its refusal, and the code editor's save and failure paths.
 */
package com.elnetia.plugin.personal.ui.viewmodel

import android.os.Looper
import androidx.lifecycle.viewModelScope
import api.ApiProvider
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.data.BaseResponse
import com.elnetia.plugin.elmelio.StandInSession
import com.elnetia.plugin.personal.data.model.PersonalCodeHiddenRequestInfo
import com.elnetia.standin.StandIn
import com.velravio.until
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pn.LastLoadedCodeUseCase
import sk.CreatePersonalCodeUseCase
import sk.GetPersonalProfileUseCase
import java.math.BigDecimal
import uistate.PersonalCodeEvent
import uistate.PersonalProfileState
import usecase.GetPersonalCodeUseCase

/**
 * The personal main page's view model (no screen in the tree holds it: the test creates it with its use cases and
 * collects its flows as the page would): a page opened by its link shows its profile and codes and shares its link;
 * whether a page is the player's own follows its owner, not the way it was opened; the owner's editor hides codes.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalMainViewModelTest {

    /**
     * codes can be swapped for a use case built on a replaced service, as the last test does.
     */
    private fun viewModel(codes: GetPersonalCodeUseCase = GetPersonalCodeUseCase()) = PersonalMainViewModel(
        AccountHelper.getInstance(), GetPersonalProfileUseCase(), codes, LastLoadedCodeUseCase(),
    )

    private fun PersonalMainViewModel.profileOf(isOwn: Boolean, link: String?): PersonalProfileState {
        fetchPersonalProfile(isOwn, link)
        // Waits until the state leaves Loading. If the wait times out, Loading is returned and the
        // caller's cast fails.
        until { profileFlow.value != PersonalProfileState.Loading }
        return profileFlow.value
    }

    @Test
    fun aPageOpenedByItsLinkShowsItsProfileAndCodesAndSharesItsLink() {
        StandInSession.signIn()
        val viewModel = viewModel()
        val events = mutableListOf<PersonalMainViewModel.UiEvent>()
        // the events are emitted without replay: collect before asking
        viewModel.viewModelScope.launch { viewModel.uiEventFlow.collect { events.add(it) } }
        shadowOf(Looper.getMainLooper()).idle()

        val link = StandIn.baseUrl() + "m/personal/page-raffle_fan"
        // A page opened by someone else's link is Other, and here it carries a profile.
        val profile = (viewModel.profileOf(false, link) as PersonalProfileState.Other).profile!!
        assertEquals("raffle_fan", profile.nickname)

        viewModel.fetchPersonalCodeList()
        // The codes load on their own call, after the profile is known.
        until { viewModel.codeList.value.codes.isNotEmpty() }
        assertEquals(listOf("PC1001", "PC1002"), viewModel.codeList.value.codes.map { it.shareCode })
        // The selection counts per code, in list order: PC1001 has two, PC1002 has one.
        assertEquals(listOf(2, 1), viewModel.codeList.value.codes.map { it.selections })

        viewModel.onClickShare()
        until { events.isNotEmpty() }
        // The shared link is the same link the page was fetched with.
        assertEquals(link, (events.single() as PersonalMainViewModel.UiEvent.ShareProfile).profileLink)
    }

    @Test
    fun theOwnPageIsTheOwnersWhicheverWayItOpensAndSignedOutThereIsNone() {
        // No sign-in yet: the first fetch runs signed out.
        val viewModel = viewModel()
        // signed out, with no nickname: no page of one's own
        assertEquals(PersonalProfileState.Empty, viewModel.profileOf(true, null))

        StandInSession.signIn()
        // a link to one's own page opens it as one's own
        val own = viewModel.profileOf(false, StandIn.baseUrl() + "m/personal/10001")
        assertEquals("10001", (own as PersonalProfileState.Own).profile!!.userId)
        // no link asks for nothing; a link to no page finds none
        assertEquals(PersonalProfileState.NoProfile, viewModel.profileOf(false, ""))
        // An unknown page still gives Other, but with a null profile.
        assertEquals(PersonalProfileState.Other(null), viewModel.profileOf(false, StandIn.baseUrl() + "m/personal/x"))

        // publishing makes the page public and shows it again
        viewModel.publishPersonalPage()
        // Publishing updates the profile later, so the test waits for the flag, not just for any
        // change.
        until { (viewModel.profileFlow.value as? PersonalProfileState.Own)?.profile?.personalPageEnabled == true }
        assertTrue((viewModel.profileFlow.value as PersonalProfileState.Own).profile!!.personalPageEnabled)
    }

    @Test
    fun aPublishTheServerRefusesTellsTheScreenWhy() {
        // Deliberately not signed in, so publishing is refused.
        val viewModel = viewModel()
        val events = mutableListOf<PersonalMainViewModel.UiEvent>()
        viewModel.viewModelScope.launch { viewModel.uiEventFlow.collect { events.add(it) } }
        shadowOf(Looper.getMainLooper()).idle()

        // signed out, the server refuses to publish
        viewModel.publishPersonalPage()
        until { events.isNotEmpty() }
        assertEquals("Failed to publish personal page", (events.single() as PersonalMainViewModel.UiEvent.ShowMessage).message)
    }

    @Test
    fun aCodeHiddenInTheEditorLeavesThePageForItsDraftsOnSave() {
        StandInSession.signIn()
        // Creates PC1002 on the signed-in player's page before the view model exists, so the first
        // load includes it.
        runBlocking { CreatePersonalCodeUseCase().createPersonalCode("PC1002", BigDecimal("1.70"), null) }
        val viewModel = viewModel()
        // Loads the player's own profile before the codes are fetched.
        viewModel.profileOf(true, null)
        viewModel.fetchPersonalCodeList()
        until { viewModel.codeList.value.codes.any { it.shareCode == "PC1002" } }
        val code = viewModel.codeList.value.codes.first { it.shareCode == "PC1002" }

        // The editor must be open for the hide to be kept until saveEditors sends it.
        viewModel.openEditor()
        viewModel.hidePersonalCode(code)
        viewModel.saveEditors()
        // Waits for both the editor closing and the code leaving the list, since the two may
        // arrive on separate looper passes.
        until { !viewModel.codeList.value.isEditing && viewModel.codeList.value.codes.none { it.shareCode == "PC1002" } }
        assertFalse(viewModel.codeList.value.codes.any { it.shareCode == "PC1002" })

        viewModel.loadPersonalCodeList(1, true)
        until { viewModel.codeList.value.isDrafts }
        // distinct is used because the drafts may list the same code more than once.
        assertEquals(listOf("PC1002"), viewModel.codeList.value.codes.map { it.shareCode }.distinct())
    }

    @Test
    fun aSaveTheServerRefusesWithNoMessageKeepsTheEditorOpen() {
        StandInSession.signIn()
        runBlocking { CreatePersonalCodeUseCase().createPersonalCode("PC1001", BigDecimal("1.70"), null) }
        val api = ApiProvider.create(GetPersonalCodeUseCase.Service::class.java)
        // Kotlin delegation forwards every Service call to the real API except hide, which answers
        // code 4004 with null fields, as a refusal with no message.
        val viewModel = viewModel(GetPersonalCodeUseCase(object : GetPersonalCodeUseCase.Service by api {
            override suspend fun hide(body: PersonalCodeHiddenRequestInfo) = BaseResponse<Any>(4004, null, null)
        }))
        val events = mutableListOf<PersonalCodeEvent>()
        // Collected without idling first: the failure is emitted only after the save, well after
        // this launch has started.
        viewModel.viewModelScope.launch { viewModel.codeEvents.collect { events.add(it) } }
        viewModel.profileOf(true, null)
        viewModel.fetchPersonalCodeList()
        until { viewModel.codeList.value.codes.any { it.shareCode == "PC1001" } }

        viewModel.openEditor()
        viewModel.hidePersonalCode(viewModel.codeList.value.codes.first { it.shareCode == "PC1001" })
        viewModel.saveEditors()
        until { events.isNotEmpty() }
        // With no message from the server, the failure event carries an empty string.
        assertEquals(listOf(PersonalCodeEvent.Failed("")), events)
        // The editor stays open, so the player's hidden choices are not lost.
        assertTrue(viewModel.codeList.value.isEditing)
    }
}
