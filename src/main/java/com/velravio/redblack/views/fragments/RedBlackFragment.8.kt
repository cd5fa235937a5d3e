package com.velravio.redblack.views.fragments

import account.AccountEventListener
import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.view.View
import android.widget.FrameLayout
import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.commons.components.ErrorDialog
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.BaseFragment
import com.velravio.commons.views.GameMainActivity
import com.velravio.redblack.remote.models.PlaceBetResponse
import com.velravio.redblack.remote.models.UserValidateResponse
import com.velravio.redblack.utils.RedBlackErrorHandler
import com.velravio.redblack.viewmodels.GameViewModel
import com.velravio.sglibrary.databinding.RedblackMainGameFragmentBinding
import kotlin.jvm.internal.Ref
import navigation.GotoTarget

class RedBlackFragment : BaseFragment<GameViewModel, RedblackMainGameFragmentBinding>(),
    GameMainActivity.GameFragment,
    AccountEventListener,
    LaunchRateAlgo.ReturnDeviceIdentifier {
    private var walletBalance: Double? = null
    var differenceAmount = 0.0
    var mSetRightOut: AnimatorSet? = null
    private var mSetLeftIn: AnimatorSet? = null
    private var startGame = 0
    private var userImage = ""
    private var userName = ""
    private var maxBetAmount = 0.0
    private lateinit var currency: String
    private lateinit var errorDialog: ErrorDialog
    lateinit var soundViewModel: SoundViewModel
    private var placeBetResponse: PlaceBetResponse? = null
    private var loginFlag = false
    private var setLoader = false
    private var isLoading = false
    /**
     * Stores the bet response and starts the card flip animation
     */
    private fun initUserHistoryCard(placeBetResponse: PlaceBetResponse?){
        // A null response does nothing: the stored response, the loader flag and the animations
        // all stay as they were.
        placeBetResponse?.let {
            this.placeBetResponse = it
            setLoader = false
            // Targets must be set before start() so the out animation runs on the front face and
            // the flip-in runs on the back face.
            mSetRightOut?.setTarget(getBinding()?.cardFront)
            mSetLeftIn?.setTarget(getBinding()?.cardBack)
            mSetRightOut?.start()
            mSetLeftIn?.start()
            // The listener is added after start() and on every call, so each bet stacks one more
            // listener on the shared AnimatorSet.
            mSetRightOut?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
    }

    private fun initUserStatus(checkAllowedToPlay: Boolean) {
        userViewModel.observeUserValidateLiveData().observe(viewLifecycleOwner) { response ->
            when (response.status) {
                Status.RUNNING -> {
                }

                Status.SUCCESS -> {
                    if (checkAllowedToPlay) {
                        (response.data as HTTPResponse<*>?)?.data?.let { result ->
                            (result as UserValidateResponse?)?.let { userValidateResponse ->
                                if (!userValidateResponse.isAllowedToPlay || userValidateResponse.insufficientBalanceMessage!=null) {
                                    // The error dialog and its early return only run when no
                                    // dialog is already showing; otherwise the response falls
                                    // through and is handled like an allowed player.
                                    if(!errorDialog.isShowing) {
                                        activity?.let { activity ->
                                            getBinding()?.progressMeterComponent?.updateProgressBar(100)
                                            RedBlackErrorHandler.showErrorDialog(
                                                activity,
                                                soundViewModel,
                                                "Red-Black",
                                                ResultWrapper.GenericError(
                                                    code = 80001,
                                                    HTTPResponse<Any>(80001,getString(R.string.redblack_err_80001), null, null, null, null)
                                                ),
                                                onExit = { exitGame() },
                                                onRestart = {
                                                    restartGame()
                                                },
                                                buttonColor = activity.getColor(R.color.try_again_color),
                                                onExitDialog = { exitGameDialog(it) }
                                            )
                                        }
                                        // Returning here skips round start, balance and user
                                        // updates, so a player who is not allowed to play keeps
                                        // the previous wallet state.
                                        return@observe
                                    }
                                }
                                //Get initial round details
                                if(startGame == 1) {
                                    roundViewModel.roundInitialize()
                                    getBinding()?.progressMeterComponent?.updateTime()
                                }
                                // differenceAmount is only computed once a previous balance
                                // exists, as previous minus new. For example 50.0 then 42.5 gives
                                // 7.5; the first response leaves it unchanged.
                                walletBalance?.let { wallet ->
                                    differenceAmount = wallet.minus(userValidateResponse.userBalance)
                                }
                                // The balance is stored after the difference is taken, because the
                                // subtraction needs the old value.
                                walletBalance = userValidateResponse.userBalance
                                isLoading = false
                                getBinding()?.gameHeader?.alpha = 1F
                                // The add-money button appears only when a balance is known, the
                                // current bet is at least the balance, and the balance does not
                                // exceed maxBetAmount. A null bet counts as 0.0.
                                if (walletBalance != null && (roundViewModel.getUserBetAmount().value ?: 0.0) >= (walletBalance ?: 0.0) && (walletBalance ?: 0.0) <= maxBetAmount) {
                                    getBinding()?.addMoney?.visibility = View.VISIBLE
                                } else {
                                    // The red mark is hidden only in this branch; the add-money
                                    // branch leaves its visibility as it was.
                                    getBinding()?.gameHeader?.redMark?.visibility = View.GONE
                                }

                                currency = userValidateResponse.currency
                                getBinding()?.walletTextView?.setBalance(
                                    userValidateResponse.currency,
                                    userValidateResponse.userBalance
                                )

                                //update user details
                                userName = userValidateResponse.nickName ?: ""
                                userImage = userValidateResponse.avatarUrl ?: ""
                                // The user id from every successful validation is pushed to the
                                // shared manager, so it follows the latest response.
                                VelraVioManager.getInstance()
                                    .setUserId(userValidateResponse.userId)
                                getBinding()?.hamburgerMenu?.setUserDetails(
                                    userValidateResponse.nickName,
                                    userValidateResponse.avatarUrl
                                )
                            }
                        }
                    } else {
                        (response.data as HTTPResponse<*>?)?.data?.let { result ->
                            (result as UserValidateResponse?)?.let { userValidateResponse ->
                                //update user details only
                                userName = userValidateResponse.nickName ?: ""
                                userImage = userValidateResponse.avatarUrl ?: ""
                                VelraVioManager.getInstance()
                                    .setUserId(userValidateResponse.userId)
                                getBinding()?.hamburgerMenu?.setUserDetails(
                                    userValidateResponse.nickName,
                                    userValidateResponse.avatarUrl
                                )
                            }
                        }
                    }
                }

                Status.FAILED -> {
                    activity?.let { activity ->
                        getBinding()?.progressMeterComponent?.updateProgressBar(100)

                        response.error?.apply {
                            // On the first 403 the user is sent to login once. loginFlag blocks
                            // repeat redirects, so a later 403 reaches the final branch and shows
                            // the error dialog instead.
                            if (this.code == 403 && !loginFlag) {
                                VelraVioManager.getInstance().gotoElneTia(GotoTarget.Login, null)
                                loginFlag = true
                            } else if (this.code != 403 && !errorDialog.isShowing) {
                                //init error
                                getBinding()?.deckFrame?.visibility = View.VISIBLE
                                RedBlackErrorHandler.showErrorDialog(
                                    activity,
                                    soundViewModel,
                                    "Red-Black",
                                    response.error,
                                    onExit = { exitGame() },
                                    onRestart = { restartGame() },
                                    buttonColor = activity.getColor(R.color.try_again_color),
                                    onExitDialog = { exitGameDialog(it) }
                                )
                            } else {
                                // This branch can open a dialog even while one is showing, because
                                // it runs for a repeated 403 or for an error that arrives while a
                                // dialog is open.
                                RedBlackErrorHandler.showErrorDialog(
                                    activity,
                                    soundViewModel,
                                    "Red-Black",
                                    response.error,
                                    onExit = { exitGame() },
                                    onRestart = { restartGame() },
                                    buttonColor = activity.getColor(R.color.try_again_color),
                                    onExitDialog = { exitGameDialog(it) }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun loadAnimations() {
        // The casts assume both animator resources have a set as their root; any other root type
        // fails here.
        mSetRightOut = AnimatorInflater.loadAnimator(requireContext(), R.animator.out_image) as AnimatorSet
        mSetLeftIn = AnimatorInflater.loadAnimator(requireContext(), R.animator.flip_image) as AnimatorSet
    }


    private fun moveImageToCenterToLeft(img: FrameLayout, i: Int, clearLayout: Int) {
        // A mutable holder lets the listener closure record that the end callback has already run.
        val repeat = Ref.IntRef()
        img.translationX = 0F
        // The card moves to 300 px minus the offset i. For example, i=800 ends at -500.
        img.animate()
            .translationX(-(i.toFloat()) + 300)
            .setDuration(500)
            .setStartDelay(0)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The deal sound is started with 500, the same value as the animation
                    // duration.
                    context?.let { soundViewModel.play(it.getString(R.string.card_deal), 500) }
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The guard makes sure the card is undrawn and the next leg starts only once,
                    // even if the end callback fires again for this view's animator.
                    if (repeat.element == 0) {
                        repeat.element = 1
                        getBinding()?.redblackImageView?.setCardUnDraw()
                        moveImageToRightToCenter(img, clearLayout)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
    }
}
