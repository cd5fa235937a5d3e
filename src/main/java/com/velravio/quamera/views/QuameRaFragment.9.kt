package com.velravio.quamera.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.velravio.aggregator.R
import com.velravio.commons.models.NetworkStateManager
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.quamera.utils.enlargeAppear
import com.velravio.quamera.utils.getCmsText
import com.velravio.quamera.utils.getRColor
import com.velravio.quamera.utils.objects.FruitAssets
import com.velravio.quamera.utils.render
import com.velravio.quamera.views.collisions.FHuntCollisionHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.min
import kotlin.math.roundToInt

class QuameRaFragment : QuameRaBase() {

    private var canFire = false
    lateinit var collision: FHuntCollisionHelper
    private var splashSize = 0
    private var wheel1Rotation: ObjectAnimator? = null
    var leftRotation: ObjectAnimator? = null
    var rightRotation: ObjectAnimator? = null
    private lateinit var fallDownLeft: AnimatorSet
    private lateinit var fallDownRight: AnimatorSet
    private var topHeight = 0
    private var mFruitPercent = 0.0f
    private var resultFruitPath = 0
    private var campaignCompletedToastShowTimeStamp = 0L

    private fun setPercentDimensions() {
        // Heights and widths are read from laid-out views, so this must run after layout; before
        // it they read as 0.
        topHeight = mBinding?.fhcToolbar?.container?.height ?: 0
        // The unit width is rounded and kept at least 1, so collision setup never gets a zero unit
        // on very small layouts.
        collision.setup(fhViewModel, fit.unitW.roundToInt().coerceAtLeast(1))
        setupResultsUI()
        secureBlurParent()
        mBinding?.navigationView?.layoutParams?.width = (fit.width(260)).toInt()
        mBinding?.fhcBetFbg?.bgGiftBox?.layoutParams?.width = (fit.width(50)).toInt()
        mBinding?.fhcBetFbg?.bgGiftBox?.layoutParams?.height = (fit.width(50)).toInt()
    }

    private fun setupResultsUI() {
        // Fruit scale uses the smaller of the width and height units, so fruit fits whichever
        // screen axis is tighter, e.g. min(4.0, 3.2) * 0.95 = 3.04.
        mFruitPercent = min(fit.unitW, fit.unitH) * 0.95f
        splashSize = mBinding?.fhcResults?.viewSplash?.width ?: 0
        // One full turn over 15 seconds, played twice because repeatCount is 1.
        wheel1Rotation = ObjectAnimator.ofFloat(mBinding?.fhcResults?.ivWheel, View.ROTATION, 0f, 359f).apply {
            duration = 15000
            startDelay = 0
            repeatCount = 1
        }
        leftRotation?.apply {
            startDelay = 0
            repeatCount = 0
            duration = 800
        }
        rightRotation?.apply {
            startDelay = 0
            repeatCount = 0
            duration = 800
        }
        // fallDownLeft and fallDownRight are lateinit and must be assigned before this runs, or
        // access throws.
        fallDownLeft.apply {
            duration = 800
        }
        fallDownRight.apply {
            duration = 800
        }
    }

    private fun showBlurLayer(mX: Float, mY: Float) {
        val diameter = (fit.width(250)).toInt()
        mBinding?.blurBg?.layoutParams = ViewGroup.LayoutParams(diameter, diameter)
        // Offsets by half the diameter so the circle centres on the given point.
        mBinding?.blurBg?.x = mX - (diameter / 2)
        mBinding?.blurBg?.y = mY - (diameter / 2)
    }

    private fun showButtons() {
        setFire(true)
        // Firing is re-enabled before the knife and UI are restored on the UI thread, so the flag
        // may be true briefly while the knife is still hidden.
        canFire = true
        updateProgressMeter(true)
        doOnUI {
            knifeBase()?.ivKnifeLayout?.visibility = View.VISIBLE
            knifeBase()?.knifeContainer?.let { knifeContainer ->
                knifeBase()?.knifeContainer?.z = 0f
                // re-attach the knife to its area if it was moved elsewhere
                if (knifeBase()?.lyKnifeArea?.indexOfChild(knifeContainer) == -1) {
                    knifeBase()?.lyKnifeArea?.addView(knifeContainer)
                }
            }
            mBinding?.fhcResults?.tvConnecting?.visibility = View.GONE
            mBinding?.fhcToolbar?.ivHamburger?.alpha = 1.0f
            if (mBinding?.progressMeterComponent?.visibility != View.VISIBLE) {
                onBoardingImageVisibility(context)
            }
        }
        showSlider()
        fhViewModel.setEnabled(true)
    }

    private fun showCampaignToast() {
        // A repeat call within 30 seconds of the last shown toast is skipped; the timestamp is
        // refreshed on every call, even a skipped one, so steady calls keep extending the quiet
        // window.
        var skipToastAsShownEarlier = false
        try {
            if (campaignCompletedToastShowTimeStamp != 0L) {
                val timeNow = System.currentTimeMillis()
                val campaignCompletedToastDisplayDuration = 30 * 1000 // 30 secs
                if (timeNow-campaignCompletedToastShowTimeStamp < campaignCompletedToastDisplayDuration)
                    skipToastAsShownEarlier = true // Toast is already shown earlier in last 30secs
            }
            campaignCompletedToastShowTimeStamp = System.currentTimeMillis()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (!skipToastAsShownEarlier) {
            try {
                doOnUI {
                    mBinding?.giftToastBar?.setCampaignCompletedText()
                    mBinding?.giftToastBar?.visibility = View.VISIBLE
                    mBinding?.giftToastBar?.startAnimation(
                        AnimationUtils.loadAnimation(activity, R.anim.fade_in_fade_out_toast)
                    )
                }
                // Hides the toast after 2 seconds on the view model's scope; the hide goes through
                // doOnUI because the delay runs off the fragment's view.
                fhViewModel.viewModelScope.launch {
                    delay(2000)
                    doOnUI {
                        mBinding?.giftToastBar?.setVisibility(View.GONE)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    internal fun showErrorAlreadyConnected() {
        render(fhViewModel) {
            mBinding?.fhcResults?.tvConnecting?.visibility = View.GONE
        }
        hideButtons()
        // The error code depends on state: -2 when input is disabled, -11 when enabled and the
        // network is reported offline, otherwise -3.
        if (fhViewModel.isEnabled.value) {
            // Compared against false explicitly, so an unknown connection state counts as
            // connected.
            if (NetworkStateManager.isConnected == false) {
                showErrorResult(activity, ResultWrapper.GenericError(-11, null))
            } else {
                showErrorResult(activity, ResultWrapper.GenericError(-3, null))
            }
        } else {
            showErrorResult(activity, ResultWrapper.GenericError(-2, null))
        }
    }

    private fun showFireFly() {
        glowWormImageView(false, 0)?.let { view ->
            render(fhViewModel) {
                view.enlargeAppear(mBinding?.fhcResults?.layFireFlies)
            }
        }
    }

    private fun showMultiplier(
        multiplier: String?,
        maxFruitX: Float,
        maxFruitY: Float,
    ) {
        mBinding?.fhcResults?.multiplierSvgContainer?.let {
            it.layoutParams = ConstraintLayout.LayoutParams(splashSize, splashSize)
            // Centres the splash horizontally on the top fruit; splashSize is read in
            // setupResultsUI, so it stays 0 until that has run after layout.
            it.x = maxFruitX - splashSize / 2
            // With a nonzero result path the multiplier is raised by 5% of screen height, e.g. 100
            // px on a 2000 px tall screen.
            it.y = if (resultFruitPath == 0) maxFruitY else (maxFruitY - (fit.mScreenHeight * 0.05).toInt())
        }
        mBinding?.fhcResults?.ivSplash?.let { iv ->
            iv.layoutParams = ViewGroup.LayoutParams(splashSize, splashSize)
            activity?.let {
                render(fhViewModel) {
                    Glide.with(it).load(R.drawable.fh_multiplier_image).into(iv)
                }
                iv.setColorFilter(
                    it.getColor(FruitAssets.getColor(multiplier)),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
        mBinding?.fhcResults?.tvMultiplier?.let {
            if (multiplier != null) {
                // "Rotten" is a fixed marker value, shown as CMS text in its own colour rather
                // than as a number.
                if(multiplier == "Rotten") {
                    it.text =
                        activity?.getCmsText(R.string.fh_rotten_cms, R.string.fh_rotten)
                    it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
                    context?.getRColor(R.color.fh_rotten_text)?.let { color ->
                        it.setTextColor(color)
                    }
                } else {
                    it.text = multiplier
                    it.setTextColor(Color.WHITE)
                    it.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP,
                        if (multiplier.contains(".")) 24.0f else 36.0f
                    )
                }
            }
        }
    }

}
