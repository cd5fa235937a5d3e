/*
 * Drives a share sheet for one share code. setShareData stores the code, remark and maximum total
 * odds, then loads whether sharing on the personal page is enabled. Each user action becomes a
 * one-shot ShareAction emitted on a SharedFlow. When that option is on, the link and other-app
 * actions first confirm a personal page exists and create a personal link through
 * createPersonalCodeUseCase, caching it in shareLink for later actions. setShareData must run
 * before any action, because shareCode and maxTotalOdds are lateinit and reading them earlier
 * throws.
 */
package com.elnetia.plugin.share.ui.viewmodel

import com.elnetia.android.auth.AccountHelper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import qk.PersonalProfile
import share.ShareDescription
import share.ShareOptionState
import sk.CreatePersonalCodeUseCase
import sk.GetPersonalProfileUseCase
import sk.GetShareOnPersonalPageOptionUseCase

class ShareCodeViewModel(
    private val accountHelper: AccountHelper,
    private val getPersonalProfileUseCase: GetPersonalProfileUseCase,
    private val getShareOnPersonalPageOptionUseCase: GetShareOnPersonalPageOptionUseCase,
    private val createPersonalCodeUseCase: CreatePersonalCodeUseCase
) : ViewModel() {

    private lateinit var shareCode: String
    private lateinit var maxTotalOdds: BigDecimal
    private var shareRemark: String? = null
    private var personalProfile: PersonalProfile? = null
    /**
     * Only a true result from the profile check sticks here, so a false result is queried again on
     * the next action.
     */
    private var personalPageCreated = false
    /**
     * Null until a personal link is first created with a non-empty value; afterwards every
     * personal-page action reuses it.
     */
    private var shareLink: String? = null

    /**
     * Non-null while an option load is running, so repeated calls do not start overlapping loads.
     */
    private var shareOptionJob: Job? = null

    /**
     * Stays null until the option is loaded; only the ShareOptionEnabled variant can switch the
     * personal-page path on.
     */
    private val shareOptionState = MutableStateFlow<ShareOptionState?>(null)
    val shareOptionStateFlow: StateFlow<ShareOptionState?> = shareOptionState.asStateFlow()

    /**
     * Uses no replay and no extra buffer, so an event emitted while nothing collects is dropped
     * rather than delivered later.
     */
    private val eventChannel = MutableSharedFlow<ShareAction>()
    val events: SharedFlow<ShareAction> = eventChannel.asSharedFlow()

    private fun isShareOnPersonalPageOn(): Boolean {
        return (shareOptionState.value as? ShareOptionState.ShareOptionEnabled)?.isEnabled == true
    }

    /**
     * A loaded profile counts as an existing page, which skips the use-case query.
     */
    private suspend fun createPersonalPageIfNotExisted(): Boolean {
        if (personalPageCreated) return true
        if (personalProfile != null) return true
        personalPageCreated = getPersonalProfileUseCase.isPersonalPageCreated()
        return personalPageCreated
    }

    fun setShareData(shareCode: String, shareRemark: String?, maxTotalOdds: BigDecimal) {
        this.shareCode = shareCode
        this.shareRemark = shareRemark
        this.maxTotalOdds = maxTotalOdds

        // With an empty code the data is still stored, but the option never loads, so every action
        // takes the non-personal path.
        if (shareCode.isEmpty()) return

        getShareOnPersonalPageOption()
    }

    /**
     * With the option off, the caller's link is copied as given. With it on, nothing is emitted if
     * the page check fails or link creation returns null or empty.
     */
    fun onCopyLink(nonPersonalLink: String) {
        if (!isShareOnPersonalPageOn()) {
            viewModelScope.launch {
                eventChannel.emit(ShareAction.CopyLink(nonPersonalLink))
            }

            return
        }

        viewModelScope.launch {
            val personalPageCreated = createPersonalPageIfNotExisted()
            if (!personalPageCreated) return@launch

            if (shareLink == null) {
                val link = createPersonalCodeUseCase.createPersonalCode(shareCode, maxTotalOdds, shareRemark)
                if (link.isNullOrEmpty()) return@launch

                shareLink = link
            }

            // Safe to assert here: shareLink was either already set or has just been assigned a
            // non-empty link.
            eventChannel.emit(ShareAction.CopyLink(shareLink!!))
        }
    }

    /**
     * The code is copied at once in every case; the launch below only prefetches the personal link
     * for later actions.
     */
    fun onCopyShareCode() {
        viewModelScope.launch {
            eventChannel.emit(ShareAction.CopyShareCode(shareCode))
        }

        if (isShareOnPersonalPageOn() && shareLink == null) {
            viewModelScope.launch {
                val personalPageCreated = createPersonalPageIfNotExisted()
                if (!personalPageCreated) return@launch

                // Checked again after the suspending page check, since another action may have
                // cached a link in the meantime.
                if (shareLink != null) return@launch

                val link = createPersonalCodeUseCase.createPersonalCode(shareCode, maxTotalOdds, shareRemark)
                if (link.isNullOrEmpty()) return@launch

                shareLink = link
            }
        }
    }

    fun onSaveImage() {
        viewModelScope.launch {
            eventChannel.emit(ShareAction.SaveImage)
        }

        // The image event has already been queued, so the personal-link prefetch below never
        // delays it.
        if (!isShareOnPersonalPageOn()) return

        viewModelScope.launch {
            val personalPageCreated = createPersonalPageIfNotExisted()
            if (!personalPageCreated) return@launch

            if (shareLink != null) return@launch

            val link = createPersonalCodeUseCase.createPersonalCode(shareCode, maxTotalOdds, shareRemark)
            if (link.isNullOrEmpty()) return@launch

            shareLink = link
        }
    }

    /**
     * Follows the same rules as onCopyLink, but wraps the chosen link in a ShareDescription.
     */
    fun onShareInOtherApps(link: String) {
        if (!isShareOnPersonalPageOn()) {
            viewModelScope.launch {
                eventChannel.emit(ShareAction.ShareInOtherApps(ShareDescription(link)))
            }

            return
        }

        viewModelScope.launch {
            val personalPageCreated = createPersonalPageIfNotExisted()
            if (!personalPageCreated) return@launch

            if (shareLink == null) {
                val ppLink = createPersonalCodeUseCase.createPersonalCode(shareCode, maxTotalOdds, shareRemark)
                if (ppLink.isNullOrEmpty()) return@launch

                shareLink = ppLink
            }

            eventChannel.emit(ShareAction.ShareInOtherApps(ShareDescription(shareLink!!)))
        }
    }

    fun onToggleShareOnPersonal(isOn: Boolean) {
        // Ignored until the option is loaded as ShareOptionEnabled, and also when the requested
        // value matches the current one.
        val shareOpt = shareOptionState.value as? ShareOptionState.ShareOptionEnabled ?: return
        if (isOn == shareOpt.isEnabled) return

        viewModelScope.launch {
            getShareOnPersonalPageOptionUseCase.setShareOnPersonalPage(isOn)
        }

        // The state changes immediately, without waiting for the setting to persist.
        shareOptionState.value = shareOpt.copy(isEnabled = isOn)
    }

    fun getShareOnPersonalPageOption() {
        if (shareCode.isEmpty() || shareOptionJob != null) return

        shareOptionJob = viewModelScope.launch {
            // A logged-out user passes a null profile, and the use case derives the option state
            // from that.
            personalProfile = if (accountHelper.isLogin) {
                getPersonalProfileUseCase.getPersonalProfile()
            } else {
                null
            }
            shareOptionState.value = getShareOnPersonalPageOptionUseCase.getShareOptionState(personalProfile)
            // Clearing the job lets a later call load the option again.
            shareOptionJob = null
        }
    }

    sealed interface ShareAction {
        data class CopyLink(val link: String) : ShareAction
        data class CopyShareCode(val shareCode: String) : ShareAction
        object SaveImage : ShareAction
        data class ShareInOtherApps(val shareDescription: ShareDescription) : ShareAction
    }
}
