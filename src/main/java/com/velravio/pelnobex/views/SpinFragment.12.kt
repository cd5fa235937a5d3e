package com.velravio.pelnobex.views

import android.content.SharedPreferences
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.core.view.isVisible
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.common.util.EdgeToEdgeManager
import com.velravio.commons.components.DraveNor
import com.velravio.commons.components.SGConfirmDialogFragment
import com.velravio.commons.utils.CubicBezierInterpolator
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.BaseFragment
import com.velravio.commons.views.GameMainActivity
import com.velravio.crazyrider.views.ArchiveFetchRequest
import com.velravio.crazyrider.views.OverUnderClickAdapter
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.databinding.PelnobexGameFragmentBinding
import com.velravio.pelnobex.viewmodels.AvailableViewModel
import com.velravio.pelnobex.views.adapter.DraveNorAdapter
import account.AccountEventListener
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import kotlin.math.floor

class SpinFragment : BaseFragment<AvailableViewModel, PelnobexGameFragmentBinding>(), LaunchRateAlgo.ReturnDeviceIdentifier, GameMainActivity.GameFragment, AccountEventListener{
    lateinit var soundViewModel: SoundViewModel
    var preferences: SharedPreferences? = null
    var gameDetails: GameDetails? = null
    private var editor: SharedPreferences.Editor? = null
    private var oneTap = false

    private var rotationAnimation: RotateAnimation?=null
    private var updateWallet: Boolean = false
    private var onPause = false
    private var animStart = false
    private var fbgApplied = false
    private var sgOtbConfirmDialogFragment: SGConfirmDialogFragment? = null
    private var draveNor: DraveNor? = null
    private var angle = 0.0
    private var sgGameExitConfirmDialogFragment: SGConfirmDialogFragment? = null

    private fun removeLoader() {
        binding?.selectDownBtn?.alpha = 1f
        binding?.selectDownBtn?.isEnabled = true
        binding?.selectUpBtn?.alpha = 1f
        binding?.selectUpBtn?.isEnabled = true
        binding?.selectUpBtn?.isClickable = true
        binding?.selectDownBtn?.isClickable = true
        binding?.rebetBtn?.alpha = 1f
        binding?.rebetBtn?.isEnabled = true
        binding?.rebetBtn?.isClickable = true
        binding?.newRoundBtn?.alpha = 1f
        binding?.newRoundBtn?.isEnabled = true
        binding?.newRoundBtn?.isClickable = true
        binding?.betAmountbox?.alpha = 1f
        binding?.betAmountbox?.isEnabled = true
        // The chip container and slider stay disabled while fbgApplied is set; only the other
        // controls are restored.
        if (!fbgApplied) {
            binding?.betchipContainer?.alpha = 1f
            binding?.betchipContainer?.isEnabled = true
            binding?.chipSlider?.alpha = 1f
            binding?.chipSlider?.isEnabled = true
        }
        binding?.walletTextView?.alpha = 1f
        binding?.gameHeader?.spinkitLoader(View.GONE)
    }

    private fun setLoader(isBtnEnable: Boolean) {
        binding?.rebetBtn?.alpha = 0.5f
        binding?.rebetBtn?.isEnabled = false
        binding?.newRoundBtn?.alpha = 0.5f
        binding?.newRoundBtn?.isEnabled = false
        binding?.newRoundBtn?.isClickable = false
        binding?.selectUpBtn?.isClickable = false
        binding?.selectUpBtn?.alpha = 0.5f
        binding?.selectUpBtn?.isEnabled = false
        binding?.selectDownBtn?.isClickable = false
        binding?.selectDownBtn?.alpha = 0.5f
        binding?.selectDownBtn?.isEnabled = false
        binding?.betchipContainer?.alpha = 0.5f
        binding?.betchipContainer?.isEnabled = false
        binding?.chipSlider?.alpha = 0.5f
        binding?.chipSlider?.isEnabled = false
        // isBtnEnable controls only the header spinner; the controls are disabled either way.
        if (isBtnEnable) binding?.gameHeader?.spinkitLoader(View.VISIBLE)
    }

    private fun setNumbers(value: String) {
        try {
            binding?.gameHeader?.spinkitLoader(View.GONE)
            // Drops existing wallet observers before requesting wallet info again, so one refresh
            // is not handled by several observers.
            viewModel?.observeWalletInfo()?.removeObservers(viewLifecycleOwner)
            viewModel?.walletInfo()
            updateWallet = true
            walletInfoDetails(false)
            // Resets the view's own rotation so the animation's 0 start lines up with the drawn
            // bottle.
            binding?.dice2?.rotation = 0F
            val rd1: Float
            if (value.equals("UP", ignoreCase = true)) {
                // Picks a whole-degree resting angle in 195..345 inclusive: nextDouble() is below
                // 1, so 195 + [0,151) floored gives at most 345. Four full turns (1440) are added
                // so the bottle visibly spins before stopping.
                this.angle = floor(SecureRandom().nextDouble() * (345 - 195 + 1) + 195)
                rd1 = (1440 + angle).toFloat()
            } else if (value.equals("MIDDLE", ignoreCase = true)) {
                this.angle = 0.0
                // Middle outcome stops at a whole number of turns, either 1440 (four turns) or
                // 1620 (four and a half), so the bottle lands on 0 or 180 degrees.
                rd1 = (if (SecureRandom().nextBoolean()) 1440 else 1620).toFloat()
            } else if (value.equals("Down", ignoreCase = true)) {
                // Same scheme as "UP" but over 15..75 inclusive, e.g. nextDouble() = 0.5 gives
                // floor(30.5 + 15) = 45, so rd1 = 1485.
                this.angle = floor(SecureRandom().nextDouble() * (75 - 15 + 1) + 15)
                rd1 = (1440 + this.angle).toFloat()
            } else rd1 = 0F

            rotationAnimation = RotateAnimation(
                0F, rd1, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.45f
            ).apply {
                // Keeps the bottle at its final angle after the animation ends; without it the
                // view snaps back to 0.
                fillAfter = true
            }
            binding?.walletTextView?.alpha = 1f
            rotationAnimation?.interpolator = CubicBezierInterpolator.DEFAULT
            // Duration matches the 3200 passed to the bottle sound below, so both end together.
            rotationAnimation?.duration = 3200
            binding?.dice2?.startAnimation(rotationAnimation)
            soundViewModel.play(getString(R.string.bottle), 3200)
            binding?.gameHeader?.setBackImageVisible(View.GONE)
            // Set up animation listener
            rotationAnimation?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    animStart = true
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // When the fragment is paused the completion handler is skipped and animStart
                    // stays true, leaving the finished spin to be handled once the fragment is no
                    // longer paused.
                    if (!onPause) {
                        spinAnimCompleteListener(false)
                        animStart = false
                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        } catch (_: Exception) {
        }
    }

    private fun setOneTap() {
        var isEligibleForFBG = false
        try {
            // A missing display name counts as not eligible; the "== true" turns a null result
            // into false.
            isEligibleForFBG = gameDetails?.displayName?.let {
                LaunchRateAlgo().isOneTapBet(
                    100,
                    it, this
                )
            } == true
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        // The dialog is offered only while the stored one-tap flag is false or absent and the
        // player is eligible; a null preferences object suppresses it.
        if (preferences?.getBoolean("SPIN_DA_BOTTLE_ONE_TAP", false)?.not() == true && isEligibleForFBG) {
            val confirmHeaderText = context?.getString(R.string.one_tap_choice_label)
            if (confirmHeaderText != null) {
                context?.let { ctx ->
                    val fragmentManager = requireActivity().supportFragmentManager
                    sgOtbConfirmDialogFragment = SGConfirmDialogFragment.newInstance(
                                    null,
                                    "Spin da' Bottle",
                                    "one tap bet",
                                    null,
                                        CMSUpdate.findValue(
                                            getString(R.string.otb_dialog_msg_cms),
                                            confirmHeaderText, null
                                        ),
                                    "",
                                    CMSUpdate.findValue(getString(R.string.yes_btn_cms), getString(
                                        R.string.yes_bet
                                    ), null),
                                    CMSUpdate.findValue(getString(R.string.no_btn_cms), getString(
                                        R.string.no_bet
                                    ), null),
                                    { gone -> handleOneTapConfirm(gone) },
                                    { handleOneTapCancel() },
                                    ctx.getColor(R.color.redblack_confirm_dialog_left_button),
                                    ctx.getColor(R.color.redblack_confirm_dialog_right_button)
                                )
                    // The one-tap dialog is not stacked over an exit confirmation that is already
                    // showing; in that case it is built but not added.
                    val isGameExitFragmentVisible = sgGameExitConfirmDialogFragment?.isVisible == true
                    if (!isGameExitFragmentVisible) {
                        sgOtbConfirmDialogFragment?.let {
                            fragmentManager.beginTransaction().apply {
                                add(R.id.flContent, it, null)
                                // Back stack name shared with the lookup in showDraveNor, which
                                // checks the fragment by this name as a tag.
                                addToBackStack("CONFIRM_DIALOG_FRAGMENT")
                                commit()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setStatusBarColor() {
        activity?.let {
            val window = it.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            EdgeToEdgeManager.setupEdgeToEdge(it, isDarkTheme = false)
            EdgeToEdgeManager.applyStatusBarColor(window, it.getColor(R.color.toolbar_strip_bottle))
        }
    }

    private fun showDraveNor() {
        draveNor = activity?.let {
            val adapter = DraveNorAdapter(it)
            DraveNor(requireActivity(), "Spin da' Bottle")
                .setDraveNorFetchRequest(OverUnderClickAdapter(this))
                .setDraveNorArchiveFetchRequest(ArchiveFetchRequest(this))
                .setInformationText(
                    DraveNor.InformationText.Text(
                    CMSUpdate.findValue(getString(R.string.bet_history_note),
                        getString(R.string.bet_history_note), null)))
                .fullDialog()
                .setBottleAdapter(null, adapter)
                .callService()
        }
        // On dismiss, controls are re-enabled only if no confirmation dialog is showing and the
        // fragment's view is visible.
        draveNor?.setOnDismissListener { btHist ->
            var isGameExitFragmentVisible = activity?.let {
                it.supportFragmentManager.findFragmentByTag("CONFIRM_DIALOG_FRAGMENT")
            }?.isVisible == true
                || sgGameExitConfirmDialogFragment?.isVisible == true
            if (!isGameExitFragmentVisible) {
                // requireView() throws if the view has been destroyed by the time the history
                // dialog is dismissed.
                if (requireView().isVisible) {
                    binding?.diceContainer?.disableControls(false)
                }
            }
        }
    }

    private fun handleOneTapConfirm(isConfirmed: Boolean) {
        if (isConfirmed) {
            enableButtons()
            soundViewModel.apply {
                val soundManager = mSoundManager
                toggleSound(soundManager.isOn())
            }
            // Always true inside this branch, so the flag is stored as true here.
            if (isConfirmed) {
                oneTap = true
                editor?.putBoolean("SPIN_DA_BOTTLE_ONE_TAP", true)
            } else {
                oneTap = false
                editor?.putBoolean("SPIN_DA_BOTTLE_ONE_TAP", false)
            }
            // apply() writes the preference asynchronously; oneTap is already updated in memory.
            editor?.apply()
            activity?.let {
                it.supportFragmentManager.V()
            }
        } else {
            enableButtons()
            activity?.let {
                it.supportFragmentManager.V()
            }
        }
        // Cleared in both branches so a later setOneTap call builds a fresh dialog.
        sgOtbConfirmDialogFragment = null
    }

    private fun handleOneTapCancel() {
    }



}
