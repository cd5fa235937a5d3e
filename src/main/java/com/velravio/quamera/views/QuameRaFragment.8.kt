package com.velravio.quamera.views

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewOutlineProvider
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import androidx.core.animation.doOnEnd
import com.velravio.quamera.network.models.FHPlaceBetResponse
import com.velravio.quamera.utils.crossFadeDisable
import com.velravio.quamera.utils.crossFadeHide
import com.velravio.quamera.utils.objects.FruitAssets
import com.velravio.quamera.utils.objects.FruitMap
import com.velravio.quamera.utils.objects.KNIFE
import com.velravio.quamera.utils.performAfterDelayOnUI
import com.velravio.quamera.utils.safeCall
import com.velravio.quamera.utils.smoothRotate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class QuameRaFragment : QuameRaBase() {

    private var fixedPaths = arrayOfNulls<Path>(4)



    private var mFruitPercent = 0.6f
    private var splashSize: Int = 0



    // fixed paths to move fruits in X-axis
    private fun populateFixedPaths() {
        // Slot 3 is filled last, so a non-null entry there means all four paths exist and the call
        // becomes a no-op.
        if (fixedPaths[3] != null) return // This index would be most last index of array
        // The four trajectories overlap and step by 0.095 each time, for example 0–0.215,
        // 0.095–0.31, 0.19–0.405 and 0.285–0.5. Their direction flag alternates.
        fixedPaths[0] = getTrajectory(0f, 0.215f, true)
        fixedPaths[1] = getTrajectory(0.095f, 0.31f, false)
        fixedPaths[2] = getTrajectory(0.19f, 0.405f, true)
        fixedPaths[3] = getTrajectory(0.285f, 0.5f, false)
    }

    // builds the animator that moves a fruit along the given path and checks knife hits while it moves
    private fun prepareFruitMoverPath(map: FruitMap, view: ImageView, pathm: Path?): ObjectAnimator? {
        // With no path, no animator is built or registered, and the caller gets null.
        val path = pathm ?: return null
        val duration = map.time

        val animator = ObjectAnimator.ofFloat(view, View.X, View.Y, path).apply {
            this.duration = duration
            // Collisions are tested on every frame, but only while the knife mode is FIRED.
            addUpdateListener { _ ->
                if (fhViewModel.uiKnifeMode.value == KNIFE.FIRED) {
                    checkCollisions(view, map)
                }
            }
            // On end the fruit is hidden and its animator is dropped from fruitAnimators. This
            // keeps the list to the animators that are still running.
            doOnEnd {
                view.visibility = View.INVISIBLE
                fruitAnimators.remove(this)
            }
        }
        // Every animator is registered here as soon as it is built, so it can be found before it
        // starts.
        fruitAnimators.add(animator)
        return animator
    }

    // prepare fruit item to rotate clock/counter clock wise randomly
    private fun prepareFruitRotator(view: ImageView, duration: Long): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, View.ROTATION, 0f, randomClockwise()).apply {
            startDelay = 0L
            repeatCount = 0
            this.duration = duration
        }
    }

    // prepare environment to setup data
    private fun processFruitResponse(map: FruitMap?, response: FHPlaceBetResponse) {
        if (map == null) return
        val x = map.colX ?: return
        val y = map.colY ?: return
        resultFruitPath = map.path

        showBlurLayer(x, y)
        showMultiplier(response.multiplier, x, y)

        // A zero credited amount or a "Rotten" multiplier both count as a loss. Any other result
        // with a nonzero credit takes the success path.
        if (response.actualCreditedAmt != 0.0 && response.multiplier != "Rotten") {
            onResultSuccess(map, x, response)
        } else {
            onResultRotten(map, x)
        }

        // After 3 seconds the tint flag is cleared before the overlay is removed, so nothing
        // re-tints the fruits while the cut halves fall away.
        fhViewModel.performAfterDelayOnUI(3000L) {
            showOverlayOnFruits = false
            removeOverlayOnFruits()
            hideFruitCutFall()
        }
    }

    /**
     * Returns a rotation of 720 to 1080 degrees, which is two to three full turns. The sign picks
     * clockwise or counter-clockwise with even odds.
     */
    private fun randomClockwise() =
        (720..1080).random() * (if ((1..2).random() % 2 == 0) 1f else -1f)

    /**
     * Yields a value from 0.5 to 5.0 in steps of 0.5.
     */
    private fun randomShiver() = (1..10).random() * 5f / 10f


    private fun remainingKnifeShadeDuration(): Long {
        val elapsed = trailYElapsed ?: 0L
        // The shade is given 800 ms in total. If 300 ms have already elapsed, it resumes for 500
        // ms. Once 800 ms or more have gone by, it still runs for a 100 ms minimum.
        val remaining = 800L - elapsed
        return if (remaining > 0) remaining else 100L
    }



    private var collidedFruit: ImageView? = null
    private var visibleFruitList: MutableList<ImageView> = mutableListOf()
    private var showOverlayOnFruits = false


    // clears the fruit tint and keeps at most 10 visible fruits in the list
    private fun removeOverlayOnFruits() {
        // The colour filter is cleared on the main thread, but the trimming below does not wait
        // for it. The launched loop may therefore see the list either before or after it is cut to
        // 10.
        CoroutineScope(Dispatchers.Main).launch {
            visibleFruitList.forEachIndexed { _, imageView ->
                imageView.clearColorFilter()
            }
        }
        if(visibleFruitList.size > 10) {
            val newItems = visibleFruitList.take(10).toList()
            visibleFruitList.clear()
            visibleFruitList.addAll(newItems)
        }
    }

    // once round results received reset some of things to default
    private var resultFruitPath: Int = 0
    private fun resetRoundPositions() {
        collidedFruit = null

        mBinding?.fhcResults?.tvErrorMissed?.crossFadeHide(200L)
        addKnifeView()

        // perform below operations in background thread, enable interaction after a round
        doInBackground {
            // Without a context this counts as not paused, so FBG is disabled unless the mode is
            // FBG_BALANCE.
            val pausedForOnboarding = context?.let { pauseFBGForOnboarding(it) } ?: false
            if (fhViewModel.uiKnifeMode.value != KNIFE.FBG_BALANCE && !pausedForOnboarding) {
                enableFbg(false)
            }

            // When the current bet is more than the wallet can cover, the next step depends on the
            // balance. A balance below the default amount makes the knife move with 3, unless the
            // mode is FBG_BALANCE. A balance at or above the default resets the chip to the
            // default amount instead.
            if (fhViewModel.userBetAmount.value > fhViewModel.userWalletBalance.value ?: 0.0) {
                if ((fhViewModel.userWalletBalance.value
                        ?: 0.0) < mDefaultAmount
                ) {
                    if (fhViewModel.uiKnifeMode.value != KNIFE.FBG_BALANCE)
                        fhViewModel.uiOnKnifeMoved(3)
                } else {
                    resetChipToDefault()
                    enableSlider()
                }
            } else {
                enableSlider()
            }
        }
    }

    // when result is successful and user got some multiplier result, we show correct fruit it was.
    private fun resultLeftCut(map: FruitMap, x: Float, drawable: Bitmap) {
        val leftCutD = BitmapDrawable(resources, drawable)
        mBinding?.fhcResults?.ivCutLeft?.apply {
            rotation = 0f
            alpha = 1f
            setImageDrawable(leftCutD)
            layoutParams =
                FruitAssets.getFruitParamLeftCut(map.fruitItem, mFruitPercent)
            // The left half is placed so that a quarter of its width lies to the right of the hit
            // x. It is then pushed a further half splash-size to the left.
            this.x = (x) - layoutParams.width * 0.75f - splashSize / 2
        }
    }

    private fun resultRightCut(map: FruitMap, x: Float, drawable: Bitmap) {
        val rightCutD = BitmapDrawable(resources, drawable)
        mBinding?.fhcResults?.ivCutRight?.apply {
            rotation = 0f
            alpha = 1f
            setImageDrawable(rightCutD)
            layoutParams =
                FruitAssets.getFruitParamRightCut(map.fruitItem, mFruitPercent)
            // This mirrors the left cut. Three quarters of the width lie right of x, plus half a
            // splash-size.
            this.x = (x) - layoutParams.width * 0.25f + splashSize / 2

        }
    }

    private var trailYElapsed: Long? = null
    private var trailY: ViewPropertyAnimator? = null
    private fun resumeKnifeShadeMovement() {
        // Angle 0 uses the straight trailing shade, and any other angle uses the angled one.
        val shade = if (fhViewModel.uiKnifeAngle.value == 0)
            knifeBase()?.ivTrailing
        else
            knifeBase()?.ivTrailAngle

        shade ?: return
        trailY = shade.animate().scaleY(1f).setDuration(remainingKnifeShadeDuration()).withEndAction {
            clearKnifeShade(shade)
        }
    }

    internal val fruitAnimators = arrayListOf<ObjectAnimator>()

    private fun rotateKnife(angle: Float) {
        knifeBase()?.ivKnife?.smoothRotate(angle)

        // The trail container is rotated at once, while the knife itself rotates smoothly.
        knifeBase()?.trailingLineContainer?.rotation = angle
    }

    private fun secureBlurParent() {
        safeCall {
            val parentLayoutBinding = mBinding?.layBlurParent ?: return@safeCall
            val fragmentActivity = activity ?: return@safeCall
            mBinding?.blurBg?.apply {
                b(parentLayoutBinding, bj0.i_2(fragmentActivity)).apply {
                    a(true)
                    a = 2f
                }
                outlineProvider = ViewOutlineProvider.BACKGROUND
                clipToOutline = true
            }
        }
    }

    private fun setArrowTargetAlpha(endFrame: Float, startFrame: Float) {

        // Left Knife Arrow
        knifeBase()?.layoutKnifeLeft?.ivArrow?.crossFadeDisable(endFrame)
        // right Knife
        knifeBase()?.layoutKnifeRight?.ivArrow?.crossFadeDisable(endFrame)
        // Center Knife
        knifeBase()?.layoutKnifeCenter?.ivArrow?.crossFadeDisable(endFrame)

        when (fhViewModel.uiKnifeAngle.value) {
            -1 -> {

                // Left Knife Arrow
                knifeBase()?.layoutKnifeLeft?.ivArrow?.crossFadeDisable(startFrame)
                // Knife target
                knifeBase()?.layoutKnifeLeft?.ivTarget?.crossFadeDisable(startFrame)
            }

            0 -> {

                // Center Knife Arrow
                knifeBase()?.layoutKnifeCenter?.ivArrow?.crossFadeDisable(startFrame)
                // Knife target
                knifeBase()?.layoutKnifeCenter?.ivTarget?.crossFadeDisable(startFrame)
            }

            1 -> {

                // RIGHT Knife Arrow
                knifeBase()?.layoutKnifeRight?.ivArrow?.crossFadeDisable(startFrame)
                // Knife target
                knifeBase()?.layoutKnifeRight?.ivTarget?.crossFadeDisable(startFrame)
            }
        }
    }
}
