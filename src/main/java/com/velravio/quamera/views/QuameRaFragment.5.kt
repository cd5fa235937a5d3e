package com.velravio.quamera.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ObjectAnimator.ofFloat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.velravio.commons.remote.model.Status
import com.velravio.quamera.network.models.FruitItem
import kotlinx.coroutines.launch

class QuameRaFragment : QuameRaBase() {

    private var degreeX: Float = 0f
    private var degreeY: Float = 0f

    private var topHeight: Int = 0

    private val knifeAnimator = AnimatorSet()
    private var isAnimationsSet = false
    private val gson = Gson()

    private var isDropletShown = false

    private val translateX: String = "translationX"
    private val translateY: String = "translationY"

    private fun initResponseListeners() {
        observeApiResponses()
        viewLifecycleOwner.lifecycleScope.launch {
            socketViewModel.fruitsSocketConnection.collect(SocketFruitCollector(this@QuameRaFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            socketViewModel.observeFruits().observe(viewLifecycleOwner) { msg ->
                val fruitItem = gson.fromJson(msg, FruitItem::class.java)
                // The message is parsed on the observer's thread, but onSocketMsgReceived runs in
                // the background.
                doInBackground {
                    onSocketMsgReceived(fruitItem)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            fhViewModel.observeFixedCoEff().observe(viewLifecycleOwner) { response ->
                if (response != null) {
                    // The side menu reflects whether the fixed-coefficient request is still
                    // running.
                    if (response.status == Status.RUNNING) {
                        updateSideMenuState(true)
                    } else {
                        updateSideMenuState(false)
                    }
                    handle(response.status, response.error) {
                        clearUserConnection()
                        initiateGame()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            fhViewModel.observeApiPlaceBet().observe(viewLifecycleOwner) {
                if (it != null) {
                    doOnApiPlaceBetResponse(it)
                }
            }
        }
    }

    private fun initWaterDroplets() {
        // Droplets are launched only once and only while attached to an activity; they run in the
        // view model's scope, so they are not cancelled when the view is destroyed.
        if (activity != null && !isDropletShown) {
            isDropletShown = true
            fhViewModel.viewModelScope.launch {
                launchDroplets()
            }
        }
    }

    private fun initializeDegreeLine() {
        // Knife angle: -1 = left, 0 = straight up, otherwise right
        val angle = fhViewModel.uiKnifeAngle.value.toInt()
        if (angle == 0) {
            knifeBase()?.ivTrailing.run {
                this?.run {
                    y = knifeBase()?.topGuide?.y ?: 0f
                    // A zero height before layout would put the pivot at the top; 0f is used
                    // explicitly in that case.
                    pivotY = if (this.height != 0) this.height.toFloat() else 0f
                    scaleX = 1.0f
                    // The trail starts collapsed (scaleY 0) around its bottom pivot so it can grow
                    // upward later.
                    scaleY = 0.0f
                    alpha = 1.0f
                }
            }
            knifeBase()?.ivTrailAngle?.scaleY = 0.0f
        } else {
            val view = IntArray(2)
            mBinding?.fhcKnife?.guideLine?.getLocationOnScreen(view)
            // Vertical target for the angled throw: the guide line's on-screen top minus the knife
            // height, shifted down by topHeight, so the knife's bottom edge stops at the guide
            // line.
            degreeY = view[1] - (knifeBase()?.ivKnife?.height ?: 0) + topHeight.toFloat()
            // Angle -1 pulls the horizontal target left by 15% of the knife width, any other
            // non-zero angle by 80%; e.g. a 100px knife at guide x=500 ends at 485 or 420.
            degreeX = if (angle == -1) view[0].toFloat() - ((knifeBase()?.ivKnife?.width ?: 0) * 0.15).toInt()
            else view[0].toFloat() - ((knifeBase()?.ivKnife?.width ?: 0) * 0.8).toInt()

            knifeBase()?.ivTrailAngle.run {
                this?.run {
                    y = knifeBase()?.guideLine?.y ?: 0f
                    pivotY = this.height.toFloat()
                    scaleX = 1.0f
                    scaleY = 0.0f
                    alpha = 1.0f
                }
            }
            knifeBase()?.ivTrailing?.scaleY = 0.0f
        }

        knifeBase()?.ivKnife.run {
            if (this != null) {
                if (angle == 0) {
                    val translationX: ObjectAnimator = ofFloat(this, translateX, 0f, 0f)
                    val translationY: ObjectAnimator = ofFloat(this, translateY, 0f, fit.mScreenHeight * -1f)

                    translationX.repeatCount = 0
                    translationY.repeatCount = 0

                    knifeAnimator.playTogether(translationX, translationY)
                } else {
                    // The angled throw animates absolute x/y from the current position, while the
                    // straight throw animates translation, moving the knife up by one full screen
                    // height.
                    val translationX: ObjectAnimator = ofFloat(this, "x", this.x, degreeX)
                    val translationY: ObjectAnimator = ofFloat(this, "y", this.y, degreeY)

                    translationX.repeatCount = 0
                    translationY.repeatCount = 0

                    knifeAnimator.playTogether(translationX, translationY)
                }
            }
        }
    }

    fun initiateAnimations() {
        // Guarded so the paths, worms, droplets and leaf movements are set up at most once per
        // fragment instance.
        if (isAnimationsSet) return
        isAnimationsSet = true

        populateFixedPaths()
        initGlowWorms()
        initWaterDroplets()
        doLeafMovements()
        setPercentDimensions()
    }
}
