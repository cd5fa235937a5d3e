package com.velravio.quamera.views

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.velravio.compose.campaign.CampaignEndDialog
import com.velravio.compose.campaign.models.StackerCampaignInputs
import com.velravio.compose.campaign.utils.CampaignUIUtils
import com.velravio.quamera.utils.perform
import com.velravio.lobby.remote.models.GameDetails
import kotlinx.coroutines.flow.collectLatest

class QuameRaFragment : QuameRaBase() {
    private var campaignEndDialog: CampaignEndDialog? = null
    private var fruitPath: Int = 0
    var campaignCompletedToastShowTimeStamp: Long = 0L

    override fun hideButtons() {
        // Skipped while the chat screen is open, so the game state stays as it was when the user
        // returns.
        if (!isChatActivityOpened()) {
            // A path of 0 means no knife lane is chosen.
            fruitPath = 0
            getFhViewModel().setEnabled(false)
            resetFbgToastState()
            doOnUI {
                initMBindingUi()
            }
            // The scroll listener is set up off the main thread, while the binding is reset on the
            // UI thread.
            doInBackground {
                setListenerToUpdateScrollValue()
            }
        }
    }

    override fun resetKnifeMode() {
        doOnUI {
            fruitPath = 0
            getFhViewModel().setUiKnifeAngle(0)
            getFhViewModel().setUiKnifeAngle(0)
            getFhViewModel().setUiKnifeMode(
                QuameRaKnifeUIModel(
                    0,
                    true,
                    0
                )
            )
            // Only the side targets and arrows are hidden; the centre one stays visible and is
            // then highlighted.
            knifeBase()?.layoutKnifeLeft?.ivTarget?.visibility = View.INVISIBLE
            knifeBase()?.layoutKnifeRight?.ivTarget?.visibility = View.INVISIBLE
            knifeBase()?.layoutKnifeLeft?.ivArrow?.visibility = View.INVISIBLE
            knifeBase()?.layoutKnifeRight?.ivArrow?.visibility = View.INVISIBLE

            hilightCenter()
        }
    }

    override fun initiateGame() {
        setShouldResume(false)
        mBinding?.fhcResults?.tvConnecting?.visibility = (View.VISIBLE)
        hideButtons()
        // Marks the game data as stale so that the next onUserValid clears it and calls
        // initiateGame again.
        getFhViewModel().setNeedsGameDataRefresh(true)

        startQuameRa()

        try {
            CampaignUIUtils.setupGamesCampaign(
                getViewLifecycleOwner(),
                getCampaignViewModel(),
                getGamesCampaignSocketViewModel()
            )
            CampaignUIUtils.setCampaignButton(
                activity,
                getViewLifecycleOwner(),
                mBinding?.gamesCampaignProgress,
                campaignEndDialog,
                getGamesCampaignSocketViewModel(),
                getCampaignViewModel(),
                alignment = r1.d_2.a_2.f,
                stackerCampaignInputs = StackerCampaignInputs(getGameDetails()),
                startAction = {
                },
                showAction = {
                    performCampaignShowAction()
                }
            )
            // The campaign button and its observers are set up before the socket connects, so
            // frames that arrive at once already have listeners.
            getGamesCampaignSocketViewModel().connectGamesCampaignStomp()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initUiClickActions() {
        knifeBase()?.layoutKnifeLeft?.ivArrow?.setOnClickListener {
            onLeftArrowClick()
        }
        knifeBase()?.layoutKnifeCenter?.ivArrow?.setOnClickListener {
            onCenterArrowClick()
        }
        knifeBase()?.layoutKnifeRight?.ivArrow?.setOnClickListener {
            onRightArrowClick()
        }

        knifeBase()?.layoutKnifeLeft?.ivTarget?.setOnClickListener {
            onLeftTargetClick()
        }
        knifeBase()?.layoutKnifeCenter?.ivTarget?.setOnClickListener {
            onCenterTargetClick()
        }
        knifeBase()?.layoutKnifeRight?.ivTarget?.setOnClickListener {
            onRightTargetClick()
        }

        mBinding?.fhcToolbar?.ivHamburger?.setOnClickListener {
            onHamburgerClick()
        }
        mBinding?.fhcToolbar?.ivBack?.setOnClickListener {
            onBackClick()
        }
        mBinding?.tvAddMoney?.setOnClickListener {
            onAddMoneyClick()
        }
        // Uses viewLifecycleOwner only when a view exists, because reading it with no view throws.
        if (view != null) {
            // Collection pauses while the view is stopped, and collectLatest drops an unfinished
            // action when a newer knife state arrives.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                getFhViewModel().getUiKnifeMode().collectLatest {
                    initUiKnifeModeAction(it)
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                getFhViewModel().getUiKnifeAngle().collectLatest {
                    initUiKnifeAngleAction(it)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                getFhViewModel().isEnabled().collectLatest {
                    initEnabledAction(it)
                }
            }
            // A failure here leaves campaignEndDialog null but lets the rest of view setup go on.
            try {
                activity?.let {
                    campaignEndDialog = CampaignEndDialog(
                        it,
                        getCampaignViewModel().getCampaignName() ?: "Ongoing"
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            doInBackground {
                onViewCreatedBackground()
            }
            setupBetChipSlider()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun clearUserConnection() {
        if (!isChatActivityOpened()) {
            getSocketViewModel().disconnect()
            hideButtons()
            setUserValid(false)
        }
    }

    override fun onDestroyView() {
        try {
            // Runs before the views are emptied, so hideButtons and the socket disconnect still
            // find the binding in place.
            clearUserConnection()
            waterDropletsDestroy()
            fireFliesDestroy()

            mBinding?.container?.removeAllViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The super call comes last so that the teardown above can still use the view binding and
        // viewLifecycleOwner.
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        try {
            // Observers are removed before disconnecting, so no late campaign frame reaches this
            // view while it is paused; initiateGame sets them up again.
            getGamesCampaignSocketViewModel().observeGamesCampaignSocket().removeObservers(viewLifecycleOwner)
            getGamesCampaignSocketViewModel().observeTopicGamesCampaign().removeObservers(viewLifecycleOwner)
            getGamesCampaignSocketViewModel().disconnectGamesCampaign()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onUserValid() {
        // enabling hamburger again
        mBinding?.fhcToolbar?.ivHamburger?.alpha =
            1.0f
        getFhViewModel().perform {
            // Clears the round state before any refresh, so the new game does not show old history
            // or colours.
            this.historyRecords = mutableListOf()


            setUIViewModel(null)
            setMultiplierColorsList(emptyList())
            // The refresh flag is cleared before initiateGame runs, because initiateGame sets it
            // back to true; the next onUserValid then starts a new round only after that one has
            // begun.
            if (needsGameDataRefresh()) {
                onEnded?.invoke()
                setNeedsGameDataRefresh(false)
                initiateGame()
            }
        }
    }

    override fun onFixedCoEfficientChanged(isFixed: Boolean) {
        getFhViewModel().setFixedCoEff(isFixed)
    }

    // Removes the views held in the four ripple layouts.
    private fun waterDropletsDestroy() {
        mBinding?.fhcBase?.layRipple1?.removeAllViews()
        mBinding?.fhcBase?.layRipple2?.removeAllViews()
        mBinding?.fhcBase?.layRipple3?.removeAllViews()
        mBinding?.fhcBase?.layRipple4?.removeAllViews()
    }

    companion object {
        /**
         * The game details are set before the fragment is returned, so they are there before it is
         * attached.
         */
        fun newInstance(gameDetails: GameDetails): QuameRaFragment {
            val fd = QuameRaFragment()
            fd.setGameDetails(gameDetails)
            return fd
        }
    }
}
