package com.velravio.pelnobex.views

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.velravio.aggregator.R
import com.velravio.commons.components.DraveNor
import com.velravio.commons.components.ErrorDialog
import com.velravio.commons.models.enums.PagingFetchType
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.LanguageUtils
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.viewmodels.GamesCampaignSocketViewModel
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.BaseFragment
import com.velravio.commons.views.DialogHowToPlay
import com.velravio.commons.views.GameMainActivity
import com.velravio.commons.views.OnboardingFragmentMain
import com.velravio.compose.campaign.CampaignViewModel
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.databinding.PelnobexGameFragmentBinding
import com.velravio.pelnobex.remote.models.ChatRoomResponse
import com.velravio.pelnobex.remote.models.GameAvailableResponse
import com.velravio.pelnobex.remote.models.GetDraveNorResponse
import com.velravio.pelnobex.utils.BottleErrorHandler
import com.velravio.pelnobex.viewmodels.AvailableViewModel
import com.velravio.pelnobex.viewmodels.DraveNorViewModel
import com.velravio.pelnobex.viewmodels.PlaceBetViewModel
import com.velravio.pelnobex.viewmodels.PromotionalGiftViewModel
import account.AccountEventListener

class SpinFragment : BaseFragment<AvailableViewModel, PelnobexGameFragmentBinding>(),
    LaunchRateAlgo.ReturnDeviceIdentifier, GameMainActivity.GameFragment,
    AccountEventListener {
    private var roomId: String = ""
    private var botId: String = ""
    private lateinit var errorDialog: ErrorDialog

    private var startGame = 0
    var howToPlay: DialogHowToPlay? = null

    /**
     * These view models are scoped to the activity, so they are shared with other fragments in it
     * and outlive this fragment's view.
     */
    private val gamesCampaignSocketViewModel: GamesCampaignSocketViewModel by lazy {
        ViewModelProvider(requireActivity())[GamesCampaignSocketViewModel::class.java]
    }
    /**
     * campaignViewModel is scoped to this fragment, unlike the activity-scoped ones around it.
     */
    private val campaignViewModel: CampaignViewModel by viewModels()
    private var exitGameDetails: List<GameDetails>? = emptyList()
    private var draveNor : DraveNor? = null
    private val draveNorViewModel : DraveNorViewModel by lazy {
        ViewModelProvider(requireActivity())[DraveNorViewModel::class.java]
    }
    private val promotionalGiftViewModel : PromotionalGiftViewModel by lazy {
        ViewModelProvider(requireActivity())[PromotionalGiftViewModel::class.java]
    }
    private val placeBetViewModel : PlaceBetViewModel by lazy {
        ViewModelProvider(requireActivity())[PlaceBetViewModel::class.java]
    }

    lateinit var soundViewModel: SoundViewModel


    companion object {
        @JvmStatic
        fun newInstance(gameDetails: GameDetails) = SpinFragment().apply {
            this.gameDetails = gameDetails
        }
    }

    private fun getChatRoom() {
        this.viewModel?.observeChatRoom()
            ?.observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.RUNNING -> {
                    }
                    Status.SUCCESS -> {
                        val isInValidData = binding?.gameHeader?.chat?.visibility == View.VISIBLE
                        val size = ((it.data as HTTPResponse<*>?)?.data as List<*>?)?.size ?: 0
                        val hasRoom = size > 0
                        if (hasRoom) {
                            // Only the first chat room in the list is used; a missing room id or
                            // bot id becomes an empty string.
                            roomId =
                                ((((it.data as HTTPResponse<*>?)?.data as List<*>?)?.get(0)) as ChatRoomResponse?)?.chatRoomId
                                    ?: ""
                            botId =
                                ((((it.data as HTTPResponse<*>?)?.data as List<*>?)?.get(0)) as ChatRoomResponse?)?.botUserId
                                    ?: ""

                            binding?.gameHeader?.chat?.visibility = View.VISIBLE
                            // A chat fragment tagged "Chat" left from an earlier room is removed
                            // once a room is found, so it is not kept alongside the new room and
                            // bot ids.
                            parentFragmentManager.findFragmentByTag("Chat")?.let { prev ->
                                val ft = parentFragmentManager.beginTransaction()
                                ft.remove(prev)
                                ft.commit()
                            }
                        } else {
                            binding?.gameHeader?.chat?.visibility = View.GONE
                        }
                        // isInValidData holds whether chat was visible before this result was
                        // applied; comparing it with hasRoom detects a change in chat
                        // availability.
                        if (isInValidData != hasRoom) {
                            // The onboarding refresh only runs when chat visibility actually
                            // flipped, so a repeated result with the same room state does not redo
                            // it.
                            if (OnboardingFragmentMain.isOnboardingFragmentBeingDisplayed(
                                    R.id.onboarding_images,
                                    binding?.onboardingImages,
                                    childFragmentManager
                                )
                            ) {
                                // For the "br" language the onboarding visibility is only updated
                                // once the how-to-play dialog is present and not showing; if
                                // howToPlay is null nothing happens.
                                if (LanguageUtils.isLanguage("br")) {
                                    if (howToPlay?.isShowing == false)
                                        onBoardingImageVisibility()
                                } else {
                                    onBoardingImageVisibility()
                                }
                            }
                        }
                    }
                    Status.FAILED -> {
                    }
                }
            }
    }

    private fun getExitGameList() {
        this.viewModel?.observeExitGames()
            ?.observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.RUNNING -> {
                    }
                    Status.SUCCESS -> {
                        // An empty or missing list keeps the previous exitGameDetails rather than
                        // clearing it.
                        val size = ((it.data as HTTPResponse<*>?)?.data as List<*>?)?.size ?: 0
                        val hasGame = size > 0
                        if (hasGame) {
                            // The list is cast without checking its elements, so a wrong element
                            // type only fails when an item is read.
                            exitGameDetails = (it.data as HTTPResponse<*>?)?.data as List<GameDetails>?
                        }
                    }
                    Status.FAILED -> {
                    }
                }
            }
    }

    // The returned chip list always starts with a -1.0 entry ahead of the given values
    private fun getUpdatedChipList(list: ArrayList<Double>?): ArrayList<Double> {
        val chipList = ArrayList<Double>()
        chipList.add(-1.0)
        if (list != null) {
            chipList.addAll(list)
        }
        return chipList
    }

    private fun handleGameAvailableResponse() {
        // This reads the current LiveData value once instead of observing it, so a result that
        // arrives later is not handled by this call.
        this.viewModel?.observeGameAvailableData()?.value?.let { gameAvailableResponse ->
            when (gameAvailableResponse.status) {
                Status.RUNNING -> {

                }
                Status.SUCCESS -> {
                    val gameAvailable =
                        ((gameAvailableResponse.data as HTTPResponse<*>?)?.data as GameAvailableResponse?)?.isAvailable
                    // Only an explicit false is treated as unavailable; a null isAvailable falls
                    // through to the else branch and starts the game.
                    if (gameAvailable == false) {
                        activity?.let { activity ->
                            binding?.progressMeterComponent?.updateProgressBar(100)
                            BottleErrorHandler.showErrorDialog(
                                activity,
                                soundViewModel,
                                "Spin da' Bottle",
                                ResultWrapper.GenericError(
                                    8001,
                                    HTTPResponse<Any>(
                                        9005,
                                        getString(R.string.game_not_available),
                                        null,
                                        null,
                                        null,
                                        null
                                    )
                                ),
                                {
                                    this@SpinFragment.activity?.finish()
                                },
                                retryButtonBackgroundColor = activity.getColor(R.color.try_again_color),
                                onCancelPressed = {
                                    exitGameDialog(it)
                                })
                        }
                    } else {
                        // startGame is set to 1 only after availability is confirmed, just before
                        // the user is validated.
                        startGame = 1
                        this.viewModel?.validateUser()
                        binding?.progressMeterComponent?.updateTime()
                    }
                }
                Status.FAILED -> {
                    removeLoader()
                    activity?.let { activity ->
                        binding?.progressMeterComponent?.updateProgressBar(100)
                        // A 403 failure shows no dialog here; the loader is still removed and the
                        // progress bar filled.
                        if (gameAvailableResponse.error?.code == 403) {
                            return@let
                        } else {
                            val error = gameAvailableResponse.error
                            if (error != null) {
                                // The isShowing check stops a second error dialog from stacking on
                                // one already open; errorDialog must be initialised before this
                                // path runs.
                                if (errorDialog.isShowing) return@let
                                BottleErrorHandler.showErrorDialog(
                                    activity,
                                    soundViewModel,
                                    "Spin da' Bottle",
                                    error,
                                    {
                                        exitGame()
                                    },
                                    retryButtonBackgroundColor = activity.getColor(R.color.try_again_color),
                                    onCancelPressed = {
                                        exitGameDialog(it)
                                    })
                            } else {
                                // This branch runs only when error is null, so the dialog receives
                                // a null error.
                                BottleErrorHandler.showErrorDialog(
                                    activity,
                                    soundViewModel,
                                    "Spin da' Bottle",
                                    gameAvailableResponse.error,
                                    {
                                        exitGame()
                                    },
                                    retryButtonBackgroundColor = activity.getColor(R.color.try_again_color),
                                    onCancelPressed = {
                                        exitGameDialog(it)
                                    })
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initDraveNorItems() {
        draveNorViewModel.observeDraveNorData().observe(viewLifecycleOwner) {
            when (it.status) {
                Status.RUNNING -> {
                    draveNor?.setLoading(true)
                }

                Status.SUCCESS -> {
                    if (it.data != null) {
                        draveNor?.setLoading(false)
                        // No-records is set only when the page is empty, the total is zero or
                        // less, and the list has no rows yet; an empty later page keeps the rows
                        // already shown.
                        if ((((it.data as HTTPResponse<*>?)?.data as List<*>?)?.size ?: 0) <= 0) {
                            if (((it.data as HTTPResponse<*>?)?.total ?: 0) <= 0) {
                                if (!(draveNor != null && draveNor?.recyclerView?.childCount != 0)) {
                                    draveNor?.setNoRecords(true)
                                }
                            }
                        }
                        // Items are appended even when the page is empty, with offset and limit
                        // defaulting to 0 and the fetch type to VIEW_MORE when no paging data is
                        // set.
                        draveNor?.addMoreItemsBottle(
                            (it.data as HTTPResponse<*>?)?.data as List<GetDraveNorResponse?>?,
                            (it.data as HTTPResponse<*>?)?.total,
                            draveNorViewModel.observePagingData().value?.offset ?: 0,
                            draveNorViewModel.observePagingData().value?.limit ?: 0,
                            draveNorViewModel.observePagingData().value?.type ?: PagingFetchType.VIEW_MORE
                        )
                    }
                }

                Status.FAILED -> {
                    // return@observe leaves only this callback, so later updates are still handled
                    // while a dialog is open.
                    if (errorDialog.isShowing) return@observe
                    activity?.let { activity ->
                        BottleErrorHandler.showErrorDialog(
                            activity,
                            soundViewModel,
                            "Spin da' Bottle",
                            it.error,
                            {
                                exitGame()
                            },
                            {
                                showDraveNor()
                            },
                            retryButtonBackgroundColor = activity.getColor(R.color.try_again_color),
                            onCancelPressed = {
                                exitGameDialog(it)
                            }
                        )
                    }

                }
            }
        }
        // This runs right after the observer is attached, not when data arrives.
        draveNor?.apply {
            setObserverRegistered(false)
        }
    }

}
