package com.velravio.quamera.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import androidx.core.view.isVisible
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.AmountFormat
import com.velravio.quamera.network.models.FHPlaceBetResponse
import com.velravio.quamera.utils.crossFadeAppear
import com.velravio.quamera.utils.crossFadeDisable
import com.velravio.quamera.utils.crossFadeEnlargeAppear
import com.velravio.quamera.utils.crossFadeEnlargeDisappear
import com.velravio.quamera.utils.crossFadeReAppear
import com.velravio.quamera.utils.enlargeAppear
import com.velravio.quamera.utils.getCmsText
import com.velravio.quamera.utils.playSound
import com.velravio.quamera.utils.render
import com.velravio.quamera.utils.objects.FruitMap

class QuameRaFragment : QuameRaBase() {
    private val knifeAnimator = AnimatorSet()
    private var wheel1Rotation: ObjectAnimator? = null
    private var isTouchInitialized = false
    private var topHeight = 0

    private var trailYElapsed: Long? = null
    private var trailY: ViewPropertyAnimator? = null

    private var successFlies: Int = 0
    private val translateY = "translationY"
    private val translateX = "translationX"


    private fun showSuccessResult(betResult: FHPlaceBetResponse) {
        playSound(soundViewModel, activity?.getString(R.string.sg_fruit_hunt_round_win))
        val currencyDetail = betResult.currency?.let { CMSUpdate.getCurrencySymbol(it) }
        // The credited amount is formatted with the game's configured locale to two decimals, so
        // 12.5 shows as "12.50" and the decimal mark follows that locale.
        val multiplier = String.format(VelraVioManager.locale, "%.2f", betResult.actualCreditedAmt)
        val currencyMultiplier = "$currencyDetail $multiplier"
        val atMultiplierText = "${getCmsText(R.string.fh_at_cms, R.string.fh_at)} ${betResult.multiplier}"
        render(fhViewModel) {
            mBinding?.fhcResults?.tvWonAmount?.text = currencyMultiplier
            mBinding?.fhcResults?.tvAtMultiplier?.text = atMultiplierText
            when {
                // The gift breakdown is shown only when a positive gift and a payout are both
                // present; otherwise the gift row stays INVISIBLE, so it still holds its space in
                // the layout.
                betResult.giftAmount != null && betResult.giftAmount!! > 0 && betResult.payoutAmount != null -> {
                    mBinding?.fhcResults?.totalWinAmount?.text = AmountFormat.amountDisplay(
                        betResult.payoutAmount!!.toDouble()
                    )
                    mBinding?.fhcResults?.giftAmount?.text = AmountFormat.amountDisplay(
                        betResult.giftAmount!!.toDouble()
                    )
                    mBinding?.fhcResults?.giftRoundDetail?.enlargeAppear()
                }
                else -> {
                    mBinding?.fhcResults?.giftRoundDetail?.visibility = View.INVISIBLE
                }
            }
            mBinding?.fhcBase?.viewSuccessBg?.crossFadeReAppear()
            mBinding?.fhcResults?.ivWheel?.crossFadeReAppear()
            mBinding?.fhcResults?.lySuccessTexts?.enlargeAppear()
            wheel1Rotation?.start()
            mBinding?.fhcResults?.tvErrorBetterLuck?.isVisible = false
            mBinding?.fhcResults?.tvErrorMissed?.isVisible = false
        }
        successGlowWorms()
        fhViewModel.walletInfo()
        // The knife angle and bet amount are read after wallet refresh is requested; analytics is
        // skipped when no helper is set.
        val obstacleHit = fhViewModel.uiKnifeAngle.value.toInt()
        val betAmount = fhViewModel.userBetAmount.value.toDouble()
        bAnalyticsHelper?.let {
            it.fruitHitSuccess(obstacleHit, betAmount)
        }
    }

    private fun startKnifeMovement() {
        knifeAnimator.start()
    }

    private fun startKnifeShadeMovement() {
        // An angle of 0 selects the straight trail; any other angle, including -22 and 22, uses
        // the angled trail.
        val trail = when (fhViewModel.uiKnifeAngle.value.toInt()) {
            0 -> knifeBase()?.ivTrailing
            else -> knifeBase()?.ivTrailAngle
        }
        if (trail == null) {
            return
        }
        // The trail grows to full height over 800 ms and is cleared when it ends; the animator is
        // kept in trailY so it can be reached while it is still running.
        trailY = trail.animate()
            .scaleY(1f)
            .setDuration(800L)
            .withStartAction {
                trail.visibility = View.VISIBLE
            }
            .setUpdateListener {
                // Elapsed time of the trail animation, slightly ahead of the actual play time
                trailYElapsed = it.currentPlayTime + 100
            }
            .withEndAction {
                clearKnifeShade(trail)
            }
    }

    private fun successGlowWorms() {
        // The counter is reset before each celebration, so every win starts its fly sequence from
        // zero.
        successFlies = 0
        popUpFlies()
    }

    private fun vibrateFruit(fruit: ImageView, fruitObj: FruitMap) {

        // Collision point sits a quarter of the fruit height above its top, unless that is above the top limit
        val yJumbleCollision = fruit.y - fruit.layoutParams.height / 4

        // The collision x is the horizontal centre of the fruit, for example x 200 with width 80
        // gives colX 240.
        fruitObj.colX = fruit.x + (fruit.layoutParams.width / 2)

        // When a quarter-height lift would put the collision point above topHeight, the fruit's
        // own y is used instead, so colY never goes above that limit unless the fruit itself
        // already is.
        fruitObj.colY = if (yJumbleCollision < topHeight) fruit.y else yJumbleCollision

        val translateAnimatorX: ObjectAnimator = ObjectAnimator.ofFloat(
            fruit,
            translateX,
            fruit.x + randomShiver(),
            fruit.x - randomShiver()
        )
        val translateAnimatorY: ObjectAnimator = ObjectAnimator.ofFloat(
            fruit,
            translateY,
            (fruit.y) + randomShiver(),
            (fruit.y) - randomShiver()
        )

        // A repeat count of -1 is ValueAnimator.INFINITE, so the shiver keeps running until this
        // set is cancelled elsewhere.
        translateAnimatorX.repeatCount = -1
        translateAnimatorY.repeatCount = -1
        // With 68 ms per pass, the fruit shakes roughly fifteen times a second on each axis.
        translateAnimatorX.duration = 68
        translateAnimatorY.duration = 68
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(translateAnimatorX, translateAnimatorY)
        animatorSet.start()


    }


    fun viewKnifeCenter() {
        rotateKnife(0f)
        knifeBase()?.layoutKnifeCenter?.ivArrow?.crossFadeAppear()
        knifeBase()?.layoutKnifeCenter?.ivTarget?.crossFadeEnlargeAppear {
            // The touch listener is attached only on the first centre view, which avoids
            // registering it again each time the knife returns to centre.
            if (!isTouchInitialized) {
                onCircleTouchListener()
            }
            // Knife coordinates are cached only for the centre position, after the target has
            // finished appearing.
            doInBackground {
                initializeDegreeLine()
                cacheKnifeXY()
            }
        }
        knifeBase()?.layoutKnifeLeft?.ivArrow?.crossFadeDisable()
        knifeBase()?.layoutKnifeLeft?.ivTarget?.crossFadeEnlargeDisappear()
        knifeBase()?.layoutKnifeRight?.ivArrow?.crossFadeDisable()
        knifeBase()?.layoutKnifeRight?.ivTarget?.crossFadeEnlargeDisappear()
    }

    fun viewKnifeLeft() {
        // The left and right views tilt the knife by 22 degrees to either side and hide the other
        // two knife layouts.
        rotateKnife(-22f)
        knifeBase()?.layoutKnifeLeft?.ivArrow?.crossFadeAppear()
        knifeBase()?.layoutKnifeLeft?.ivTarget?.crossFadeEnlargeAppear { doInBackground { initializeDegreeLine() } }
        knifeBase()?.layoutKnifeCenter?.ivArrow?.crossFadeDisable()
        knifeBase()?.layoutKnifeCenter?.ivTarget?.crossFadeEnlargeDisappear()
        knifeBase()?.layoutKnifeRight?.ivArrow?.crossFadeDisable()
        knifeBase()?.layoutKnifeRight?.ivTarget?.crossFadeEnlargeDisappear()
    }

    fun viewKnifeRight() {
        rotateKnife(22f)
        knifeBase()?.layoutKnifeRight?.ivArrow?.crossFadeAppear()
        knifeBase()?.layoutKnifeRight?.ivTarget?.crossFadeEnlargeAppear { doInBackground { initializeDegreeLine() } }
        knifeBase()?.layoutKnifeLeft?.ivArrow?.crossFadeDisable()
        knifeBase()?.layoutKnifeLeft?.ivTarget?.crossFadeEnlargeDisappear()
        knifeBase()?.layoutKnifeCenter?.ivArrow?.crossFadeDisable()
        knifeBase()?.layoutKnifeCenter?.ivTarget?.crossFadeEnlargeDisappear()
    }

}
