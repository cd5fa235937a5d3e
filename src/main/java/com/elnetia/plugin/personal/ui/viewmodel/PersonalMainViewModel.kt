/*
 * Drives a personal page screen. It keeps the profile result in a state flow, passes the code list
 * and code events straight through from the code use case, and sends one-shot UI events through a
 * shared flow. The init block listens to load-code outcomes and turns three of them into UI
 * events. fetchPersonalProfile should finish before sharing or loading codes, because onClickShare
 * and fetchPersonalCodeList read the profile from the current state value.
 */
package com.elnetia.plugin.personal.ui.viewmodel

import com.elnetia.android.auth.AccountHelper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import pn.LastLoadedCodeUseCase
import com.elnetia.plugin.personal.domain.PersonalCodeItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import on.LoadCodeEvent
import ky.Logger
import qk.PersonalProfile
import share.ShareLinkHelper
import uistate.PersonalCodeEvent
import uistate.PersonalProfileState
import usecase.GetPersonalCodeUseCase
import sk.GetPersonalProfileUseCase

class PersonalMainViewModel(
    private val accountHelper: AccountHelper,
    private val getPersonalProfileUseCase: GetPersonalProfileUseCase,
    private val getPersonalCodeUseCase: GetPersonalCodeUseCase,
    lastLoadedCodeUseCase: LastLoadedCodeUseCase
) : ViewModel() {

    /**
     * Starts as Loading, and every fetchPersonalProfile call resets it to Loading before emitting
     * its result.
     */
    private val _profileState = MutableStateFlow<PersonalProfileState>(PersonalProfileState.Loading)
    val profileFlow = _profileState.asStateFlow()

    val codeList = getPersonalCodeUseCase.codeListState
    val codeEvents: SharedFlow<PersonalCodeEvent> = getPersonalCodeUseCase.codeEvents

    /**
     * With no replay or buffer, an emit is lost when nothing is collecting, and it suspends until
     * every current collector has received it.
     */
    private val uiEvents = MutableSharedFlow<UiEvent>()
    val uiEventFlow = uiEvents.asSharedFlow()

    init {
        // The collection runs until viewModelScope is cancelled. Events other than Unavailable,
        // Expired and Failed fall into the empty else branch and produce nothing.
        viewModelScope.launch {
            lastLoadedCodeUseCase.events().collect { res ->
                Logger.tag("FT_PERSONAL_PAGE").log("loadCodeResultSharedFlow: $res")
                when (res) {
                    is LoadCodeEvent.Unavailable -> {
                        uiEvents.emit(UiEvent.ShowCodeUnavailable)
                    }

                    is LoadCodeEvent.Expired -> {
                        uiEvents.emit(UiEvent.ShowCodeExpired)
                    }

                    is LoadCodeEvent.Failed -> {
                        // The error's toString() becomes the message text.
                        uiEvents.emit(UiEvent.ShowMessage(res.error.toString()))
                    }

                    else -> {}
                }
            }
        }

    }

    fun publishPersonalPage() {
        viewModelScope.launch {
            // On success the own profile is fetched again, so the state moves to Loading and then
            // to the new result.
            val success = getPersonalProfileUseCase.enablePersonalPage()
            if (success) {
                fetchPersonalProfile(isOwnProfile = true)
            } else {
                uiEvents.emit(UiEvent.ShowMessage("Failed to publish personal page"))
            }
        }
    }

    /**
     * isOwnProfile picks the source: fetch() for the own profile, or fetchProfileByLink for
     * others. A null or empty link stops early with NoProfile and makes no request.
     */
    fun fetchPersonalProfile(isOwnProfile: Boolean, profileLink: String? = null) {
        viewModelScope.launch {
            _profileState.emit(PersonalProfileState.Loading)
            val profile: PersonalProfile? = if (isOwnProfile) {
                getPersonalProfileUseCase.fetch()
            } else {
                if (profileLink.isNullOrEmpty())  {
                    _profileState.emit(PersonalProfileState.NoProfile)
                    return@launch
                }
                getPersonalProfileUseCase.fetchProfileByLink(profileLink)
            }
            if (profile != null) {
                // A profile opened by link whose userId equals the signed-in user's id is still
                // shown as Own.
                val isMe = profile.userId == accountHelper.getUserId()
                _profileState.emit(if (isMe) PersonalProfileState.Own(profile) else PersonalProfileState.Other(profile))
            } else {
                if (isOwnProfile) {
                    // If there is no own profile, a non-empty nickname gives Own(null) and
                    // anything else gives Empty. Null account info or a null nickname counts as no
                    // nickname.
                    val isHasNickname = accountHelper.getAccountInfo()?.nickname?.isNotEmpty() == true
                    // no personal profile yet
                    if (isHasNickname) {
                        _profileState.emit(PersonalProfileState.Own(null))
                    } else {
                        _profileState.emit(PersonalProfileState.Empty)
                    }
                } else {
                    // no such profile
                    _profileState.emit(PersonalProfileState.Other(null))
                }
            }
        }
    }

    fun onClickShare() {
        viewModelScope.launch {
            // Only Own or Other with a non-null profile gets past this point. For Loading,
            // NoProfile, Empty or a null profile, nothing is emitted.
            val profile = when (val state = _profileState.value) {
                is PersonalProfileState.Own -> state.profile
                is PersonalProfileState.Other -> state.profile
                else -> null
            } ?: return@launch
            val link = ShareLinkHelper.buildLink(profile.shareCode)
            uiEvents.emit(UiEvent.ShareProfile(link))
        }
    }

    fun fetchPersonalCodeList(userId: String? = null) {
        viewModelScope.launch {
            // This reads a snapshot of the state. If it is called while the profile is still
            // Loading, the share code passed on below is null.
            val state = profileFlow.value
            val personalCode = if (state is PersonalProfileState.Own) {
                state.profile
            } else if (state is PersonalProfileState.Other) {
                state.profile
            } else {
                null
            }
            // The share code can be null here, and userId is passed through as given, which may
            // also be null.
            getPersonalCodeUseCase.fetchCodes(personalCode?.shareCode, userId)
        }
    }

    fun openEditor() {
        viewModelScope.launch {
            getPersonalCodeUseCase.openEditor()
        }
    }

    fun cancelEditors() {
        viewModelScope.launch {
            getPersonalCodeUseCase.cancelEditors()
        }
    }

    fun saveEditors() {
        viewModelScope.launch {
            getPersonalCodeUseCase.saveEditors()
        }
    }
    fun hidePersonalCode(data: PersonalCodeItem) {
        viewModelScope.launch {
            getPersonalCodeUseCase.hidePersonalCode(data)
        }
    }

    fun showPersonalCode(data: PersonalCodeItem) {
        viewModelScope.launch {
            getPersonalCodeUseCase.showPersonalCode(data)
        }
    }

    /**
     * Like the editor and hide/show methods above, this only launches the use-case call. Results
     * come back through codeList and codeEvents, not through a return value.
     */
    fun loadPersonalCodeList(page: Int, isDrafts: Boolean) {
        viewModelScope.launch {
            getPersonalCodeUseCase.loadPersonalCodeList(page, isDrafts)
        }
    }

    /**
     * The events are one-shot and go through uiEventFlow; ShowMessage carries the text to show.
     */
    interface UiEvent {
        class ShowMessage(val message: String) : UiEvent
        object ShowCodeUnavailable : UiEvent
        object ShowCodeExpired : UiEvent
        /**
         * Carries the link that onClickShare built from the profile's share code.
         */
        class ShareProfile(val profileLink: String) : UiEvent
    }

}
