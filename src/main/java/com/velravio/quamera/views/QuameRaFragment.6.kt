package com.velravio.quamera.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import androidx.core.animation.doOnPause
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.velravio.aggregator.R
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.compose.campaign.models.CampaignTopicResponse
import com.velravio.quamera.network.models.FHPlaceBetResponse
import com.velravio.quamera.network.models.FruitItem
import com.velravio.quamera.utils.enlargeAppearPartial
import com.velravio.quamera.utils.perform
import com.velravio.quamera.utils.performAfterDelay
import com.velravio.quamera.utils.performAfterDelayOnUI
import com.velravio.quamera.utils.playReducedSound
import com.velravio.quamera.utils.playSound
import com.velravio.quamera.utils.render
import com.velravio.quamera.utils.objects.FruitAssets
import com.velravio.quamera.utils.objects.FruitMap
import com.velravio.quamera.utils.objects.KNIFE
import com.velravio.quamera.views.collisions.FHuntCollisionHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

public class QuameRaFragment(): QuameRaBase() {

    /**
     * Flags
     */
    private var canFire = false
    private var isCampaignUser = false
    private var isLowBalance = false
    private var isTouchInitialized = false
    private var showOverlayOnFruits = false
    internal lateinit var collision: FHuntCollisionHelper

    private var collidedFruit: ImageView? = null
    private var trailY: ViewPropertyAnimator? = null
    private var visibleFruitList: MutableList<ImageView> = mutableListOf()

    private val knifeAnimator: AnimatorSet = AnimatorSet()

    /** QuameRaFragment -> Section : UI Updates on Knife Modes & Knife FIRE */
    // region KnifeMovement and Knife FIRE
    internal fun knifeBase() = mBinding?.fhcKnife

    internal fun knifeModeFire() {
        // Hide knife targets
        knifeBase()?.layoutKnifeLeft?.ivTarget?.visibility = View.INVISIBLE
        knifeBase()?.layoutKnifeRight?.ivTarget?.visibility = View.INVISIBLE
        knifeBase()?.layoutKnifeCenter?.ivTarget?.visibility = View.INVISIBLE
        if (canFire) {
            // Clearing canFire first blocks a second fire while this throw is in flight.
            canFire = false    // set again when the knife animation ends
            initializeDegreeLine()
            // only ui ops here
            playSound(
                soundViewModel,
                getString(R.string.sg_fruit_hunt_knife_fire)
            )
            startKnifeMovement()
            disableFbg()// disable fbg
            disableSlider(false)
            // The slider state is switched only after the knife has started moving and the slider
            // is disabled.
            fhViewModel.uiChangeSliderState(1)
        }
    }

    internal fun knifeModeIdle() {
        // Leaving low balance clears the flag before the knife is re-enabled.
        isLowBalance = false
        resetRoundPositions()
        enableKnife()
    }

    internal fun knifeModeLowBalance() {
        // The flag is set before the knife is disabled and the chip is reset to its default.
        isLowBalance = true
        resetRoundPositions()
        disableKnife()
        resetChipToDefault()
    }

    internal fun knifeModeFbgBalance() {
        resetRoundPositions()
        enableKnife()
    }

    /**
     * The angle is stored locally and also sent to the view model. The direction sound is handled
     * separately in onKnifeAngleTappedHandler.
     */
    private fun onKnifeAngleTapped(value: Int) {
        knifeDirection = value
        fhViewModel.uiChangeKnifeAngle(value)
        perform(fhViewModel) { onKnifeAngleTappedHandler(this) }
    }

    // endregion

    /** QuameRaFragment -> Section : Utility Methods */
    // region Show Error on API Response CrossCutting Method
    private fun onApiPlaceBetFailed(it: ResultWrapper.GenericError) {
        // Failure handling runs in stages. The collided fruit is removed and the knife cancelled
        // at once, the knife mode and wallet are reset after 600 ms, and the fruit overlay is
        // cleared after 3000 ms.
        showErrorResult(activity, it)
        /* immediately remove the collided fruit and stop the knife */
        render(fhViewModel) { onApiPlaceBetFailedCleanup(this) }
        /* Wait for 600ms before resetting the knife */
        performAfterDelay(fhViewModel, 600L) { onApiPlaceBetFailedReset(this) }
        performAfterDelayOnUI(
            fhViewModel,
            3000L
        ) { onApiPlaceBetFailedOverlay(this) }
    }

    /**
     * Resumes the knife animation that onCollided paused, so its end listener later restores
     * canFire.
     */
    private fun onApiPlaceMiviTec(response: FHPlaceBetResponse) {
        processFruitResponse(fhViewModel.collidedFruitItem.value, response)
        resumeKnifeShadeMovement()
        knifeAnimator.resume()
        // earning is only updated when both amounts are present. For example, credited 150 and
        // debited 100 gives 50.
        response.actualCreditedAmt?.let { credited ->
            response.actualDebitedAmt?.let { debited ->
                earning = credited.toDouble() - debited.toDouble()
            }
        }
    }

    private fun onGameBlocked() {
        clearUserConnection()
        showErrorResult(activity, ResultWrapper.GenericError(8002, null))
    }
    // endregion

    /** QuameRaFragment -> Section : CO ROUTINES */
    // region Droplets Co Routine : drops 1 to 4
    internal suspend fun launchDroplets() {
        // The four drops are staggered by 1500, 1000 and 1500 ms, 4 s in total. Cancelling the
        // calling coroutine stops the remaining drops.
        drop1()
        delay(1500)
        drop2()
        delay(1000)
        drop3()
        delay(1500)
        drop4()
    }
    // endregion

    /**
     * Fruit Trajectory Methods
     */
    // region Sub Business Logic of Creating and Attaching it to trajectory.
    internal fun moveFruitInTrajectories(
        fruit: FruitItem.FruitRecord,
        fruitDrawable: BitmapDrawable,
        activity: FragmentActivity
    ) {
        val ivInTrajectory = ImageView(activity).apply {
            id = View.generateViewId()
            setImageDrawable(fruitDrawable)
            scaleX = 1.01f
            scaleY = 1.01f
            // The size depends on both the fruit record and the fit percentage for the current
            // screen.
            layoutParams = FruitAssets.getFruitParam(fruit, fit.mFruitPercent)
            adjustViewBounds = true
            clipToOutline = true
            z = 1F
        }
        visibleFruitList.add(ivInTrajectory)
        FruitMap(fruit).apply {
            path = fetchFruitPathIndex()
            time = fetchFruitTime(this)
            rotator = prepareFruitRotator(ivInTrajectory, time)
            pathMover = prepareFruitMoverPath(this, ivInTrajectory, fetchFixedPath(path))
            // A fruit is shown only when a path mover could be built. It is still added to
            // visibleFruitList either way.
            if (pathMover != null) {
                displayNewFruit(ivInTrajectory, this)
            }
        }
    }

    private fun onCollided(map: FruitMap, collidedFruit: ImageView) {
        map.rotator?.pause()
        // Raises the hit fruit above the other fruits at z = 1. The knife container is then set to
        // z = 2, which keeps the fruit drawn in front of the knife.
        collidedFruit.z = 3F
        fhViewModel.uiOnKnifeMoved(2)
        // The knife and the fruit path are paused rather than cancelled, so a successful bet can
        // resume the knife where it stopped.
        knifeAnimator.pause()
        map.pathMover?.pause()
        this.collidedFruit = collidedFruit
        vibrateFruit(collidedFruit, map)
        knifeBase()?.knifeContainer?.z = 2F
        playReducedSound(
            soundViewModel,
            getString(R.string.sg_fruit_hunt_knife_hit_fruit),
            500L
        )
        // The bet is placed only after the knife and fruit are frozen. The path listeners are
        // removed afterwards so the fruit's normal path end does not run.
        perform(fhViewModel) { onCollidedPlaceBet(this, map) }
    }

    // endregion

    /** QuameRaFragment -> Section : Knife Animator and Touch Handling */
    // region Knife Animator Listeners & Knife Touch
    internal fun observeKnifeAnimator() {
        // Both listeners below share this 800 ms duration. The start listener begins the shade
        // movement, and the end listener handles a miss and re-arms firing.
        knifeAnimator.duration = 800
        knifeAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                startKnifeShadeMovement()
            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        // Pausing the knife, as onCollided does on a hit, also cancels the trail animation.
        knifeAnimator.doOnPause { observeKnifeAnimatorCancelTrail(this, it) }
        knifeAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                context?.apply {
                    // collidedFruit is only assigned in onCollided, so a null here means the throw
                    // ended without a hit.
                    if (collidedFruit == null) {
                        // Handle Miss
                        mBinding?.fhcResults?.tvErrorMissed?.apply {
                            enlargeAppearPartial(this, null, 500L)
                        }
                        playSound(
                            soundViewModel,
                            getString(R.string.sg_fruit_hunt_knife_miss)
                        )
                        hideKnifeShade()
                        fhViewModel.viewModelScope.launch {
                            resetKnifeMode()
                        }
                    }
                    // canFire is set again only after the knife animation ends, whether it hit or
                    // missed. This reopens knifeModeFire.
                    canFire = true
                }

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun onCircleTouchListener() {

        isTouchInitialized = true
        val ivKnifeLayout = knifeBase()?.ivKnifeLayout
        val vectorDrawable = collision.getBitMapForVector(ivKnifeLayout?.drawable)
        // Falls back to a plain click listener with no pixel test when the view or its bitmap is
        // missing.
        if (ivKnifeLayout == null || vectorDrawable == null) {
            knifeBase()?.ivKnifeLayout?.setOnClickListener {
                onCircleTouchHandler(this@QuameRaFragment, it)
            }
        } else {
            // The ratios are computed once, from the view size when the listener is attached. A
            // later resize of ivKnifeLayout leaves them stale. A zero width or height here gives
            // an infinite or NaN ratio.
            val widthRatio =
                vectorDrawable.width / ivKnifeLayout.width.toFloat()
            val heightRatio =
                vectorDrawable.height / ivKnifeLayout.height.toFloat()
            knifeBase()?.ivKnifeLayout?.setOnTouchListener { view, motionEvent ->
                onCircleTouchPixelCheck(
                    widthRatio,
                    heightRatio,
                    vectorDrawable,
                    this@QuameRaFragment,
                    view,
                    motionEvent
                )
            }
        }
    }
    // endregion

    companion object {

        private fun initiateGameCampaign(
            fragment: QuameRaFragment,
            response: CampaignTopicResponse?
        ) {
            try {
                // Any non-null campaign response marks the user as a campaign user. The toast is
                // shown only for a campaign completed just now, and never for an ACTIVITY_INIT
                // message.
                fragment.isCampaignUser = response != null
                if (response != null && response.messageType != "ACTIVITY_INIT" &&
                    response.campaignCompletedJustNow
                ) {
                    fragment.showCampaignToast()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun initiateGamePromotions(fragment: QuameRaFragment) {
            try {
                fragment.fhViewModel.getPromotionalGifts()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun onCircleTouchHandler(fragment: QuameRaFragment, view: View) {
            fragment.fireKnifeWithGPSPermission(fragment.activity)
        }

        /**
         * Fires the knife only when the released touch lands on a matching pixel of the knife
         * image; other touches inside the image are passed on to the base container.
         */
        private fun onCircleTouchPixelCheck(
            widthRatio: Float,
            heightRatio: Float,
            vectorDrawable: Bitmap,
            fragment: QuameRaFragment,
            view: View,
            motionEvent: MotionEvent
        ): Boolean {
            return when (motionEvent.action) {
                MotionEvent.ACTION_UP -> {
                    // Scales the touch point from view pixels into bitmap pixels. For example,
                    // with a 300 px wide bitmap in a 150 px wide view, widthRatio is 2, so a tap
                    // at x = 40 samples bitmap column 80.
                    val x = (motionEvent.x * widthRatio).toInt()
                    val y = (motionEvent.y * heightRatio).toInt()

                    // Bounds check before getPixel, which throws for coordinates outside the
                    // bitmap. A release outside the bitmap returns false so the event is not
                    // consumed.
                    if (x >= 0 && x < vectorDrawable.width && y >= 0 && y < vectorDrawable.height) {
                        val pixel = vectorDrawable.getPixel(x, y)
                        if (fragment.collision.hasPixel(pixel)) {
                            fragment.fireKnifeWithGPSPermission(fragment.activity)
                            true
                        } else {
                            // A release on a non-matching pixel inside the knife image is handed
                            // to the base container as a click and still consumed.
                            fragment.mBinding?.fhcBase?.container?.performClick() // delegate to parent view
                            true
                        }
                    } else {
                        false
                    }
                }
                else -> true
            }
        }

        private fun observeKnifeAnimatorCancelTrail(
            fragment: QuameRaFragment,
            it: Animator
        ) {
            fragment.apply {
                trailY?.cancel()
            }
        }

        private fun onApiPlaceBetFailedCleanup(fragment: QuameRaFragment) {
            fragment.apply {
                try {
                    knifeBase()?.lyKnifeArea?.also {
                        it.removeView(collidedFruit)
                    }
                    // Cancelling the knife animation still dispatches onAnimationEnd. canFire
                    // becomes true again even though the bet failed, and the miss path runs only
                    // if collidedFruit is null.
                    knifeAnimator.cancel()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        private fun onApiPlaceBetFailedReset(fragment: QuameRaFragment) {
            fragment.apply {
                resetKnifeMode()
                fhViewModel.walletInfo()
            }
        }

        private fun onApiPlaceBetFailedOverlay(fragment: QuameRaFragment) {
            fragment.apply {
                showOverlayOnFruits = false
                removeOverlayOnFruits()
            }
        }

        private fun onCollidedPlaceBet(fragment: QuameRaFragment, fruitMap: FruitMap) {
            fragment.apply {
                doPlaceBet(fruitMap)
                fruitMap.pathMover?.removeAllListeners()
            }
        }

        private fun onKnifeAngleTappedHandler(fragment: QuameRaFragment) {
            fragment.apply {
                // The direction sound plays only when the MUSIC preference is stored as false. An
                // absent preference defaults to true, which means no sound. It also plays only
                // while the knife is idle or in FBG balance mode.
                if (preferences?.getBoolean("MUSIC", true) != true) {
                    if (fhViewModel.uiKnifeMode.value == KNIFE.IDLE || fhViewModel.uiKnifeMode.value == KNIFE.FBG_BALANCE) {
                        playSound(
                            soundViewModel,
                            getString(R.string.sg_fruit_hunt_knife_direction)
                        )
                    }
                }
            }
        }
    }

}
