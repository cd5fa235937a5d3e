package com.velravio.redblack.views.fragments

import account.AccountEventListener
import android.view.Gravity
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.velravio.aggregator.R
import com.velravio.commons.components.DraveNor
import com.velravio.commons.components.ErrorDialog
import com.velravio.commons.models.enums.PagingFetchType
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.CountryUtils
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.viewmodels.GamesCampaignSocketViewModel
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.BaseFragment
import com.velravio.commons.views.DialogHowToPlay
import com.velravio.commons.views.GameMainActivity
import com.velravio.commons.views.OnboardingFragmentMain
import com.velravio.compose.campaign.CampaignViewModel
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.redblack.components.EndRoundStats
import com.velravio.redblack.remote.models.ChatRoomResponse
import com.velravio.redblack.utils.RedBlackErrorHandler
import com.velravio.redblack.viewmodels.DraveNorViewModel
import com.velravio.redblack.viewmodels.GameViewModel
import com.velravio.redblack.viewmodels.PromotionalGiftViewModel
import com.velravio.redblack.viewmodels.RoundViewModel
import com.velravio.redblack.viewmodels.UserActionViewModel
import com.velravio.redblack.viewmodels.UserViewModel
import com.velravio.redblack.views.adapters.UserHistoryAdapter
import com.velravio.sglibrary.databinding.RedblackMainGameFragmentBinding
import kotlinx.coroutines.Job

class RedBlackFragment : BaseFragment<GameViewModel, RedblackMainGameFragmentBinding>(), GameMainActivity.GameFragment,
    AccountEventListener, LaunchRateAlgo.ReturnDeviceIdentifier {

    override val viewModelClass: Class<GameViewModel> get() = GameViewModel::class.java

    private var endRoundJob: Job? = null
    private var setLoader: Boolean = false
    var userHistoryAdapter: UserHistoryAdapter? = null
    private var draveNor: DraveNor? = null
    private var howToPlay: DialogHowToPlay? = null
    private var exitGameDetails: List<GameDetails>? = null
    private var roomId = ""
    private var botId = ""

    /**
     * These view models are scoped to the activity, so their state is shared with other fragments
     * of the same activity and survives this fragment's view being recreated.
     */
    private val userViewModel: UserViewModel by viewModels(ownerProducer = {requireActivity()})
    private val roundViewModel: RoundViewModel by viewModels(ownerProducer = {requireActivity()})
    private val userActionViewModel: UserActionViewModel by viewModels(ownerProducer = {requireActivity()})
    private val draveNorViewModel: DraveNorViewModel by viewModels(ownerProducer = {requireActivity()})
    private val promotionalGiftViewModel: PromotionalGiftViewModel by viewModels(ownerProducer = {requireActivity()})
    private lateinit var soundViewModel: SoundViewModel
    private val gamesCampaignSocketViewModel : GamesCampaignSocketViewModel by viewModels(ownerProducer = {requireActivity()})
    private val campaignViewModel : CampaignViewModel by viewModels(ownerProducer = {requireActivity()})

    private lateinit var errorDialog: ErrorDialog

    companion object {
        /**
         * gameDetails is set on the new instance before it is returned, so it is available once
         * the fragment is attached.
         */
        fun newInstance(gameDetails: GameDetails) = RedBlackFragment().apply {
            this.gameDetails = gameDetails
        }
    }

    private fun getChatRoom() {
        viewModel?.observeChatRoom()?.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    val previousVisibility = binding?.gameHeader?.chat?.visibility == View.VISIBLE
                    var shouldEnableOnboardingImages = false

                    // Only the first chat room in the response is used; an empty or null list
                    // hides the chat icon and leaves roomId and botId at their previous values.
                    if (((it.data as HTTPResponse<List<ChatRoomResponse>>?)?.data?.size ?: 0) > 0) {
                        roomId = (it.data as HTTPResponse<List<ChatRoomResponse>>?)?.data?.get(0)?.chatRoomId ?: ""
                        botId = (it.data as HTTPResponse<List<ChatRoomResponse>>?)?.data?.get(0)?.botUserId ?: ""
                        binding?.gameHeader?.chat?.isVisible = true
                        binding?.gameHeader?.chat?.setImageDrawable(requireContext().getDrawable(R.drawable.chat_rb))
                        shouldEnableOnboardingImages = true
                    } else {
                        binding?.gameHeader?.chat?.isVisible = false
                    }

                    // Update the onboarding images only when the chat visibility has changed
                    if (previousVisibility != shouldEnableOnboardingImages) {
                        val childFragmentManager = childFragmentManager
                        if (OnboardingFragmentMain.isOnboardingFragmentBeingDisplayed(
                                R.id.onboarding_images,
                                binding?.onboardingImages,
                                childFragmentManager
                            )
                        ) {
                            // For "br" the onboarding images are refreshed only while a
                            // how-to-play dialog exists and is not showing; with no dialog created
                            // yet nothing is refreshed.
                            if (CountryUtils.isCountry("br")) {
                                if (howToPlay != null && !howToPlay!!.isShowing) {
                                    onBoardingImageVisibility()
                                }
                            } else {
                                onBoardingImageVisibility()
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }

    private fun getExitGameList() {
        viewModel?.observeExitGames()?.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    val list = (it.data as HTTPResponse<List<GameDetails>?>?)?.data
                    // An empty or null list keeps the previously stored exit games instead of
                    // clearing them.
                    if ((list?.size ?: 0) > 0) {
                        exitGameDetails = (it.data as HTTPResponse<List<GameDetails>?>?)?.data
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Returns a new list whose first entry is -1.0 followed by the given chips in their original
     * order; a null list yields just [-1.0]. Example: [10.0, 50.0] becomes [-1.0, 10.0, 50.0].
     */
    private fun getUpdatedChipList(list: ArrayList<Double>?): ArrayList<Double> {
        val unlimited = ArrayList<Double>()
        unlimited .add(-1.0)
        list?.let {
            unlimited.addAll(list)
        }
        return unlimited
    }

    private fun initDraveNorItems() {
        draveNorViewModel.observeDraveNorData().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    it.data?.let { response ->
                        draveNor?.setLoading(false)
                        if ((response.data?.size
                                ?: 0) <= 0 && (response.total ?: 0) <= 0
                        ) {
                            // The no-records state is set only when the response has no items, its
                            // total is zero or absent, and the list still shows no rows, so
                            // earlier pages are not hidden.
                            if (draveNor?.recyclerView?.childCount == 0) {
                                draveNor?.setNoRecords(true)
                            }
                        }
                        // Paging values fall back to offset 0, limit 0 and VIEW_MORE when no
                        // paging data has been posted yet.
                        draveNor?.addMoreItems(
                            response.data,
                            response.total,
                            draveNorViewModel.observePagingData().value?.offset ?: 0,
                            draveNorViewModel.observePagingData().value?.limit ?: 0,
                            draveNorViewModel.observePagingData().value?.type ?: PagingFetchType.VIEW_MORE
                        )
                    }
                }

                Status.RUNNING -> {
                    this.draveNor?.setLoading(true)
                }

                Status.FAILED -> {
                    // The error dialog is shown only when errorDialog is not already showing;
                    // errorDialog is lateinit, so reaching this branch before it is assigned
                    // throws.
                    if (!errorDialog.isShowing) {
                        this.activity?.let { activity ->
                            RedBlackErrorHandler.showErrorDialog(
                                activity,
                                this.soundViewModel,
                                "Red-Black",
                                it.error,
                                ::exitGame,
                                ::restartGame,
                                ::showDraveNor,
                                backgroundColor = activity.getColor(R.color.try_again_color),
                                onCriticalTryAgainClick = { errorCode ->
                                    exitGameDialog(errorCode)
                                }
                            )
                        }
                        // The bet history sheet is dismissed only in the same case the error
                        // dialog is raised.
                        this.draveNor?.dismiss()
                    }
                }
            }
        }
        // This runs once when the observer is attached, not on each emission.
        this.draveNor?.setObserverRegistered(false)
    }

    private fun initEndRoundStats() {
        roundViewModel.observeEndRoundResponse().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    soundViewModel.play(getString(R.string.cashout))
                    userHistoryAdapter?.updateData(null,false)
                    binding?.newRound?.isVisible = false
                    binding?.betAmountbox?.gravity = Gravity.CENTER_HORIZONTAL
                    (userHistoryAdapter as UserHistoryAdapter).updateData(null,false)
                    // setLoader stays true while the end-round dialog is open and returns to false
                    // when it is dismissed or when the end-round request fails.
                    setLoader = true
                    // Both colour buttons are re-enabled at full opacity so a new bet can be
                    // placed after the round ends.
                    binding?.selectRedBtn?.run {
                        alpha = 1f
                        isEnabled = true
                    }
                    binding?.selectBlackBtn?.run {
                        alpha = 1f
                        isEnabled = true
                    }

                    this.activity?.let { activity ->
                        EndRoundStats(activity)
                            .fullDialog()
                            .setAdapter(it.data?.data)
                            .setOnDismissListener {
                                // Dismissing the stats dialog cancels any pending end-round job so
                                // it does not run after the user has closed the dialog.
                                endRoundJob?.cancel()
                                setLoader = false
                            }
                    }
                }

                Status.FAILED -> {
                    setLoader = false
                }

                else -> {}
            }
        }
    }

    private fun initFetchBetAmount() {
        roundViewModel.observeBetAmountResponse().observe(viewLifecycleOwner) {
            // The emitted value is ignored; every emission only triggers the shared handler.
            initFetchBetAmountLambda()
        }
    }
}
