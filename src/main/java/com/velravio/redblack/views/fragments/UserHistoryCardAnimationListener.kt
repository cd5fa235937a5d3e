/*
 * Animator listener that presents the round result when the card flip ends. It detaches the
 * listeners on the fragment's mSetRightOut animator, vibrates for 200 ms on a win, hides the
 * betting controls, and shows either nextHandBtn or anotherBtn depending on turnId. A response
 * carrying maxPayoutMessage opens a full error dialog whose first action runs resetRoundView.
 * Otherwise the loader is removed and the wallet text slides by differenceAmount. The companion's
 * resetRoundView reverses that view state and asks the round view model to end the current round
 * and initialize a new one.
 */
package com.velravio.redblack.views.fragments

import android.animation.Animator
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.Gravity
import android.view.View
import com.velravio.aggregator.R
import com.velravio.redblack.components.LevelIndicator
import com.velravio.redblack.remote.models.PlaceBetResponse
import com.velravio.redblack.remote.models.RoundInitializeResponse
import com.velravio.redblack.remote.models.RoundRequest
import com.velravio.redblack.views.adapters.UserHistoryAdapter
import kotlin.math.abs

class UserHistoryCardAnimationListener(
    private val fragment: RedBlackFragment,
    private val placeBetResponse: PlaceBetResponse
) : Animator.AnimatorListener {

    companion object {
        /**
         * Each visibility set here is the reverse of onAnimationEnd: betting controls come back,
         * and the result and round-end buttons are hidden.
         */
        fun RedBlackFragment.resetRoundView() {
            if (fbgApplied) {
                removeAppliedFbg()
            }
            newRoundSelect = 1
            defaultValue = 0
            binding?.roundResult?.visibility = View.GONE
            binding?.chipboxlay?.visibility = View.VISIBLE
            binding?.redChipSlider?.visibility = View.VISIBLE
            binding?.betchipContainer?.visibility = View.VISIBLE
            binding?.selectRedBtn?.visibility = View.VISIBLE
            binding?.selectBlackBtn?.visibility = View.VISIBLE
            binding?.nextHandBtn?.visibility = View.GONE
            binding?.anotherBtn?.visibility = View.GONE
            binding?.errorText?.visibility = View.INVISIBLE
            binding?.deckFrame?.let { moveImageToCenterToLeft(it, width, 1) }
            binding?.newRound?.visibility = View.GONE
            binding?.betAmountbox?.gravity = Gravity.CENTER_HORIZONTAL
            (userHistoryAdapter as UserHistoryAdapter).updateData(null,false)
            // endRound must come before roundInitialize because it reads roundId from the current
            // roundDetail value; a null detail yields a request with a null roundId, while a
            // detail of another type makes the cast throw.
            roundViewModel.endRound(RoundRequest(((roundViewModel.roundDetail.value as RoundInitializeResponse?)?.roundId)))
            roundViewModel.roundInitialize()
        }

        /**
         * Passed as the second action to setError, so choosing that action leaves the round view
         * unchanged.
         */
        fun doNothing() {

        }
    }
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // The listeners are cleared first, so this end callback, and any others on mSetRightOut,
        // do not fire again on a later run of that animator.
        fragment.mSetRightOut?.removeAllListeners()
        if (placeBetResponse.winStatus) {
            // Any exception from obtaining or using the vibrator, such as a SecurityException, is
            // swallowed so the result view still updates.
            try {
                // From API 31 (S) the default vibrator comes from VibratorManager; earlier
                // versions use the deprecated VIBRATOR_SERVICE.
                val vibrator =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        val vibratorManager =
                            fragment.requireContext()
                                .getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                        vibratorManager.defaultVibrator
                    } else { // older versions
                        @Suppress("DEPRECATION")
                        fragment.requireContext()
                            .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    }
                // VibrationEffect exists from API 26 (O); both branches vibrate for 200 ms.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(
                        VibrationEffect.createOneShot(
                            200,
                            VibrationEffect.DEFAULT_AMPLITUDE
                        )
                    )
                } else {
                    @Suppress("DEPRECATION")
                    vibrator.vibrate(200)
                }
            } catch (_: Exception) {
            }
        }
        fragment.binding?.roundResult?.visibility = View.VISIBLE
        fragment.binding?.errorText?.visibility = View.INVISIBLE
        fragment.binding?.chipboxlay?.visibility = View.GONE
        fragment.binding?.redChipSlider?.visibility = View.GONE
        fragment.binding?.betchipContainer?.visibility = View.GONE
        fragment.binding?.selectBlackBtn?.visibility = View.GONE
        fragment.binding?.selectRedBtn?.visibility = View.GONE

        // Example: if turnId differs from LevelIndicator.TURNS, the player sees nextHandBtn; once
        // turnId equals TURNS, only anotherBtn is visible.
        if (fragment.turnId != LevelIndicator.TURNS) {
            fragment.binding?.nextHandBtn?.visibility = View.VISIBLE
            fragment.binding?.anotherBtn?.visibility = View.GONE
        } else {
            fragment.binding?.anotherBtn?.visibility = View.VISIBLE
            fragment.binding?.nextHandBtn?.visibility = View.GONE
        }

        fragment.binding?.gameHeader?.spinkitLoader(0)

        // Only whether maxPayoutMessage is non-null matters; the dialog shows a fixed string
        // resource, not the message text.
        if (placeBetResponse.maxPayoutMessage != null) {
            // context is null once the fragment is detached; in that case no dialog is shown, and
            // removeLoader is not called either.
            fragment.context?.also {
                fragment.errorDialog.setError(
                    fragment.getString(R.string.redblack_err_max_payout),
                    fragment.getString(R.string.new_round),
                    { fragment.resetRoundView() },
                    { doNothing() },
                    it.getColor(R.color.try_again_color)
                ).fullDialog()
            }
        } else {
            fragment.removeLoader()
            // The sign of differenceAmount picks the direction and abs gives the distance: -50
            // slides up by 50, 30 slides down by 30, and 0 leaves the wallet text still.
            if (fragment.differenceAmount < 0) {
                fragment.binding?.walletTextView?.slideToAbove(abs(fragment.differenceAmount))
            } else if (fragment.differenceAmount > 0) {
                fragment.binding?.walletTextView?.slideToDown(abs(fragment.differenceAmount))
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
