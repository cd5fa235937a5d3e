/*
 * Shows a game's campaign progress button and keeps it fed from the campaign socket.
 * setCampaignButton puts Compose content into a ComposeView. That content shows either the regular
 * campaign button or the stacker vault button, based on the view model's reward type and the
 * socket topic LiveData. The same LiveData gets a plain observer that opens the end dialog.
 * setupGamesCampaign fetches campaigns and seeds that topic with an ACTIVITY_INIT response built
 * from the fetched data. It then subscribes to the socket by user id and country, and on
 * non-OPENED socket events it reconnects a bounded number of times.
 */
package com.velravio.compose.campaign.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.common.network.campaign.Campaign
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.convert
import com.velravio.commons.viewmodels.GamesCampaignSocketViewModel
import com.velravio.compose.campaign.CampaignBottomSheetDialog
import com.velravio.compose.campaign.CampaignEndDialog
import com.velravio.compose.campaign.CampaignViewModel
import com.velravio.compose.campaign.components.CampaignButtonGameComponent
import com.velravio.compose.campaign.components.vault.VaultCampaignButtonGameComponent
import com.velravio.compose.campaign.models.CampaignTopicResponse
import com.velravio.compose.campaign.models.StackerCampaignInputs
import com.velravio.compose.campaign.theme.campaignProgressBarBlackColor
import com.velravio.stacker.StackerFragment
import kotlin.coroutines.EmptyCoroutineContext
import ua.naiksoftware.stomp.dto.LifecycleEvent.Type.OPENED

object CampaignUIUtils {
    /**
     * The LiveData observer at the end is registered even when campaignButtonCompose is null, and
     * each call adds another observer.
     */
    fun setCampaignButton(
        activity: FragmentActivity?,
        lifecycleOwner: LifecycleOwner,
        campaignButtonCompose: ComposeView?,
        campaignEndDialog: CampaignEndDialog?,
        viewModelSocket: GamesCampaignSocketViewModel,
        campaignViewModel: CampaignViewModel,
        progressBarBGColor: Color = campaignProgressBarBlackColor,
        progressBarAlignment: Alignment = Alignment.Center,
        progressBarStartPadding: Float? = null,
        progressBarEndPadding: Float? = null,
        stackerCampaignInputs : StackerCampaignInputs,
        onCampaignTopicResponse: (CampaignTopicResponse?) -> Unit = {},
        onGiftCollected: () -> Unit = {},
        onClick: () -> Unit = {}
    ) {
        campaignButtonCompose?.setContent {
            val lifecycleOwner = LocalLifecycleOwner.current

            // Stays null until the flow emits, and is collected only while the composition's
            // lifecycle is at least STARTED.
            val campaignData by campaignViewModel.campaignDataFlow.collectAsStateWithLifecycle(
                initialValue = null,
                lifecycle = lifecycleOwner.lifecycle,
                minActiveState = Lifecycle.State.STARTED,
                context = EmptyCoroutineContext,
            )

            val campaignTopicResponse by viewModelSocket.observeTopicGamesCampaign().observeAsState()

            // Becomes true for any non-null topic response of a non-stacker reward type, even when
            // hideCampaign suppresses the button. For example, reward type BET_COUNT with status
            // ENDED renders neither button.
            var isRenderable = false

            val rewardType = campaignViewModel.rewardType
            // A null reward type falls through to the stacker path, as does the stacker reward
            // type itself.
            if (rewardType != null && rewardType != STACKER_REWARD_TYPE) {
                campaignTopicResponse?.let {
                    if (!hideCampaign(it)) {
                        CampaignButtonGameComponent(
                            campaignTopicResponse = it,
                            progressBarBGColor,
                            progressBarAlignment,
                            progressBarStartPadding,
                            progressBarEndPadding,
                            onClick = {
                                onClick()
                                activity?.let {
                                    // Refreshes campaign data before the bottom sheet is opened
                                    // with the same view model.
                                    campaignViewModel.getCampaignData()
                                    CampaignBottomSheetDialog.newInstance(
                                        campaignViewModel,
                                        onGiftCollected,
                                    ).openDialog(
                                        it.supportFragmentManager,
                                        shownDialog = {

                                        },
                                        closeClick = {

                                        }
                                    )
                                }
                            })
                    }
                    isRenderable = true
                }
            }
            // Also reached when the topic LiveData has no value yet, so the stacker composable
            // gets a null response and draws nothing.
            if (!isRenderable) {
                ShowStackerCampaignButton(
                    stackerCampaignInputs,
                    campaignTopicResponse = campaignTopicResponse,
                    campaign = campaignData,
                    activity, campaignViewModel)
            }
        }
        // Bound to the lifecycleOwner parameter, not the Compose lifecycle, so it keeps running
        // while the ComposeView is absent.
        viewModelSocket.observeTopicGamesCampaign().observe(lifecycleOwner) { campaignTopicResponse ->
            onCampaignTopicResponse(campaignTopicResponse)

            // A response tagged ACTIVITY_INIT, like the one setupGamesCampaign builds from fetched
            // data, never opens the end dialog. So an already-ended campaign does not pop the
            // dialog on load.
            if (campaignTopicResponse?.messageType != ACTIVITY_INIT
                && campaignEnded(campaignTopicResponse)
                && campaignEndDialog != null
            ) {
                campaignEndDialog.fullDialog()
            }
        }
    }

    /**
     * Equals campaignEnded OR campaignCompleted. A null response yields false for both, so it is
     * not hidden.
     */
    private fun hideCampaign(
        campaignTopicResponse: CampaignTopicResponse?
    ) = (campaignTopicResponse?.campaignStatus == ENDED || (campaignTopicResponse?.isLastCampaignTier == true
            && campaignTopicResponse.userActivityStatus == ACTIVE))

    fun campaignEnded(
        campaignTopicResponse: CampaignTopicResponse?
    ) = (campaignTopicResponse?.campaignStatus == ENDED)

    fun campaignCompleted(
        campaignTopicResponse: CampaignTopicResponse?
    ) = (campaignTopicResponse?.isLastCampaignTier == true
            && campaignTopicResponse.userActivityStatus == ACTIVE)

    fun setupGamesCampaign(
        lifecycleOwner: LifecycleOwner,
        campaignViewModel: CampaignViewModel?,
        viewModelSocket: GamesCampaignSocketViewModel?,
        isCampaignSetupEnabled: Boolean = true,
    ) {
        // Local to this call and captured by the observer lambda. It is reset to 0 whenever the
        // socket reports OPENED.
        var socketReconnectAttempts = 0
        campaignViewModel?.getCampaigns { campaignsData ->
            val isStackerCampaign = campaignsData.rewardType == STACKER_REWARD_TYPE
            // The user journey is fetched only for stacker campaigns, and only when setup is
            // enabled.
            if (isCampaignSetupEnabled && isStackerCampaign) {
                campaignViewModel.getCampaignUserJourney(campaignsData.activeOrPausedCampaignId)
            }
            // Gives the UI a topic state from the fetched campaign before any socket message
            // arrives.
            val campaignTopicResponse = CampaignTopicResponse(
                campaignId = campaignsData.activeOrPausedCampaignId,
                campaignStatus = campaignsData.campaignStatus,
                userActivityStatus = campaignsData.userActivityStatus,
                0,
                userId = campaignsData.user.id,
                tierLevel = campaignsData.activeOrPausedCampaignTier.tierLevel,
                isLastCampaignTier = campaignsData.isLastCampaignTier,
                tierProgress = campaignsData.tierProgress,
                campaignTierId = campaignsData.activeOrPausedCampaignTier.id,
                messageType = ACTIVITY_INIT,
                0L,
            )
            viewModelSocket?.initCampaignTopic(campaignTopicResponse)

            // Subscribes at once only if the socket is already connected. Otherwise the OPENED
            // branch below subscribes later.
            if (viewModelSocket?.getIsSocketConnected() == true
                && campaignsData.campaignStatus in listOf(ACTIVE, PAUSED)
                && campaignsData.activeOrPausedCampaignId > 0
            ) {
                // The "int" country subscribes with the "br" country code
                val country = VelraVioManager.getInstance().country.orEmpty().lowercase()
                // The country is lowercased, with null becoming "". For example, "INT" becomes
                // "int" and is sent as "br", while "PT" is sent as "pt".
                viewModelSocket.subscribeToGamesCampaign(
                    campaignsData.user.id.toString(),
                    if (country == "int") "br" else country,
                )
            }

            viewModelSocket?.initCampaignTopic(campaignTopicResponse)

            if (campaignsData.campaignStatus in listOf(ACTIVE, PAUSED)
                && campaignsData.activeOrPausedCampaignId > 0
                && viewModelSocket != null
            ) {
                // If observeGamesCampaignSocket returns null, no reconnect or subscribe handling
                // is set up.
                viewModelSocket.observeGamesCampaignSocket()?.observe(lifecycleOwner) {
                    try {
                        if (it == OPENED) {
                            socketReconnectAttempts = 0
                            val country = VelraVioManager.getInstance().country.orEmpty().lowercase()
                            viewModelSocket.subscribeToGamesCampaign(
                                campaignsData.user.id.toString(),
                                if (country == "int") "br" else country,
                            )
                        } else {
                            // The check allows counts 0 through 3, so up to four reconnect calls
                            // are made between OPENED events. For example, after the fourth
                            // failure the count is 4 and reconnecting stops.
                            if (socketReconnectAttempts <= 3) {
                                viewModelSocket.connectGamesCampaignStomp()
                                // Increase attempt count after reconnected attempt
                                socketReconnectAttempts++
                            }
                        }
                    } catch (e: Exception) {
                        // Exceptions from subscribing or reconnecting are printed and swallowed,
                        // so the observer stays registered.
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Draws the vault button only if the response is non-null, not hidden, and the feature is
     * enabled for this version. A null activity counts as disabled.
     */
    @Composable
    private fun ShowStackerCampaignButton(
        stackerCampaignInputs: StackerCampaignInputs,
        campaignTopicResponse: CampaignTopicResponse?,
        campaign: Campaign?,
        activity: FragmentActivity?,
        campaignViewModel: CampaignViewModel
    ) {

        // Looks up the CMS key "until_reset:sg_campaign" and falls back to "until reset" when it
        // is absent.
        var untilResetText =  CMSUpdate.findValue(UNTIL_RESET_KEY + ":sg_campaign", "until reset");
        // A game counts as supported if either its display name or its name is in supportedGames.
        // A missing gameDetails gives "" for both.
        val id = "${stackerCampaignInputs.gameDetails?.displayName ?: ""}"
        val name = "${stackerCampaignInputs.gameDetails?.name ?: ""}"
        val supportedGames = campaignViewModel.supportedGames
        val isSupportedGame = supportedGames.contains(name) || supportedGames.contains(id)
        val isVeldaViaEnabledForCurrentVersion = activity?.run { VeldaViaAvailability.isVeldaViaEnabledForCurrentVersion(this) }
            ?: false

        campaignTopicResponse?.let { topicResponse ->
            if (!hideCampaign(topicResponse) && isVeldaViaEnabledForCurrentVersion) {
                // The reset label is passed as "%1 until reset" with the default text. Tapping
                // replaces main_game_container with a StackerFragment without adding to the back
                // stack.
                VaultCampaignButtonGameComponent(
                    isSupportedGame,
                    topicResponse.userActivityStatus,
                    topicResponse.tierProgress,
                    campaign,
                    untilResetText = "$TIME_PLACEHOLDER ${untilResetText}",
                    stackerCampaignInputs.showActiveBetsToast,
                    stackerCampaignInputs.isBetInProgress,
                    onClickForFull ={
                        activity?.supportFragmentManager?.beginTransaction()
                            ?.replace(R.id.main_game_container, StackerFragment.newInstance(stackerCampaignInputs.gameDetails?.convert()))
                            ?.commit()
                    }
                )
            }
        }
    }



    const val CAMPAIGN_DEFAULT_NAME = "Ongoing"

    private const val UNTIL_RESET_KEY = "until_reset"
    private const val TIME_PLACEHOLDER = "%1"

    /**
     * Compared against rewardType both in setCampaignButton, to choose the button, and in
     * setupGamesCampaign, to fetch the user journey.
     */
    const val STACKER_REWARD_TYPE = "STACKER_GAME"
}
