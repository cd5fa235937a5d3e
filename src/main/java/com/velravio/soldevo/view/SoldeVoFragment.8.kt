package com.velravio.soldevo.view

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import androidx.fragment.app.Fragment
import account.AccountEventListener
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.VelraVioManager
import com.velravio.commons.components.ErrorDialog
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.GPSProvider
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.utils.SGSoundPool
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.databinding.FragmentSoldeVoBinding
import com.velravio.soldevo.model.response.GameAvailableResponse
import com.velravio.soldevo.model.response.GameDetailsResponse
import com.velravio.soldevo.model.response.GameInfoResponse
import com.velravio.soldevo.model.response.UserValidateResponse
import com.velravio.soldevo.model.response.WalletInfoResponse
import com.velravio.soldevo.util.SoldeVoErrorHandler
import navigation.GotoTarget

class SoldeVoFragment : Fragment(), GameMainActivity.GameFragment, AccountEventListener, LaunchRateAlgo.ReturnDeviceIdentifier {
    private var errorDialog: ErrorDialog? = null
    internal var isGameLoaded: Boolean = false
    private var gameInfoDetails: GameInfoResponse? = null

    internal var gameDetailsResponse: GameDetailsResponse? = null
    private var userValidateResponse: UserValidateResponse? = null
    private var walletResponse: WalletInfoResponse? = null
    private var isComingFromRebet = false
    internal var binding: FragmentSoldeVoBinding? = null
    internal var preferences: SharedPreferences? = null
    private var gameDetails: GameDetails? = null

    companion object {
        /**
         * Game details are set on the instance rather than passed in arguments, so they are not
         * restored if the system recreates the fragment.
         */
        fun newInstance(gameDetails: GameDetails) = SoldeVoFragment().apply {
            this.gameDetails = gameDetails
        }

        /**
         * Applies downloaded CMS files, then sets up sound, texts and images. On failure only
         * timing and the base image download run, so the game still loads with defaults.
         */
        private fun SoldeVoFragment.onCmsLoaded(it: LoadingState) {
            when (it.status) {
                Status.SUCCESS -> {
                    // The cast is unchecked. A SUCCESS whose data is not a list of files fails at
                    // first use rather than here.
                    CMSUpdate.setFiles(it.data as MutableList<File>)
                    context?.let { context ->
                        val isSpinToWinSound = preferences?.getBoolean("soldevo_sound", true)
                        val isSpinToWinMusic = preferences?.getBoolean("soldevo_music", true)

                        binding?.progressMeterComponent?.setSoundManager(
                            "SoldeVo/", gameDetails?.name ?: "", isSpinToWinSound, isSpinToWinMusic,
                            SGSoundPool.SoundFileCategory.SOLDEVO, this.gameDetails, context
                        )

                        binding?.progressMeterComponent?.loadSound(soundViewModel)
                    }

                    CMSUpdate.updateTextView(
                        listOf(binding?.tvMyBets)
                    )

                    binding?.progressMeterComponent?.updateTime()

                    context?.let { ctx ->
                        binding?.progressMeterComponent?.imageDownload(ctx, "spin-to-win")

                        this.activity?.let { it1 ->
                            binding?.progressMeterComponent?.imageDownloadGenericBy(
                                it1,
                                ctx.resources.getStringArray(R.array.soldevo_array),
                                gameDetails?.name ?: ""
                            )
                        }
                    }

                }

                Status.FAILED -> {
                    binding?.progressMeterComponent?.updateTime()

                    context?.let {
                        binding?.progressMeterComponent?.imageDownload(
                            it, "spin-to-win"
                        )
                    }
                }

                else -> {}
            }
        }

        /**
         * Availability check, the first step of the load chain. Only an explicit false blocks the
         * game. A null body or null flag is treated as available and continues to user validation.
         */
        private fun SoldeVoFragment.onGameAvailable(it: LoadingState) {
            when (it.status) {
                Status.SUCCESS -> {
                    val isNotAvailable =
                        (it.data as HTTPResponse<*>?)?.data?.let { gameData ->
                            (gameData as GameAvailableResponse).isAvailable == false
                        }
                    if (isNotAvailable == true) {
                        activity?.let {
                            // The progress bar is driven to 100 so the loader finishes behind the
                            // error dialog.
                            binding?.progressMeterComponent?.updateProgressBar(100)
                            SoldeVoErrorHandler.showErrorDialog(
                                    activity = it,
                                    soundViewModel = soundViewModel,
                                    gameName = "Spin Match",
                                    error = ResultWrapper.GenericError(
                                        code = 80001,
                                        error = HTTPResponse<Any>(
                                            9005,
                                            getString(R.string.game_not_available),
                                            null, null, null, null
                                        )
                                    ),
                                    onConfirmClick = {
                                        onExitClicked(true)
                                    },
                                    onCancelClick = {},
                                    confirmationTextColor = it.getColor(R.color.try_again_color),
                                    onExitGame = { message ->
                                        exitGameDialog(message)
                                    }
                            )
                        }
                        // Returning here skips validateUser, so no later loading step runs for an
                        // unavailable game.
                        return
                    }
                    binding?.progressMeterComponent?.updateTime()
                    gameViewModel.validateUser()
                }

                Status.FAILED -> {
                    disableGameUi()
                    context?.let { context ->
                        binding?.progressMeterComponent?.updateProgressBar(100)
                        if (it.error != null) {
                            // A 403 ends handling silently after the UI is disabled and the bar
                            // filled.
                            if (it.error?.code == 403) return
                            // A second error dialog is not stacked over one already showing. A
                            // null errorDialog also suppresses it, because null == false is false.
                            if (errorDialog?.isShowing == false) {
                                showGameNotAvailableError(
                                    context,
                                    it.error
                                )
                            }
                        } else {
                            // A failure without error details always shows the generic message,
                            // regardless of the dialog state.
                            showGameNotAvailableError(context, null)
                        }
                    }
                }

                else -> {
                    // Any non-final status, such as running, keeps the game UI disabled until a
                    // result arrives.
                    disableGameUi()
                }
            }
        }

        /**
         * Handles user validation. On success with a body it either blocks play with an 80001
         * dialog or records the user and fans out the details, info and wallet requests. A
         * successful response with a null body does nothing further.
         */
        private fun SoldeVoFragment.onUserValidate(it: LoadingState) {
            when (it.status) {
                Status.SUCCESS -> {
                    val allowedToPlay =
                        (it.data as HTTPResponse<*>?)?.data?.let { gameData ->
                            (gameData as UserValidateResponse)
                        }
                    if(allowedToPlay != null) {
                        // The dialog is only raised when an error dialog exists and is not
                        // showing. With errorDialog still null the comparison is false, so the
                        // user id is recorded and loading continues.
                        if (errorDialog?.isShowing == false && allowedToPlay.isAllowedToPlay == false) {
                            activity?.let { act ->
                                context?.let { context ->
                                    binding?.progressMeterComponent?.updateProgressBar(100)
                                    SoldeVoErrorHandler.showErrorDialog(
                                        activity = act,
                                        soundViewModel = soundViewModel,
                                        gameName = "SoldeVo",
                                        error = ResultWrapper.GenericError(
                                            code = 80001,
                                            HTTPResponse<Any>(
                                                80001,
                                                getString(R.string.redblack_err_80001),
                                                null, null, null, null
                                            )
                                        ),
                                        onConfirmClick = {
                                            onExitClicked(true)
                                        },
                                        confirmationTextColor = context.getColor(R.color.try_again_color),
                                        onExitGame = { message ->
                                            exitGameDialog(message)
                                        })
                                }
                            }
                            // Returning here stops the details, info and wallet requests, so the
                            // board never loads for a user who may not play.
                            return
                        }
                        // A null body or null userId stores an empty string rather than null.
                        VelraVioManager.getInstance().userId =
                            (it.data as HTTPResponse<*>?)?.data?.let { gameData ->
                                (gameData as UserValidateResponse)
                            }?.userId.orEmpty()

                        userValidateResponse = (it.data as HTTPResponse<*>).data?.let { gameData ->
                            (gameData as UserValidateResponse)
                        }
                        binding?.progressMeterComponent?.updateTime()
                        gameViewModel.getGameDetails()
                        gameViewModel.getGameInfo()
                        gameViewModel.getWalletInfo()
                    }
                }

                Status.FAILED -> {
                    disableGameUi()
                    context?.let { context ->
                        binding?.progressMeterComponent?.updateProgressBar(100)
                        if(it.error != null) {
                            // A 403 on validation sends the user to the login target instead of
                            // showing a dialog.
                            if (it.error?.code == 403) {
                                VelraVioManager.getInstance()
                                    .gotoElneTia(GotoTarget.Login, null)
                            } else {
                                if (it.error?.code == 403) return
                                if (errorDialog?.isShowing == false) {
                                    showGameNotAvailableError(
                                        context,
                                        it.error,
                                        )
                                }
                            }
                        } else {
                            showGameNotAvailableError(
                                context,
                                null)
                        }
                    }
                }

                Status.RUNNING -> {
                    disableGameUi()
                }

                else -> {}
            }
        }


        /**
         * Game details configure chips, undo count, fonts and menu. Each step receives the same
         * parsed response, which may be null.
         */
        private fun SoldeVoFragment.onGameDetails(it: LoadingState) {
            when (it.status) {
                Status.SUCCESS -> {
                    binding?.progressMeterComponent?.updateTime()
                    // The chat room is only requested when the launching game details carry a
                    // name.
                    if (gameDetails?.name != null)
                        gameViewModel.getChatRoom()
                    this.gameDetailsResponse =
                        (it.data as HTTPResponse<*>?)?.data.let { gameData ->
                            (gameData as GameDetailsResponse?)
                        }
                    createLocalGameDetails(this.gameDetailsResponse)
                    setBetChips(this.gameDetailsResponse)
                    disableButtonLayout()
                    handleAllFontCMS()
                    initHamburgerMenu()
                    // A missing maxBetCount gives an undo count of zero.
                    gameViewModel.setUndoCount(gameDetailsResponse?.maxBetCount ?: 0)
                    gameViewModel.getPromotionalGiftsV2()
                }

                Status.FAILED -> {
                    // A detached fragment ignores the failure, avoiding getString or dialog calls
                    // without an activity.
                    if (this.activity == null) return
                    context?.let { ctx ->
                        binding?.progressMeterComponent?.updateProgressBar(100)
                        disableGameUi()
                        showGameNotAvailableError(ctx, it.error)
                    }
                }

                Status.RUNNING -> {
                    disableGameUi()
                }

                else -> {}
            }
        }

        private fun SoldeVoFragment.onGameInfo(it: LoadingState) {
            when (it.status) {
                Status.SUCCESS -> {
                    binding?.progressMeterComponent?.updateTime()
                    gameInfoDetails = (it.data as HTTPResponse<*>?)?.data.let { gameData ->
                        (gameData as GameInfoResponse?)
                    }

                    // A rebet request waits for fresh game info before acting. The flag is cleared
                    // first so a second SUCCESS emission cannot place the same bet twice.
                    if (isComingFromRebet) {
                        isComingFromRebet = false
                        // With one-tap enabled the bet goes out without confirmation. Otherwise
                        // the rebet dialog asks first. One-tap defaults to off when the preference
                        // is missing.
                        if (preferences?.getBoolean("soldevo_one_tap", false) == true) {
                            // The bet is placed only once the wallet currency is known. Without
                            // it, the rebet is silently dropped.
                            if (walletResponse?.currency?.isNotEmpty() == true) {
                                // When location is required, the GPS variant is used and receives
                                // the activity, which may be null here.
                                if (GPSProvider.gpsRequired()) {
                                    gameViewModel.placeBetWithGPS(placeBetPayload, activity)
                                } else {
                                    gameViewModel.placeBet(placeBetPayload)
                                }
                            }

                        } else showReBetDialog()
                    }
                    // The board is marked loaded and the invisible overlay removed only after game
                    // info succeeds, the last step of the load chain.
                    isGameLoaded = true
                    binding?.invisibleBoard?.visibility = View.GONE
                }

                Status.FAILED -> {
                    if (activity == null) return
                    context?.let { ctx ->
                        binding?.progressMeterComponent?.updateProgressBar(100)
                        disableGameUi()
                        showGameNotAvailableError(ctx, it.error)
                    }

                }

                Status.RUNNING -> {
                    // During a rebet the UI stays enabled while info reloads, so the board does
                    // not flicker off between bets.
                    if (!isComingFromRebet) {
                        disableGameUi()
                    }
                }

                else -> {
                }
            }
        }
    }
}
