/*
 * Runs the game screen in which fruits cross a pond along four fixed curved lanes, and the player
 * aims a knife down one of three lanes and throws it to cut a fruit and place a bet. Fruit records
 * arrive from the socket view model. Each one becomes an image view that is moved by a path
 * animator, and while the knife mode is FIRED, every frame of that animator checks whether the
 * fruit touches the knife. A hit pauses the knife set and the fruit, then places the bet through
 * fhViewModel. The bet response shows the cut halves, the multiplier and a success or rotten
 * result, then the halves fall and resetKnifeMode readies the next throw. Shared fields link these
 * stages: canFire, collidedFruit, showOverlayOnFruits, visibleFruitList and fruitAnimators.
 * Ambient glow worms, leaves and water droplets start once, from initiateAnimations.
 */
package com.velravio.quamera.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ObjectAnimator.ofFloat
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewPropertyAnimator
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnPause
import androidx.core.graphics.ColorUtils
import androidx.compose.ui.Alignment
import androidx.core.view.doOnDetach
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.VelraVioManager
import com.velravio.commons.models.NetworkStateManager
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.GPSProvider
import com.velravio.commons.utils.OnPermissionDeniedCallback
import com.velravio.commons.utils.OnPermissionGrantedCallback
import com.velravio.commons.viewmodels.GamesCampaignSocketViewModel
import com.velravio.commons.views.GameMainActivity
import com.velravio.compose.campaign.CampaignEndDialog
import com.velravio.compose.campaign.CampaignViewModel
import com.velravio.compose.campaign.models.CampaignTopicResponse
import com.velravio.compose.campaign.models.StackerCampaignInputs
import com.velravio.compose.campaign.utils.CampaignUIUtils
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.quamera.network.GameAnalytics
import com.velravio.quamera.network.models.FHPlaceBetResponse
import com.velravio.quamera.network.models.FruitItem
import com.velravio.quamera.utils.WaterDropletView
import com.velravio.quamera.utils.bounceReAppear
import com.velravio.quamera.utils.crossFadeAppear
import com.velravio.quamera.utils.crossFadeDisable
import com.velravio.quamera.utils.crossFadeEnlargeAppear
import com.velravio.quamera.utils.crossFadeEnlargeDisappear
import com.velravio.quamera.utils.crossFadeHide
import com.velravio.quamera.utils.crossFadeReAppear
import com.velravio.quamera.utils.enlargeAppear
import com.velravio.quamera.utils.enlargeAppearPartial
import com.velravio.quamera.utils.getCmsText
import com.velravio.quamera.utils.getParamOf
import com.velravio.quamera.utils.getRColor
import com.velravio.quamera.utils.nil
import com.velravio.quamera.utils.objects.FruitAssets
import com.velravio.quamera.utils.objects.FruitMap
import com.velravio.quamera.utils.objects.KNIFE
import com.velravio.quamera.utils.perform
import com.velravio.quamera.utils.performAfterDelay
import com.velravio.quamera.utils.performAfterDelayOnUI
import com.velravio.quamera.utils.playReducedSound
import com.velravio.quamera.utils.playSound
import com.velravio.quamera.utils.render
import com.velravio.quamera.utils.safeCall
import com.velravio.quamera.utils.slideAppear
import com.velravio.quamera.utils.smoothRotate
import com.velravio.quamera.viewmodels.QuameRaSocketViewModel
import com.velravio.quamera.views.collisions.FHuntCollisionHelper
import eightbitlab.com.blurview.RenderScriptBlur
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuameRaFragment : QuameRaBase() {

    companion object {
        /**
         * The game details are assigned straight to the new instance's property before it is
         * returned.
         */
        fun newInstance(gameDetails: GameDetails): QuameRaFragment {
            val fragment = QuameRaFragment()
            fragment.gameDetails = gameDetails
            return fragment
        }

        /**
         * Puts the screen in its pre-game state. The knife layout and arrows are hidden, the
         * targets are made INVISIBLE so they keep their layout space, the knife area is emptied,
         * every running fruit animator is stopped, and the wallet, add-money and result views are
         * hidden.
         */
        private fun hideButtonsViews(quameRaFragment: QuameRaFragment) {
            quameRaFragment.knifeBase()?.ivKnifeLayout?.visibility = View.GONE
            // Emptying the knife area also detaches the knife container. addKnifeView and
            // showButtons add it back when indexOfChild reports -1.
            quameRaFragment.knifeBase()?.lyKnifeArea?.removeAllViews()
            quameRaFragment.knifeBase()?.layoutKnifeLeft?.ivArrow?.visibility = View.GONE
            quameRaFragment.knifeBase()?.layoutKnifeRight?.ivArrow?.visibility = View.GONE
            quameRaFragment.knifeBase()?.layoutKnifeCenter?.ivArrow?.visibility = View.GONE
            quameRaFragment.knifeBase()?.layoutKnifeLeft?.ivTarget?.visibility = View.INVISIBLE
            quameRaFragment.knifeBase()?.layoutKnifeRight?.ivTarget?.visibility = View.INVISIBLE
            quameRaFragment.knifeBase()?.layoutKnifeCenter?.ivTarget?.visibility = View.INVISIBLE
            quameRaFragment.hideChatIcon()
            quameRaFragment.hideFbg()
            quameRaFragment.hideSlider()
            safeCall {
                // cancelFruitAnimators strips listeners before cancelling. Cancelling ends an
                // animator, and the doOnEnd hook from prepareFruitMoverPath would then remove it
                // from fruitAnimators while this loop is still iterating that list.
                cancelFruitAnimators(quameRaFragment)
            }
            quameRaFragment.fruitAnimators.clear()
            // The hamburger is dimmed to half opacity here. showButtons and onUserValid set it
            // back to 1.0.
            quameRaFragment.mBinding?.fhcToolbar?.ivHamburger?.alpha = 0.5f
            quameRaFragment.mBinding?.fhcToolbar?.redMark?.visibility = View.GONE
            quameRaFragment.mBinding?.walletTextView?.visibility = View.INVISIBLE
            quameRaFragment.mBinding?.tvAddMoney?.visibility = View.GONE
            quameRaFragment.hideSuccessUi()
            quameRaFragment.mBinding?.fhcResults?.tvErrorBetterLuck?.crossFadeHide()
            quameRaFragment.mBinding?.fhcResults?.tvErrorMissed?.visibility = View.GONE
        }

        private fun cancelFruitAnimators(quameRaFragment: QuameRaFragment) {
            quameRaFragment.fruitAnimators.forEach {
                it.removeAllListeners()
                it.cancel()
            }
        }

        /**
         * Shared by initMBindingUi and performCampaignShowAction: it hides the trail shades,
         * resets the FBG toast state and closes the side menu.
         */
        private fun hideKnifeShadeAndMenu(quameRaFragment: QuameRaFragment) {
            quameRaFragment.hideKnifeShade()
            quameRaFragment.resetFbgToastState()
            quameRaFragment.closeSideMenu()
        }

        /**
         * Runs when the result has been shown for 3 s. It starts the two fall sets built in
         * hideFruitCutFall, schedules the routine that hides the halves after one second, and
         * clears the blur, the better-luck image, the multiplier and the success views.
         */
        private fun startFruitCutFall(quameRaFragment: QuameRaFragment) {
            quameRaFragment.fallDownLeft.start()
            quameRaFragment.fallDownRight.start()
            quameRaFragment.fhViewModel.viewModelScope.launch(block = quameRaFragment.hideFruitCutFallRoutine())
            quameRaFragment.mBinding?.blurBg?.visibility = View.GONE
            quameRaFragment.mBinding?.fhcResults?.tvErrorBetterLuck?.crossFadeHide()
            quameRaFragment.mBinding?.fhcResults?.multiplierSvgContainer?.crossFadeHide()
            // The end listener is attached after start() and still fires, because the set ends
            // later. When it ends it calls resetKnifeMode, so the end of the right half's fall is
            // what finishes a round.
            quameRaFragment.fallDownRight.addListener(quameRaFragment.fruitCutFallEndListener())
            quameRaFragment.hideSuccessUi()
        }

        /**
         * Only visibility changes here. The shades' scaleY, which the throw animates, is left as
         * it is.
         */
        private fun hideKnifeTrails(quameRaFragment: QuameRaFragment) {
            quameRaFragment.knifeBase()?.ivTrailing?.visibility = View.INVISIBLE
            quameRaFragment.knifeBase()?.ivTrailAngle?.visibility = View.INVISIBLE
        }

        /**
         * Called for every campaign topic response. Any non-null response marks the player as a
         * campaign user, and doPlaceBet passes that flag along. The completion toast appears only
         * when the campaign was completed just now and the message type is not "ACTIVITY_INIT".
         */
        private fun initiateGameCampaign(
            fragment: QuameRaFragment,
            response: CampaignTopicResponse?
        ) {
            try {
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

        /**
         * Asks the view model for the promotional gifts once while the view is being set up.
         * doOnApiPlaceBetResponse asks again after a bet that carries a gift.
         */
        private fun initiateGamePromotions(fragment: QuameRaFragment) {
            try {
                fragment.fhViewModel.getPromotionalGifts()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The fallback used when the knife image has no bitmap for pixel testing: any click on the
         * knife layout throws the knife, subject to the GPS check.
         */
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
            // Only ACTION_UP is acted on. Every other action returns true, so the listener keeps
            // getting the gesture until the finger is lifted.
            return when (motionEvent.action) {
                MotionEvent.ACTION_UP -> {
                    // The touch point is scaled from view pixels to bitmap pixels. For example, a
                    // 200 px wide bitmap shown in a 400 px wide view gives widthRatio 0.5, so a
                    // release at x 300 tests bitmap column 150.
                    val x = (motionEvent.x * widthRatio).toInt()
                    val y = (motionEvent.y * heightRatio).toInt()

                    // Bitmap.getPixel throws for coordinates outside the bitmap. A release outside
                    // it therefore returns false without being consumed.
                    if (x >= 0 && x < vectorDrawable.width && y >= 0 && y < vectorDrawable.height) {
                        val pixel = vectorDrawable.getPixel(x, y)
                        // The collision helper decides from the pixel's colour. A matching pixel
                        // throws the knife, and any other pixel inside the image is passed on as a
                        // click on the base container.
                        if (fragment.collision.hasPixel(pixel)) {
                            fragment.fireKnifeWithGPSPermission(fragment.activity)
                            true
                        } else {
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

        /**
         * Runs when the knife set is paused on a collision. It cancels the trail's
         * ViewPropertyAnimator so the shade stops growing, and resumeKnifeShadeMovement restarts
         * it for the remaining time once the bet response is in.
         */
        private fun observeKnifeAnimatorCancelTrail(
            fragment: QuameRaFragment,
            it: Animator
        ) {
            fragment.apply {
                trailY?.cancel()
            }
        }

        /**
         * Takes the collided fruit view out of the knife area and cancels the knife set.
         * Cancelling ends the set, so the end listener in observeKnifeAnimator runs with
         * collidedFruit still set: the miss handling is skipped, but canFire is set again.
         */
        private fun onApiPlaceBetFailedCleanup(fragment: QuameRaFragment) {
            fragment.apply {
                try {
                    knifeBase()?.lyKnifeArea?.also {
                        it.removeView(collidedFruit)
                    }
                    knifeAnimator.cancel()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Runs 600 ms after a failed bet. The knife returns to the centre lane through
         * resetKnifeMode, and walletInfo refreshes the balance.
         */
        private fun onApiPlaceBetFailedReset(fragment: QuameRaFragment) {
            fragment.apply {
                resetKnifeMode()
                fhViewModel.walletInfo()
            }
        }

        /**
         * Runs 3 s after a failed bet. The flag is cleared first, so any fade still running in
         * addOverlayOnFruit clears its tint at its end, and fruits added afterwards are not
         * tinted.
         */
        private fun onApiPlaceBetFailedOverlay(fragment: QuameRaFragment) {
            fragment.apply {
                showOverlayOnFruits = false
                removeOverlayOnFruits()
            }
        }

        /**
         * Places the bet, then removes the path mover's AnimatorListeners, including the doOnEnd
         * hook added in prepareFruitMoverPath. Its update listener is a separate registration that
         * this call does not touch.
         */
        private fun onCollidedPlaceBet(fragment: QuameRaFragment, fruitMap: FruitMap) {
            fragment.apply {
                doPlaceBet(fruitMap)
                fruitMap.pathMover?.removeAllListeners()
            }
        }

        /**
         * The direction sound plays only when the MUSIC preference reads something other than
         * true, which includes a missing preferences object. It also plays only in IDLE or
         * FBG_BALANCE mode, so changing lanes during a throw is silent.
         */
        private fun onKnifeAngleTappedHandler(fragment: QuameRaFragment) {
            fragment.apply {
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


    /**
     * The time the campaign-completed toast was last shown, in epoch milliseconds. 0 means it has
     * not been shown, and showCampaignToast suppresses repeats within 30 s of this value.
     */
    var campaignCompletedToastShowTimeStamp: Long = 0L

    private var campaignEndDialog: CampaignEndDialog? = null

    /**
     * Set in onCollided and cleared in resetRoundPositions. When the knife set ends, a null value
     * is what marks the throw as a miss.
     */
    private var collidedFruit: ImageView? = null

    /**
     * The absolute x the knife moves to on a left or right throw. initializeDegreeLine computes it
     * from the guide line.
     */
    private var degreeX = 0f

    /**
     * The absolute y for an angled throw, computed in the same place as degreeX.
     */
    private var degreeY = 0f

    /**
     * Index of the lane given to the last fruit, cycling 0 to 3. hideButtons and resetKnifeMode
     * set it to 0, so the next fruit after a reset takes lane 1.
     */
    private var fruitPath = 0

    /**
     * Grow-or-shrink direction shared by every even-channel glow worm. A true value means grow.
     */
    private var glowChannel2 = false

    private var glowLayout: ConstraintLayout? = null

    /**
     * Guards initiateAnimations so the ambient animations and measurements are set up once per
     * fragment instance.
     */
    private var isAnimationsSet: Boolean = false

    /**
     * Updated from each campaign topic response and sent with every bet.
     */
    private var isCampaignUser = false

    /**
     * One-time guard for the droplet loop, which then keeps itself going through
     * onDropletViewAnimated.
     */
    private var isDropletShown = false

    /**
     * One-time guard for the glow-worm layer. It is set before the layer is built.
     */
    private var isGlowWormsShown = false

    private var isLowBalance = false

    /**
     * Makes sure the knife touch listener is installed only once, from the centre target's appear
     * callback.
     */
    private var isTouchInitialized = false

    /**
     * The knife position cached by cacheKnifeXY. A knifeX of 0 means nothing has been cached, and
     * addKnifeView then just shows the knife where it is.
     */
    private var knifeX = 0f

    private var knifeY = 0f

    /**
     * Rotation for the left cut half, rebuilt in hideFruitCutFall with a random -320 to -640
     * degrees.
     */
    var leftRotation: ObjectAnimator? = null

    /**
     * The lane of the fruit in the last result. Lane 3 pulls the cut halves above the result text,
     * and lane 0 keeps the multiplier at the fruit's height.
     */
    private var resultFruitPath = 0

    /**
     * Rotation for the right cut half, rebuilt with a random 320 to 640 degrees.
     */
    var rightRotation: ObjectAnimator? = null

    /**
     * True from a collision until the result or failure clean-up. While it is set, new fruits fade
     * in tinted and faded fruits keep their tint.
     */
    private var showOverlayOnFruits = false

    /**
     * Width of the splash view read in setupResultsUI. It is 0 if that view has not been laid out,
     * which collapses the multiplier and the splash offsets.
     */
    private var splashSize = 0

    /**
     * Count of fireflies shown in the current success burst. popUpFlies stops at 15.
     */
    private var successFlies = 0

    /**
     * Height of the toolbar container, read in setPercentDimensions. It is the upper limit for the
     * blur layer and for collision points.
     */
    private var topHeight = 0

    /**
     * The running trail-shade animation. It is kept so that a pause of the knife set can cancel
     * it.
     */
    private var trailY: ViewPropertyAnimator? = null

    /**
     * Play time of the trail shade plus 100 ms, written on each frame. remainingKnifeShadeDuration
     * uses it to finish the shade after a pause.
     */
    private var trailYElapsed: Long? = null

    /**
     * Turns the success wheel. It is built in setupResultsUI and started in showSuccessResult.
     */
    private var wheel1Rotation: ObjectAnimator? = null


    private val socketViewModel: QuameRaSocketViewModel by viewModels()

    private val gamesCampaignSocketViewModel: GamesCampaignSocketViewModel by activityViewModels()

    private val campaignViewModel: CampaignViewModel by activityViewModels()


    private val gson = Gson()

    /**
     * Property names given to ObjectAnimator, which resolves them to the view's setTranslationY
     * and setTranslationX.
     */
    private val translateY = "translationY"

    private val translateX = "translationX"

    /**
     * Fruit views in creation order, used for tinting. removeOverlayOnFruits trims it to the
     * newest 10.
     */
    private var visibleFruitList = mutableListOf<ImageView>()

    /**
     * The four lane paths, filled once by populateFixedPaths. fetchFixedPath returns null for an
     * unset or empty slot.
     */
    private var fixedPaths = arrayOfNulls<Path?>(4)

    /**
     * False from the start of a throw until the knife set ends, so repeated FIRED emissions start
     * only one throw. showButtons also sets it.
     */
    private var canFire = true

    /**
     * Path animators of the fruits now on screen. An animator is added when created and removed
     * when it ends, and hideButtonsViews cancels and clears the whole list.
     */
    internal val fruitAnimators: ArrayList<ObjectAnimator> = arrayListOf()

    val collision = FHuntCollisionHelper()

    /**
     * The single set that moves the knife on every throw. playKnifePath gives it two movers, and
     * observeKnifeAnimator gives it an 800 ms duration and its listeners.
     */
    private val knifeAnimator = AnimatorSet()

    /**
     * Size factor for the cut halves: 0.95 times the smaller of the width and height units, set in
     * setupResultsUI.
     */
    private var mFruitPercent = 1f

    /**
     * The left half's fall. It is replaced with a fresh set on each result, and its 800 ms
     * duration is carried over.
     */
    private var fallDownLeft = AnimatorSet()

    private var fallDownRight = AnimatorSet()

    private var glowChannel1 = true


    /**
     * Puts the knife back for a new round. z 0 keeps it below the fruits, which use z 1, until
     * onCollided raises the container to 2.
     */
    private fun addKnifeView() {
        knifeBase()?.knifeContainer?.let { knifeContainer ->
            knifeBase()?.knifeContainer?.z = 0f
            if (knifeBase()?.lyKnifeArea?.indexOfChild(knifeContainer) == -1) {
                knifeBase()?.lyKnifeArea?.addView(knifeContainer)
            }
        }
        if (knifeX == 0f) {
            knifeBase()?.ivKnife?.visibility = View.VISIBLE
        } else {
            knifeBase()?.ivKnife?.x = knifeX
            knifeBase()?.ivKnife?.y = knifeY
            // With a cached position, the knife is moved back to where it stood before the throw
            // and bounced in.
            knifeBase()?.ivKnife?.bounceReAppear(knifeBase()?.knifeContainer)
        }
    }


    /**
     * Fades a dark tint over one fruit, from fromValue to toValue over 1 s. The fraction becomes
     * an alpha byte: 0.2 gives 51 and 0.6 gives 153. SRC_ATOP colours only the fruit's opaque
     * pixels, so the transparent corners stay clear.
     */
    private fun addOverlayOnFruit(fruitView: ImageView, fromValue: Float, toValue: Float = 0.6f) {
        context?.getColor(com.velravio.aggregator.R.color.trans_black_40)?.let { color: Int ->
            val updateListener = ValueAnimator.AnimatorUpdateListener { valueAnimator ->
                fruitView.setColorFilter(
                    PorterDuffColorFilter(
                        ColorUtils.setAlphaComponent(
                            color,
                            ((valueAnimator.animatedValue as Float) * 255).toInt()
                        ),
                        PorterDuff.Mode.SRC_ATOP
                    )
                )
            }
            ValueAnimator.ofFloat(fromValue, toValue).apply {
                // The first filter is set before start() so the fruit already shows the starting
                // tint on the first frame.
                fruitView.setColorFilter(
                    PorterDuffColorFilter(
                        ColorUtils.setAlphaComponent(
                            color,
                            (fromValue * 255).toInt()
                        ),
                        PorterDuff.Mode.SRC_ATOP
                    )
                )
                duration = 1000
                addUpdateListener(updateListener)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    // At the end the tint is cleared unless an overlay is still wanted. A fade
                    // that ends after the result clean-up therefore leaves no tint behind.
                    override fun onAnimationEnd(animation: Animator) {
                        if (!showOverlayOnFruits)
                            fruitView.clearColorFilter()
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                start()
            }
        }
    }


    private fun addOverlayOnFruits(
        fruitView: ImageView? = null
    ) {
        // Every visible fruit except the collided one starts at 0.2 and darkens to 0.6, which
        // leaves the hit fruit standing out.
        visibleFruitList.forEach {
            if (it != fruitView)
                addOverlayOnFruit(it, 0.2f)
        }
    }


    /**
     * Keeps the result on screen when the multiplier frame is partly off an edge, and centres both
     * cut images on the frame vertically. For example, a frame at y 500 with height 200 has its
     * centre at 600, so an 80 px bitmap is placed at y 560.
     */
    private fun adjustBorderCutting(
        draggableFrame: ConstraintLayout,
        tvErrorBetterLuck: AppCompatImageView,
        tvErrorBetterLuck1: AppCompatImageView,
        isSuccessful: Boolean
    ) {
        try {
            var height: Float

            height = draggableFrame.y + draggableFrame.layoutParams.height / 2
            // Both casts assume bitmap images. Any other drawable throws, and the catch below ends
            // the adjustment.
            tvErrorBetterLuck.y = height - ((tvErrorBetterLuck.drawable as BitmapDrawable).bitmap.height * 0.5f)
            height = (draggableFrame.y + draggableFrame.layoutParams.height / 2)
            tvErrorBetterLuck1.y = height - ((tvErrorBetterLuck1.drawable as BitmapDrawable).bitmap.height * 0.5f)

            // Frame off the left edge: the frame is snapped to x 0, the left half starts half off
            // screen, and the right half is placed 20 × mFruitPercent to its right.
            if (draggableFrame.x < 0f) {
                mBinding?.fhcResults?.multiplierSvgContainer?.x = 0f
                tvErrorBetterLuck.x = 0 - (tvErrorBetterLuck.layoutParams.width / 2f)
                tvErrorBetterLuck1.x = (tvErrorBetterLuck.x + tvErrorBetterLuck.layoutParams.width + 20 * mFruitPercent)
                mBinding?.fhcResults?.multiplierSvgContainer?.y = draggableFrame.y - (draggableFrame.layoutParams.height / 2)
            } else {
                // value is the space left to the right of the frame. A negative value means the
                // frame's right side is cut off, and the layout is mirrored against the right
                // edge.
                val value = fit.mScreenWidth - (draggableFrame.x + draggableFrame.layoutParams.width)
                if (value < 0f) {
                    mBinding?.fhcResults?.multiplierSvgContainer?.x = fit.mScreenWidth.toFloat() - (draggableFrame.layoutParams.width)
                    tvErrorBetterLuck1.x = fit.mScreenWidth - (tvErrorBetterLuck1.layoutParams.width / 2f)
                    tvErrorBetterLuck.x =
                        (tvErrorBetterLuck1.x - 20 * mFruitPercent - (tvErrorBetterLuck.layoutParams.width))
                    mBinding?.fhcResults?.multiplierSvgContainer?.y = draggableFrame.y - (draggableFrame.layoutParams.height / 2)
                }
            }

            // The top of the result text that the halves must clear: the success texts when there
            // is a payout, otherwise the better-luck image. A missing view gives 0.
            val viewHeight = if (isSuccessful) {
                mBinding?.fhcResults?.lySuccessTexts?.y ?: 0f
            } else {
                mBinding?.fhcResults?.tvErrorBetterLuck?.y ?: 0f
            }
            if (resultFruitPath == 3) {
                // Pull the cut result up so it doesn't overlap the result text
                val edge =
                    if (viewHeight == 0f) -50f else viewHeight - (draggableFrame.y + draggableFrame.height)
                if (edge < 0) {
                    draggableFrame.y += edge
                    mBinding?.fhcResults?.ivCutLeft?.apply {
                        y += edge
                    }
                    mBinding?.fhcResults?.ivCutRight?.apply {
                        y += edge
                    }
                }
            }

            // The blur layer is never placed over the toolbar.
            if ((mBinding?.blurBg?.y ?: 0f) < topHeight) {
                mBinding?.blurBg?.y =
                    topHeight.toFloat()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Drifts one glow worm between three random points on each axis, in infinite reversing loops.
     * Setting the interpolator to null makes ValueAnimator fall back to linear timing.
     */
    private fun animateGlow(
        translatedView: AppCompatImageView,
        channel: Int,
        duration:Long,
        glowScale:Float,
        alpha: Float,
        fromX:Float,
        toX:Float,
        floatUpX:Float,
        fromY:Float,
        toY:Float,
        floatUpY:Float
    ){
        val avX = ObjectAnimator.ofFloat(translatedView,"translationX",fromX,toX,floatUpX).apply{
            interpolator = null
            this.duration = duration
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
        }

        val avY = ObjectAnimator.ofFloat(translatedView, "translationY",fromY,toY,floatUpY).apply{
            interpolator = null
            this.duration = duration
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
        }

        translatedView.scaleX = glowScale
        translatedView.scaleY = glowScale
        translatedView.alpha = alpha

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(avX,avY)
        // The scale changes on the first frame of each new whole second of play time, and
        // each change is 0.05.
        var lastSecond = 0L
        // lastSecond starts at 0, so the first change comes when play time reaches one second.
        // Because the direction flags are shared, a worm that crosses a limit flips the direction
        // for every worm of its parity.
        avX.addUpdateListener {
            // On whole-second play times, grow or shrink the glow depending on its channel
            val second = it.currentPlayTime / 1000
            if(second != lastSecond) {
                lastSecond = second
                // Odd channels swing between a scale above 2.0 and below 0.2, even ones between
                // above 2.0 and below 0.3. For example, 1.95 grows to 2.0, which is not above 2.0,
                // and the next second reaches 2.05 and turns the flag to shrinking.
                if(channel % 2 == 1) {
                    if (glowChannel1) {
                        translatedView.scaleX = translatedView.scaleX + .05F
                        translatedView.scaleY = translatedView.scaleY + .05F
                        if (translatedView.scaleX > 2.00F) glowChannel1 = false
                    } else {
                        translatedView.scaleX = translatedView.scaleX - .05F
                        translatedView.scaleY = translatedView.scaleY - .05F
                        if (translatedView.scaleX < .20F) {
                            glowChannel1 = true
                        }
                    }
                } else {
                    if (glowChannel2) {
                        translatedView.scaleX = translatedView.scaleX + .05F
                        translatedView.scaleY = translatedView.scaleY + .05F
                        if (translatedView.scaleX > 2.00F) {
                            glowChannel2 = false
                        }
                    } else {
                        translatedView.scaleX = translatedView.scaleX - .05F
                        translatedView.scaleY = translatedView.scaleY - .05F
                        if (translatedView.scaleX < .30F) {
                            glowChannel2 = true
                        }
                    }
                }
                // Opacity follows half the scale, and becomes fully opaque once that half exceeds
                // 0.7. A scale of 1.2 gives 0.6, and 1.6 gives 1.0.
                translatedView.alpha = if((translatedView.scaleX/2) > .70 || (translatedView.scaleX/2) > 1F) 1F else (translatedView.scaleX /2)
                // Outer bounds for scales pushed past the swing limits: above 3.0 the worm
                // restarts tiny and set to shrink, and below 0 it restarts at 0.04 and set to
                // grow.
                when {
                    translatedView.scaleX > 3.00F -> {
                        translatedView.scaleY = 0.05F
                        translatedView.scaleX = 0.05F
                        if(channel % 2 == 1) {
                            glowChannel1 = false
                        } else {
                            glowChannel2 = false
                        }
                    }
                    translatedView.scaleX < .00F -> {
                        translatedView.scaleX = .04F
                        translatedView.scaleY = .04F
                        if(channel % 2 == 1) {
                            glowChannel1 = true
                        } else {
                            glowChannel2 = true
                        }
                    }
                }
            }
        }

        render(fhViewModel) {
            animatorSet.start()
        }
    }


    /**
     * Makes a firefly: the success image at 40 width units square fades in for 500 ms, then fades
     * out over 1000 ms. The inner ViewPropertyAnimator starts by itself on the next frame, so it
     * needs no start().
     */
    private fun animateYoYo(
        convertedYoYoView: AppCompatImageView
    ) {
        convertedYoYoView.setImageResource(R.drawable.fh_glow_worm_success)
        convertedYoYoView.layoutParams = ViewGroup.LayoutParams(
            fit.width(40).toInt(),
            fit.width(40).toInt())
        render(fhViewModel) {
            convertedYoYoView.isVisible = true
            convertedYoYoView.alpha = 0F
            convertedYoYoView
                .animate()
                .alpha(1F)
                .setDuration(500)
                .withEndAction {
                    convertedYoYoView
                        .animate()
                        .alpha(0.0f)
                        .setDuration(1000)
                }
        }
    }


    /**
     * The knife frame for collision tests is prepared off the main thread on Dispatchers.Default.
     * The position, though, is read at once from the knifePosition view.
     */
    private fun cacheKnifeXY(){
        knifeBase()?.ivKnife?.let {ivKnife ->
            fhViewModel.viewModelScope.launch{
                withContext(Dispatchers.Default){cacheKnifeFrame(ivKnife)}
            }
            knifeX = knifeBase()?.knifePosition?.x ?:0F
            knifeY = knifeBase()?.knifePosition?.y ?:0F

        }
    }


    /**
     * A hit counts only when at least a tenth of the fruit's width is on screen at each side. For
     * a 100 px fruit on a 1080 px screen, x must be under 1070 and above -90.
     */
    private fun checkCollisions(convertedFruit: ImageView, fruitObject: FruitMap){
        if(collision.isViewColliding(convertedFruit, knifeBase()?.ivKnife)) {
            if (convertedFruit.x <  (fit.mScreenWidth- (convertedFruit.width*.10)) && convertedFruit.x  +  (convertedFruit.width*.9) > 0) {
                showOverlayOnFruits = true
                addOverlayOnFruits(convertedFruit)
                onCollided(fruitObject, convertedFruit)
            }
        }
    }


    /**
     * Collapses a trail shade to zero height in 100 ms. The view's own y is used as its pivot.
     */
    private fun clearKnifeShade(view: View){
        view.pivotY = view.y
        view.animate().scaleY(0f).setDuration(100)
    }


    /**
     * Shown when the balance cannot cover a throw: the knife and its layout fade out, the arrows
     * dim to 0.3 with the chosen lane at 0.6, and the add-money prompts and red mark appear.
     */
    private fun disableKnife(){
        knifeBase()?.ivKnife?.crossFadeDisable()
        knifeBase()?.ivKnifeLayout?.crossFadeDisable()
        setArrowTargetAlpha(0.3f, 0.6f)
        mBinding?.tvAddMoney?.isVisible = true;
        mBinding?.fhcToolbar?.redMark?.isVisible = true;
        mBinding?.hamburgerMenu?.updateAddButton(R.drawable.fh_hamburger_add_more_bg)
    }


    /**
     * The argument becomes adjustBorderCutting's isSuccessful flag, which decides which text the
     * halves must stay above. onResultSuccess passes true and onResultRotten passes false.
     */
    private fun displayCutFruit(collidedFruitRight: Boolean){
        val binding = mBinding?.fhcResults

        if(binding?.multiplierSvgContainer != null) {
            adjustBorderCutting(binding.multiplierSvgContainer!!, binding.ivCutLeft, binding.ivCutRight, collidedFruitRight)
        }
        render(fhViewModel) {
            try {
                mBinding?.blurBg?.isVisible = true
                // The whole fruit is removed when the halves appear, so the two never show
                // together.
                knifeBase()?.lyKnifeArea?.removeView(collidedFruit)
                mBinding?.fhcResults?.multiplierSvgContainer?.let {
                    it.enlargeAppear()
                }
                mBinding?.fhcResults?.ivCutLeft?.slideAppear(false)
                mBinding?.fhcResults?.ivCutRight?.slideAppear(true)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }


    private fun displayNewFruit(convertedFruit: ImageView, fruitObject: FruitMap){
        // The view is attached before its animators start, so the first frame already has a
        // parent. During a collision a new fruit fades from no tint into the dim tint.
        doOnUI {
            knifeBase()?.lyKnifeArea?.addView(convertedFruit)
            fruitObject.rotator?.start()
            fruitObject.pathMover?.start()

            if (showOverlayOnFruits) {
                addOverlayOnFruit(convertedFruit, 0f)
            }
        }
    }


    /**
     * Three leaves sway in infinite linear loops. Each value list starts and ends at 0, so one
     * cycle joins the next without a jump.
     */
    private fun doLeafMovements(){
        val interpolator    = LinearInterpolator()
        val leaf1Rotation   = ObjectAnimator.ofFloat(mBinding?.fhcBase?.ivLeaf1, View.ROTATION, 0f, 8f, 0f).apply {
            repeatCount  = ObjectAnimator.INFINITE
            this.interpolator = interpolator
            duration = 4000L
        }

        val leaf2XAnimator  = ObjectAnimator.ofFloat(mBinding?.fhcBase?.ivLeaf2, translateX, 0F, 3F, -3f, 0f).apply{
            repeatCount  = ObjectAnimator.INFINITE
            this.interpolator = interpolator
            duration = 6000L
        }
        val leaf2RotationA2 = ObjectAnimator.ofFloat(mBinding?.fhcBase?.ivLeaf2, View.ROTATION, 0f, 4f, 0f).apply{
            repeatCount  = ObjectAnimator.INFINITE
            this.interpolator = interpolator
            duration = 6000L
        }
        var animationSetLeaf1 =  AnimatorSet()

        animationSetLeaf1.playTogether(
            leaf2XAnimator, //leaf2-HorizontalMovement
            leaf2RotationA2 //leaf2-RotationMovement
        )
        val leaf4XAnimator = ObjectAnimator.ofFloat(mBinding?.fhcBase?.ivLeaf4, translateY, 0F, 4F, -4F, 0F).apply {
            repeatCount  = ObjectAnimator.INFINITE
            this.interpolator = interpolator
            duration = 6000L
        }
        val leaf2RotationA4 = ObjectAnimator.ofFloat(mBinding?.fhcBase?.ivLeaf4, View.ROTATION, 0F, 9F, 0F).apply {
            repeatCount  = ObjectAnimator.INFINITE
            this.interpolator = interpolator
            duration = 6000L
        }
        val animationSetLeaf2 = AnimatorSet()
        animationSetLeaf2.playTogether(
            leaf2RotationA4, //leaf4-RotationMovement
            leaf4XAnimator   //leaf4-VerticalMovement
        )
        render(fhViewModel) {
            leaf1Rotation.start()
            animationSetLeaf1.start()
            animationSetLeaf2.start()
        }
    }


    /**
     * A SUCCESS with no payload is handled as a failure. Gifts are fetched again whenever the bet
     * carries a positive gift amount, and other statuses are ignored.
     */
    private fun doOnApiPlaceBetResponse(state: LoadingState<HTTPResponse<FHPlaceBetResponse>>) {
        when (state.status) {
            Status.SUCCESS -> {
                val data = state.data?.data
                if (data != null) {
                    onApiPlaceMiviTec(data)
                } else {
                    onApiPlaceBetFailed(state.error)
                }
                if ((data?.giftAmount ?: 0.0) > 0.0) fhViewModel.getPromotionalGifts()
            }
            Status.FAILED -> onApiPlaceBetFailed(state.error)
            else -> nil()
        }
    }


    private fun doOnFruitReceived(fruit: FruitItem.FruitRecord) {
        perform(fhViewModel) {
            // The fruit image is loaded in a coroutine on Dispatchers.Main, so the view is built
            // and attached on the main thread.
            CoroutineScope(Dispatchers.Main).launch { handleFruitReceived(this@QuameRaFragment, fruit) }
        }
    }


    /**
     * Places the bet for the collided fruit, using the current bet amount, the campaign flag and
     * the host's GPS provider when the host is a GameMainActivity. Analytics records the amount,
     * the lane and the FIXED_CO_EFF preference, which defaults to false.
     */
    private fun doPlaceBet(rippleView: FruitMap) {
        fhViewModel.onCollisionDetected(
            rippleView,
            fhViewModel.userBetAmount.value,
            isCampaignUser,
            (activity as? GameMainActivity)?.gpsProvider
        )
        bAnalyticsHelper?.betPlaced(
            fhViewModel.userBetAmount.value.toDouble(),
            fhViewModel.uiKnifeAngle.value,
            preferences?.getBoolean("FIXED_CO_EFF", false) ?: false
        )
        bAnalyticsHelper?.betPlacedLogCasino(gameDetails?.name)
    }


    private suspend fun drop1() = dropletView(mBinding?.fhcBase?.layRipple1)

    private suspend fun drop2() = dropletView(mBinding?.fhcBase?.layRipple2)

    private suspend fun drop3() = dropletView(mBinding?.fhcBase?.layRipple3)

    /**
     * Only the fourth droplet is marked as the last, and its completion restarts the cycle.
     */
    private suspend fun drop4() = dropletView(mBinding?.fhcBase?.layRipple4, true)


    private suspend fun dropletView(parent: ConstraintLayout?, isLastBubble: Boolean = false) {
        // Without an attached activity no droplet is made, and this returns at once.
        val context = activity ?: return
        val view = WaterDropletView(context)

        parent?.addView(view)
        // The first droplet's end schedules onDropletViewAnimated only for the last bubble. That
        // waits 4 s and calls launchDroplets again while the fragment is added.
        view.animate {
            if (isLastBubble) {
                fhViewModel.viewModelScope.launch { onDropletViewAnimated(this@QuameRaFragment) }
            }
        }

        // Second droplet follows after a pause and clears the ripple layout when done
        delay(1_200)

        val backView = WaterDropletView(context)
        parent?.addView(backView)
        // The back droplet's end clears the whole ripple layout, which removes both droplets.
        backView.animate { parent?.removeAllViews() }
    }


    /**
     * The reverse of disableKnife: the knife fades in, the arrows go to 0.5 with the chosen lane
     * at 1.0, and the add-money prompts are hidden.
     */
    private fun enableKnife() {
        knifeBase()?.ivKnife?.crossFadeAppear()
        knifeBase()?.ivKnifeLayout?.crossFadeAppear()
        setArrowTargetAlpha(0.5f, 1.0f)
        mBinding?.tvAddMoney?.visibility = View.GONE
        mBinding?.fhcToolbar?.redMark?.visibility = View.GONE
        mBinding?.hamburgerMenu?.updateAddButton(R.drawable.fh_hamburger_add_money)
        // 800 ms later the three targets' vertical scale is set back to 1.
        performAfterDelay(
            fhViewModel, 800
        ) {
            doOnUI {
                knifeBase()?.layoutKnifeLeft?.ivTarget?.scaleY = 1.0f
                knifeBase()?.layoutKnifeRight?.ivTarget?.scaleY = 1.0f
                knifeBase()?.layoutKnifeCenter?.ivTarget?.scaleY = 1.0f
            }
        }
    }


    /**
     * An unset or empty path gives null. prepareFruitMoverPath then returns null, and the fruit is
     * never attached.
     */
    private fun fetchFixedPath(index: Int): Path? {
        val fixedPath = fixedPaths[index]
        return if (fixedPath?.isEmpty == false) fixedPath else null
    }


    private fun fetchFruitPathIndex(): Int {
        // The index is increased before it is returned, so after a reset the lanes go 1, 2, 3, 0,
        // 1.
        fruitPath++
        if (fruitPath > 3) {
            fruitPath = 0
        }
        return fruitPath
    }


    private fun fetchFruitTime(rippleView: FruitMap): Long {
        // A missing fruit item or seconds value counts as 1 second.
        val originalFruitTime = rippleView.fruitItem?.fruitSeconds ?: 1
        // Lane 0 adds the most time and lane 3 the least. For example, 4 fruit seconds on lane 2
        // give 4000 + 2500 = 6500 ms.
        return when (rippleView.path) {
            0 -> originalFruitTime * 1_000 + 3_000
            1 -> originalFruitTime * 1_000 + 2_750
            2 -> originalFruitTime * 1_000 + 2_500
            3 -> originalFruitTime * 1_000 + 2_250
            else -> originalFruitTime * 1_000
        }
    }


    /**
     * Removes the glow worms and their layer from the base container, and empties the success
     * firefly layout.
     */
    private fun fireFliesDestroy() {
        try {
            glowLayout?.removeAllViews()
            val view: View? = glowLayout
            mBinding?.fhcBase?.container?.removeView(view)
            mBinding?.fhcResults?.layFireFlies?.removeAllViews()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    private fun fireKnife() {
        // Tells the view model the knife has been thrown, then clears any view animation and scale
        // left on the knife.
        fhViewModel.uiOnKnifeMoved(1)
        doOnUI {
            knifeBase()?.ivKnife?.clearAnimation()
            knifeBase()?.ivKnife?.scaleX = 1.0f
            knifeBase()?.ivKnife?.scaleY = 1.0f
        }
    }


    /**
     * With no GPS requirement the knife is thrown at once. Otherwise only a GameMainActivity host
     * can ask for permission, and on any other host nothing happens.
     */
    private fun fireKnifeWithGPSPermission(context: FragmentActivity?) {
        if (!GPSProvider.gpsRequired()) {
            fireKnife()
            return
        }
        if (context !is GameMainActivity) return
        context.gpsPermission(
            object : OnPermissionGrantedCallback {
                override fun onPermissionGranted() {
                    fireKnife()
                }
            },
            fireKnifeGpsFallback(context)
        )
    }


    private fun gameGlowWorms() {
        (0..9).forEach {
            glowWormImageView(true, it)?.let { glowLayout?.addView(it) }
        }

        render(fhViewModel) {
            glowLayout?.let { mBinding?.fhcBase?.container?.addView(it) }
        }
    }


    /**
     * A whole number from 0 to maxX inclusive.
     */
    private fun getRandomX(maxX: Float): Float = (0..maxX.toInt()).random().toFloat()


    /**
     * Only the upper half of the given height is used. For example, a maxY of 2000 gives 0 to
     * 1000.
     */
    private fun getRandomY(maxY: Float): Float = (0..(maxY / 2).toInt()).random().toFloat()


    /**
     * Builds a quadratic curve that starts and ends at the same height, fraction y of the screen
     * height, and bends towards fraction controlY. For example, on a 2000 px screen with y 0.215
     * and controlY 0, the ends are at 430 and the midpoint reaches 0.5 × 430 + 0.5 × 0 = 215.
     */
    private fun getTrajectory(controlY: Float, y: Float, fromRight: Boolean): Path {
        val path = Path()
        if (fromRight) {
            // Start and end lie off screen, 20 width units past the right edge and 80 before the
            // left, so a fruit enters and leaves out of view.
            path.moveTo(fit.mScreenWidth + fit.width(20).toFloat(), fit.mScreenHeight * (y))
            path.quadTo(fit.mScreenWidth / 2f, fit.mScreenHeight * (controlY), -fit.width(80).toFloat(), fit.mScreenHeight * (y))
        } else {
            path.moveTo(-fit.width(80).toFloat(), fit.mScreenHeight * (y))
            path.quadTo(fit.mScreenWidth / 2f, fit.mScreenHeight * (controlY), fit.mScreenWidth + fit.width(20).toFloat(), fit.mScreenHeight * (y))
        }

        return path
    }


    private fun glowWormImageView(glow: Boolean, index: Int): View? {
        var popupView = activity?.let {
            // The return leaves glowWormImageView with null when the activity is finishing or
            // destroyed. A missing activity also gives null.
            it.takeIf { it.isFinishing || it.isDestroyed }?.run { return null }
            AppCompatImageView(it)
        }
        val displayWidth = fit.mScreenWidth.toFloat()
        val displayHeight = fit.mScreenHeight.toFloat()
        // Only glow worms get their image and params here. Fireflies get theirs in animateYoYo.
        if (glow) {
            popupView?.setImageResource(R.drawable.fh_glow_worm)
            popupView?.layoutParams = getParamOf(8, 8, fit.width(1))
        }
        popupView?.id = View.generateViewId()
        popupView?.x = getRandomX(displayWidth)
        popupView?.y = getRandomY(displayHeight)
        if(glow) {
            popupView?.let {
                // The index becomes the channel, so its parity picks the direction flag. Each worm
                // draws a 10 to 30 s cycle, a 0.8 to 2.0 scale and a 0.1 to 1.0 opacity.
                animateGlow(
                    translatedView = it,
                    index,
                    duration = (10000..30000).random().toLong(),
                    glowScale = (8..20).random() * 0.1f,
                    alpha = (1..10).random() * 0.1f,
                    fromX = getRandomX(displayWidth),
                    toX = getRandomX(displayWidth),
                    floatUpX = getRandomX(displayWidth),
                    fromY = getRandomY(displayHeight),
                    toY = getRandomY(displayHeight),
                    floatUpY = getRandomY(displayHeight)
                )
            }
        } else  {
            popupView?.let {
                animateYoYo(convertedYoYoView = it)
            }
        }

        return popupView
    }


    /**
     * Builds the falls of the two halves from where they stand. The left half drifts left by 11%
     * of the screen width and drops to 1.25 screen heights. The right half drifts right by the
     * same amount and drops to one screen height.
     */
    @Suppress("SpellCheckingInspection")
    private fun hideFruitCutFall() {
        mBinding?.fhcResults?.ivCutLeft?.let {
            // Each call starts from a fresh set that keeps the configured duration, so earlier
            // fall animations are not played again.
            fallDownLeft = AnimatorSet().also { set -> if (fallDownLeft.duration >= 0) set.duration = fallDownLeft.duration }
            fallDownLeft.playTogether(
                ObjectAnimator.ofFloat(it, translateX, it.x, it.x - fit.mScreenWidth * 0.11f),
                ObjectAnimator.ofFloat(it, translateY, it.y, fit.mScreenHeight * 1.25f),
            )
            leftRotation = ObjectAnimator.ofFloat(it, View.ROTATION, 0f, ((320..640).random() * -1f))
        }
        mBinding?.fhcResults?.ivCutRight?.let {
            fallDownRight = AnimatorSet().also { set -> if (fallDownRight.duration >= 0) set.duration = fallDownRight.duration }
            fallDownRight.playTogether(
                ObjectAnimator.ofFloat(it, translateX, it.x, it.x + fit.mScreenWidth * 0.11f),
                ObjectAnimator.ofFloat(it, translateY, it.y, fit.mScreenHeight.toFloat()),
            )
            rightRotation = ObjectAnimator.ofFloat(it, View.ROTATION, 0f, ((320..640).random() * 1f))
        }
        // The start and its listener are handed to startFruitCutFall.
        render(fhViewModel) { startFruitCutFall(this) }
    }


    private fun hideKnifeShade() {
        doOnUI {
            hideKnifeTrails(this)
        }
    }


    /**
     * Removes fireflies and hides the success background, the wheel, the texts and the gift
     * details.
     */
    private fun hideSuccessUi() {
        mBinding?.fhcResults?.layFireFlies?.removeAllViews()
        mBinding?.fhcBase?.viewSuccessBg?.visibility = View.GONE
        mBinding?.fhcResults?.ivWheel?.visibility = View.GONE
        mBinding?.fhcResults?.lySuccessTexts?.visibility = View.GONE
        mBinding?.fhcResults?.giftRoundDetail?.visibility = View.GONE
    }


    private fun initGlowWorms() {
        if (isGlowWormsShown) return
        isGlowWormsShown = true
        // The layer covers the bottom third of the screen. For example, a 2400 px high screen
        // gives a layer 800 px high at y 1600.
        val w = fit.mScreenWidth
        val h = fit.mScreenHeight / 3
        // With a finishing activity glowLayout stays null and the calls below do nothing, while
        // the flag is already set.
        activity?.takeIf { !it.isFinishing }?.let {
            glowLayout = ConstraintLayout(it)
        }
        glowLayout?.layoutParams = ConstraintLayout.LayoutParams(w, h)
        glowLayout?.id = View.generateViewId()
        glowLayout?.x = 0f
        glowLayout?.y = (fit.mScreenHeight - h).toFloat()
        gameGlowWorms()
    }


    /**
     * Makes the analytics helper for this game, then sets up the FBG dialog.
     */
    private fun initHelpers() {
        bAnalyticsHelper = GameAnalytics(gameDetails?.name)
        setupFbgDialog()
    }


    /**
     * Four subscriptions tied to the view's lifecycle: the socket connection state, the socket
     * fruit messages, the fixed-coefficient setting and the bet results.
     */
    private fun initResponseListeners() {
        observeApiResponses()
        viewLifecycleOwner.lifecycleScope.launch {
            socketViewModel.fruitsSocketConnection.collect(SocketFruitCollector(this@QuameRaFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            socketViewModel.observeFruits().observe(viewLifecycleOwner) { msg ->
                val fruitItem = gson.fromJson(msg, FruitItem::class.java)
                doInBackground {
                    onSocketMsgReceived(fruitItem)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            fhViewModel.observeFixedCoEff().observe(viewLifecycleOwner) { response ->
                if (response != null) {
                    // The side menu is updated on every response, RUNNING or not. The block passed
                    // to handle drops the connection and starts the game again.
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
        // Runs once while an activity is attached. Later rounds come from the loop in
        // onDropletViewAnimated.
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
            // Straight throw: the vertical shade is placed at the top guide with its pivot at the
            // bottom, and its height is set to 0, so startKnifeShadeMovement grows it upwards.
            knifeBase()?.ivTrailing.run {
                this?.run {
                    y = knifeBase()?.topGuide?.y ?: 0f
                    pivotY = if (this.height != 0) this.height.toFloat() else 0f
                    scaleX = 1.0f
                    scaleY = 0.0f
                    alpha = 1.0f
                }
            }
            knifeBase()?.ivTrailAngle?.scaleY = 0.0f
        } else {
            val view = IntArray(2)
            mBinding?.fhcKnife?.guideLine?.getLocationOnScreen(view)
            // For example, a guide at screen (500, 300), a 100 × 200 knife and a 120 px toolbar
            // give y = 300 − 200 + 120 = 220. Left gives x = 500 − 15 = 485, and right gives x =
            // 500 − 80 = 420.
            degreeY = view[1] - (knifeBase()?.ivKnife?.height ?: 0) + topHeight.toFloat()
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
                    // A straight throw animates translation: x stays put, and y moves a full
                    // screen height up from the knife's layout position.
                    val translationX: ObjectAnimator = ofFloat(this, translateX, 0f, 0f)
                    val translationY: ObjectAnimator = ofFloat(this, translateY, 0f, fit.mScreenHeight * -1f)

                    translationX.repeatCount = 0
                    translationY.repeatCount = 0

                    playKnifePath(translationX, translationY)
                } else {
                    // Angled throws animate absolute x and y from where the knife is now to the
                    // computed point.
                    val translationX: ObjectAnimator = ofFloat(this, "x", this.x, degreeX)
                    val translationY: ObjectAnimator = ofFloat(this, "y", this.y, degreeY)

                    translationX.repeatCount = 0
                    translationY.repeatCount = 0

                    playKnifePath(translationX, translationY)
                }
            }
        }
    }


    // Reuses the knife set's two movers when present, so the set always holds one pair of movers.
    private fun playKnifePath(translationX: ObjectAnimator, translationY: ObjectAnimator) {
        // On the first call the set has no movers, so the pair is added. Later calls give the
        // first two ObjectAnimator children the new targets and values, and the set keeps its
        // listeners and duration.
        val movers = knifeAnimator.childAnimations.filterIsInstance<ObjectAnimator>()
        if (movers.size < 2) {
            knifeAnimator.playTogether(translationX, translationY)
            return
        }
        movers[0].target = translationX.target
        movers[0].setValues(*translationX.values)
        movers[1].target = translationY.target
        movers[1].setValues(*translationY.values)
    }


    /**
     * The steps run once. Paths are filled before any fruit can need them. setPercentDimensions
     * reads measured sizes, such as the toolbar height and the splash width, which are 0 before
     * layout.
     */
    fun initiateAnimations() {
        if (isAnimationsSet) return
        isAnimationsSet = true

        populateFixedPaths()
        initGlowWorms()
        initWaterDroplets()
        doLeafMovements()
        setPercentDimensions()
    }


    /** QuameRaFragment -> Section : UI Updates on Knife Modes & Knife FIRE */
    // region KnifeMovement and Knife FIRE
    internal fun knifeBase() = mBinding?.fhcKnife


    /**
     * Handles the FIRED mode. The throw's path is computed from the knife's current position just
     * before the set starts.
     */
    internal fun knifeModeFire() {
        // Hide knife targets
        knifeBase()?.layoutKnifeLeft?.ivTarget?.visibility = View.INVISIBLE
        knifeBase()?.layoutKnifeRight?.ivTarget?.visibility = View.INVISIBLE
        knifeBase()?.layoutKnifeCenter?.ivTarget?.visibility = View.INVISIBLE
        if (canFire) {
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
            fhViewModel.uiChangeSliderState(1)
        }
    }


    /**
     * Idle mode: a new round with the knife usable.
     */
    internal fun knifeModeIdle() {
        isLowBalance = false
        resetRoundPositions()
        enableKnife()
    }


    /**
     * Low balance: a new round with the knife disabled and the chip back at its default.
     */
    internal fun knifeModeLowBalance() {
        isLowBalance = true
        resetRoundPositions()
        disableKnife()
        resetChipToDefault()
    }


    /**
     * FBG balance: a new round with the knife usable, as in idle mode.
     */
    internal fun knifeModeFbgBalance() {
        resetRoundPositions()
        enableKnife()
    }


    /**
     * The new angle reaches viewKnifeLeft, Centre or Right through the uiKnifeAngle collector set
     * up in initUiClickActions.
     */
    private fun onKnifeAngleTapped(value: Int) {
        knifeDirection = value
        fhViewModel.uiChangeKnifeAngle(value)
        perform(fhViewModel) { onKnifeAngleTappedHandler(this) }
    }


    // endregion

    /** QuameRaFragment -> Section : Utility Methods */
    // region Show Error on API Response CrossCutting Method
    private fun onApiPlaceBetFailed(it: ResultWrapper.GenericError?) {
        // The error shows at once, the fruit is removed and the knife stopped, the knife resets
        // 600 ms later, and the fruit tint lifts after 3 s.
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
     * Shows the result for the fruit the view model recorded, then lets the paused trail and knife
     * finish. Earning is the credited amount minus the debited amount, for example 150 − 100 = 50,
     * and it is set only when both are present.
     */
    private fun onApiPlaceMiviTec(response: FHPlaceBetResponse) {
        processFruitResponse(fhViewModel.collidedFruitItem.value, response)
        resumeKnifeShadeMovement()
        knifeAnimator.resume()
        response.actualCreditedAmt?.let { credited ->
            response.actualDebitedAmt?.let { debited ->
                earning = credited.toDouble() - debited.toDouble()
            }
        }
    }


    private fun onGameBlocked() {
        // clearUserConnection acts only while the chat screen is not open. The error result is
        // shown either way.
        clearUserConnection()
        showErrorResult(activity, ResultWrapper.GenericError(8002, null))
    }

    // endregion

    /** QuameRaFragment -> Section : CO ROUTINES */
    // region Droplets Co Routine : drops 1 to 4
    internal suspend fun launchDroplets() {
        // Each drop call itself lasts 1.2 s, so the drops start at about 0, 2.7, 4.9 and 7.6
        // seconds.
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
        // Builds the fruit view. z 1 puts it above the knife container, which sits at 0 until a
        // collision.
        val ivInTrajectory = ImageView(activity).apply {
            id = View.generateViewId()
            setImageDrawable(fruitDrawable)
            scaleX = 1.01f
            scaleY = 1.01f
            layoutParams = FruitAssets.getFruitParam(fruit, fit.mFruitPercent)
            adjustViewBounds = true
            clipToOutline = true
            z = 1F
        }
        // The view is listed before its path is known, so a fruit whose path is missing still gets
        // tinted.
        visibleFruitList.add(ivInTrajectory)
        FruitMap(fruit).apply {
            // The order matters: the lane is picked first, the time depends on the lane, and both
            // animators use that time.
            path = fetchFruitPathIndex()
            time = fetchFruitTime(this)
            rotator = prepareFruitRotator(ivInTrajectory, time)
            pathMover = prepareFruitMoverPath(this, ivInTrajectory, fetchFixedPath(path))
            if (pathMover != null) {
                displayNewFruit(ivInTrajectory, this)
            }
        }
    }


    /**
     * On a hit the spin stops, the fruit rises to z 3 above the knife container at z 2, and the
     * knife set and the fruit's path pause. Pausing the set also cancels the trail through
     * doOnPause.
     */
    private fun onCollided(map: FruitMap, collidedFruit: ImageView) {
        map.rotator?.pause()
        collidedFruit.z = 3F
        fhViewModel.uiOnKnifeMoved(2)
        knifeAnimator.pause()
        map.pathMover?.pause()
        this.collidedFruit = collidedFruit
        // vibrateFruit records colX and colY, which processFruitResponse needs to place the
        // result.
        vibrateFruit(collidedFruit, map)
        knifeBase()?.knifeContainer?.z = 2F
        playReducedSound(
            soundViewModel,
            getString(R.string.sg_fruit_hunt_knife_hit_fruit),
            500L
        )
        perform(fhViewModel) { onCollidedPlaceBet(this, map) }
    }


    // endregion

    /** QuameRaFragment -> Section : Knife Animator and Touch Handling */
    // region Knife Animator Listeners & Knife Touch
    internal fun observeKnifeAnimator() {
        // Each call adds another pair of listeners to the shared set. The set starts the trail
        // shade when it starts, cancels it when paused, and decides on a miss when it ends.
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
        knifeAnimator.doOnPause { observeKnifeAnimatorCancelTrail(this, it) }
        knifeAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // With no context the whole block is skipped, including setting canFire again.
                context?.apply {
                    if (collidedFruit == null) {
                        // Handle Miss
                        mBinding?.fhcResults?.tvErrorMissed?.apply {
                            enlargeAppearPartial(null, 500L)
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
                    // canFire is restored after every throw that ends, hit or miss.
                    canFire = true
                }

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
    }


    /**
     * Tests touches against the knife image's pixels when a bitmap is available. The scale ratios
     * are computed once, from the view's size at this moment.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun onCircleTouchListener() {

        isTouchInitialized = true
        val ivKnifeLayout = knifeBase()?.ivKnifeLayout
        val vectorDrawable = collision.getBitMapForVector(ivKnifeLayout?.drawable)
        if (ivKnifeLayout == null || vectorDrawable == null) {
            knifeBase()?.ivKnifeLayout?.setOnClickListener {
                onCircleTouchHandler(this@QuameRaFragment, it)
            }
        } else {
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


    private fun onResultRotten(fruitMap: FruitMap, x: Float) {
        // A rotten cut: both halves use rotten images. A missing bitmap ends the coroutine before
        // the cut is shown.
        playSound(soundViewModel, activity?.getString(R.string.sg_fruit_hunt_knife_cut_rotten_fruit))
        CoroutineScope(Dispatchers.Main).launch {
            val base = context ?: return@launch
            val left = FruitAssets.getCutFruitLeftRotten(base, fruitMap.fruitItem) ?: return@launch
            resultLeftCut(fruitMap, x, left)
            val right = FruitAssets.getCutFruitRightRotten(base, fruitMap.fruitItem) ?: return@launch
            resultRightCut(fruitMap, x, right)
            displayCutFruit(collidedFruitRight = false)
        }

        // 300 ms later the better-luck image appears, the wallet is refreshed and analytics
        // records the rotten hit.
        fhViewModel.viewModelScope.launch {
            delay(300)
            mBinding?.fhcResults?.tvErrorBetterLuck?.enlargeAppearPartial()
            perform(fhViewModel) {
                fhViewModel.walletInfo()
                bAnalyticsHelper?.fruitHitRotten(fhViewModel.uiKnifeAngle.value, fhViewModel.userBetAmount.value)
            }
        }
    }


    private fun onResultSuccess(fruitMap: FruitMap, x: Float, fhPlaceBetResponse: FHPlaceBetResponse) {
        playSound(soundViewModel, activity?.getString(R.string.sg_fruit_hunt_knife_cut_fruit))
        // A multiplier of exactly "0.5x" shows a rotten left half beside a normal right half. Any
        // other win shows two normal halves.
        if (fhPlaceBetResponse.multiplier == "0.5x") {
            // A half multiplier shows the left half as rotten
            CoroutineScope(Dispatchers.Main).launch {
                val base = context ?: return@launch
                val left = FruitAssets.getCutFruitLeftRotten(base, fruitMap.fruitItem) ?: return@launch
                resultLeftCut(fruitMap, x, left)
                val right = FruitAssets.getCutFruitRight(base, fruitMap.fruitItem) ?: return@launch
                resultRightCut(fruitMap, x, right)
                displayCutFruit(collidedFruitRight = true)
            }
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                val base = context ?: return@launch
                val cutLeft = FruitAssets.getCutFruitLeft(base, fruitMap.fruitItem) ?: return@launch
                resultLeftCut(fruitMap, x, cutLeft)
                val cutRight = FruitAssets.getCutFruitRight(base, fruitMap.fruitItem) ?: return@launch
                resultRightCut(fruitMap, x, cutRight)
                displayCutFruit(collidedFruitRight = true)
            }
        }
        // The success panel and fireflies follow through the view model's delayed call.
        fhViewModel.performAfterDelay {
            showSuccessResult(fhPlaceBetResponse)
        }
    }


    private fun onSocketMsgReceived(fruitItem: FruitItem) {
        // An empty or missing record list carries no fruit. It is only checked for the blocked
        // flag.
        if (fruitItem.topicRecordVO.isNullOrEmpty()) {
            if (fruitItem.isBlocked == true) {
                onGameBlocked()
            }
            return
        }
        // The first fruit to arrive while disabled brings the controls back.
        if (fhViewModel.isEnabled.value == false) {
            showButtons()
        }
        // Only the first record is used, and it must be a FruitRecord for the cast to succeed.
        doOnFruitReceived(fruitItem.topicRecordVO?.get(0) as FruitItem.FruitRecord)
    }


    private fun onUserValidCallback(fm: QuameRaFragment) {
        // Once the user is valid, the fruit socket is connected.
        fm.socketViewModel.connectStomp(true)
    }


    private fun onViewCreatedCallback(fragment: QuameRaFragment) {
        // Listeners are set up before the helpers.
        fragment.initResponseListeners()
        fragment.initHelpers()
    }


    // Shows up to 15 fireflies, one every 100 ms
    private fun popUpFlies() {
        // Each step launches a new coroutine after 100 ms, so 15 flies take about 1.5 s.
        // successGlowWorms sets the count back to 0 before the first step.
        fhViewModel.viewModelScope.launch {
            if (successFlies >= 15) return@launch
            delay(100)
            showFireFly()
            successFlies++
            popUpFlies()
        }
    }




    // fixed paths to move fruits in X-axis
    private fun populateFixedPaths() {
        // The slots are filled together, so a set last slot means all four are ready.
        if (fixedPaths[3] != null) return // This index would be most last index of array
        // Lanes 0 and 2 enter from the right and lanes 1 and 3 from the left. Their heights step
        // by 9.5% of the screen, from 21.5% to 50%, and each curve bends 21.5% of the screen above
        // its ends.
        fixedPaths[0] = getTrajectory(0f, 0.215f, true)
        fixedPaths[1] = getTrajectory(0.095f, 0.31f, false)
        fixedPaths[2] = getTrajectory(0.19f, 0.405f, true)
        fixedPaths[3] = getTrajectory(0.285f, 0.5f, false)
    }


    // builds the animator that moves a fruit along the given path and checks knife hits while it moves
    private fun prepareFruitMoverPath(map: FruitMap, view: ImageView, pathm: Path?): ObjectAnimator? {
        val path = pathm ?: return null
        val duration = map.time

        // ofFloat with the X and Y properties and a Path moves the view's absolute x and y along
        // the curve.
        val animator = ObjectAnimator.ofFloat(view, View.X, View.Y, path).apply {
            this.duration = duration
            addUpdateListener { _ ->
                if (fhViewModel.uiKnifeMode.value == KNIFE.FIRED) {
                    checkCollisions(view, map)
                }
            }
            doOnEnd {
                // A fruit that finishes its lane is hidden and dropped from fruitAnimators. Its
                // view stays in the knife area until that area is emptied.
                view.visibility = View.INVISIBLE
                fruitAnimators.remove(this)
            }
        }
        fruitAnimators.add(animator)
        return animator
    }


    // prepare fruit item to rotate clock/counter clock wise randomly
    private fun prepareFruitRotator(view: ImageView, duration: Long): ObjectAnimator {
        // Spins the fruit 720 to 1080 degrees in a random direction over the same time as its
        // path.
        return ObjectAnimator.ofFloat(view, View.ROTATION, 0f, randomClockwise()).apply {
            startDelay = 0L
            repeatCount = 0
            this.duration = duration
        }
    }


    // prepare environment to setup data
    private fun processFruitResponse(map: FruitMap?, response: FHPlaceBetResponse) {
        // Needs the collision point. Without it nothing is shown, and the round is left to the
        // other resets.
        if (map == null) return
        val x = map.colX ?: return
        val y = map.colY ?: return
        resultFruitPath = map.path

        showBlurLayer(x, y)
        showMultiplier(response.multiplier, x, y)

        // Any credited amount other than 0.0 that is not "Rotten" counts as a win. A null credited
        // amount also compares as not equal to 0.0.
        if (response.actualCreditedAmt != 0.0 && response.multiplier != "Rotten") {
            onResultSuccess(map, x, response)
        } else {
            onResultRotten(map, x)
        }

        // After 3 s the tint lifts and the halves fall. The end of the right half's fall then
        // calls resetKnifeMode.
        fhViewModel.performAfterDelayOnUI(3000L) {
            showOverlayOnFruits = false
            removeOverlayOnFruits()
            hideFruitCutFall()
        }
    }


    private fun randomClockwise() =
        (720..1080).random() * (if ((1..2).random() % 2 == 0) 1f else -1f)


    /**
     * 0.5 to 5.0 px in steps of 0.5.
     */
    private fun randomShiver() = (1..10).random() * 5f / 10f



    private fun remainingKnifeShadeDuration(): Long {
        // Finishes the 800 ms shade after a pause. For example, 400 ms played gives an elapsed 500
        // and leaves 300 ms. No record counts as 0 elapsed, and anything at 800 or more gets a
        // minimum of 100 ms.
        val elapsed = trailYElapsed ?: 0L
        val remaining = 800L - elapsed
        return if (remaining > 0) remaining else 100L
    }



    // clears the fruit tint and keeps at most 10 visible fruits in the list
    private fun removeOverlayOnFruits() {
        // Clearing runs in a Main-dispatcher coroutine. Trimming happens right away on the calling
        // thread.
        CoroutineScope(Dispatchers.Main).launch {
            visibleFruitList.forEachIndexed { _, imageView ->
                imageView.clearColorFilter()
            }
        }
        if(visibleFruitList.size > 10) {
            // The list is in creation order, so the newest 10 fruits are kept.
            val newItems = visibleFruitList.takeLast(10).toList()
            visibleFruitList.clear()
            visibleFruitList.addAll(newItems)
        }
    }

    private fun resetRoundPositions() {
        // Clearing this lets the next knife end detect a miss.
        collidedFruit = null

        mBinding?.fhcResults?.tvErrorMissed?.crossFadeHide(200L)
        addKnifeView()

        // perform below operations in background thread, enable interaction after a round
        doInBackground {
            val pausedForOnboarding = context?.let { pauseFBGForOnboarding(it) } ?: false
            if (fhViewModel.uiKnifeMode.value != KNIFE.FBG_BALANCE && !pausedForOnboarding) {
                enableFbg(false)
            }

            // A null balance counts as 0. For example, a bet of 50 against a balance of 20 with a
            // default of 10 resets the chip to the default and enables the slider. A balance of 5
            // instead reports code 3 to the view model, except in FBG mode.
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
        // x is the fruit's centre. Three quarters of the half's width lies left of it, plus half
        // the splash. For example, x 500, a width of 120 and a splash of 200 give 500 − 90 − 100 =
        // 310.
        val leftCutD = BitmapDrawable(resources, drawable)
        mBinding?.fhcResults?.ivCutLeft?.apply {
            rotation = 0f
            alpha = 1f
            setImageDrawable(leftCutD)
            layoutParams =
                FruitAssets.getFruitParamLeftCut(map.fruitItem, mFruitPercent)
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
            // The mirror of the left half. The same numbers give 500 − 30 + 100 = 570.
            this.x = (x) - layoutParams.width * 0.25f + splashSize / 2

        }
    }

    private fun resumeKnifeShadeMovement() {
        // The straight lane uses the vertical shade, and other lanes use the angled one, as in
        // startKnifeShadeMovement.
        val shade = if (fhViewModel.uiKnifeAngle.value == 0)
            knifeBase()?.ivTrailing
        else
            knifeBase()?.ivTrailAngle

        shade ?: return
        trailY = shade.animate().scaleY(1f).setDuration(remainingKnifeShadeDuration()).withEndAction {
            clearKnifeShade(shade)
        }
    }


    private fun rotateKnife(angle: Float) {
        knifeBase()?.ivKnife?.smoothRotate(angle)

        // The trail container takes the new angle at once while the knife rotates smoothly.
        knifeBase()?.trailingLineContainer?.rotation = angle
    }


    private fun secureBlurParent() {
        safeCall {
            val parentLayoutBinding = mBinding?.layBlurParent ?: return@safeCall
            val fragmentActivity = activity ?: return@safeCall
            // The blur view blurs layBlurParent with radius 2, updates automatically and is
            // clipped to its background's outline.
            mBinding?.blurBg?.apply {
                setupWith(parentLayoutBinding, RenderScriptBlur(fragmentActivity)).apply {
                    setBlurAutoUpdate(true)
                    setBlurRadius(2f)
                }
                outlineProvider = ViewOutlineProvider.BACKGROUND
                clipToOutline = true
            }
        }
    }


    /**
     * Every arrow first goes to endFrame. Then the chosen lane's arrow and target go to
     * startFrame. Angles outside -1 to 1 leave only the dimmed arrows.
     */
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


    private fun setPercentDimensions() {
        topHeight = mBinding?.fhcToolbar?.container?.height ?: 0
        // The width unit is rounded and kept at least 1 before it goes to the collision helper.
        collision.setup(fhViewModel, fit.unitW.roundToInt().coerceAtLeast(1))
        setupResultsUI()
        secureBlurParent()
        mBinding?.navigationView?.layoutParams?.width = (fit.width(260)).toInt()
        mBinding?.fhcBetFbg?.bgGiftBox?.layoutParams?.width = (fit.width(50)).toInt()
        mBinding?.fhcBetFbg?.bgGiftBox?.layoutParams?.height = (fit.width(50)).toInt()
    }


    private fun setupResultsUI() {
        mFruitPercent = min(fit.unitW, fit.unitH) * 0.95f
        splashSize = mBinding?.fhcResults?.viewSplash?.width ?: 0
        // repeatCount 1 plays the 15 s turn twice, so the wheel turns for 30 s.
        wheel1Rotation = ObjectAnimator.ofFloat(mBinding?.fhcResults?.ivWheel, View.ROTATION, 0f, 359f).apply {
            duration = 15000
            startDelay = 0
            repeatCount = 1
        }
        // These rotations are null until hideFruitCutFall first builds them, so on that first pass
        // these blocks do nothing.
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
        fallDownLeft.apply {
            duration = 800
        }
        fallDownRight.apply {
            duration = 800
        }
    }


    private fun showBlurLayer(mX: Float, mY: Float) {
        // Centres a square blur on the collision point. For example, a diameter of 500 at (600,
        // 900) places it at (350, 650).
        val diameter = (fit.width(250)).toInt()
        mBinding?.blurBg?.layoutParams = ViewGroup.LayoutParams(diameter, diameter)
        mBinding?.blurBg?.x = mX - (diameter / 2)
        mBinding?.blurBg?.y = mY - (diameter / 2)
    }


    private fun showButtons() {
        // Makes the controls usable for a new connection: firing is allowed, the knife and its
        // layout come back, and the connecting label is hidden.
        setFire(true)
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
            // The onboarding image is considered only while the progress meter is not visible.
            if (mBinding?.progressMeterComponent?.visibility != View.VISIBLE) {
                onBoardingImageVisibility(context)
            }
        }
        showSlider()
        fhViewModel.setEnabled(true)
    }


    private fun showCampaignToast() {
        var skipToastAsShownEarlier = false
        try {
            if (campaignCompletedToastShowTimeStamp != 0L) {
                val timeNow = System.currentTimeMillis()
                val campaignCompletedToastDisplayDuration = 30 * 1000 // 30 secs
                if (timeNow-campaignCompletedToastShowTimeStamp < campaignCompletedToastDisplayDuration)
                    skipToastAsShownEarlier = true // Toast is already shown earlier in last 30secs
            }
            // The stamp is renewed even when the toast is skipped. Completions that keep arriving
            // within 30 s of each other therefore stay silent.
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
                fhViewModel.viewModelScope.launch {
                    // The toast is hidden 2 s after it appears.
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
        // The error code depends on whether the game was enabled and on the network state. A null
        // network state takes the connected branch.
        if (fhViewModel.isEnabled.value) {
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
        // Fireflies use channel 0 and the fading success image, and appear in the results' firefly
        // layout.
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
            // The multiplier frame is a splash-sized square centred on the fruit's x. Lanes other
            // than 0 lift it by 5% of the screen height, for example 100 px on a 2000 px screen.
            it.layoutParams = ConstraintLayout.LayoutParams(splashSize, splashSize)
            it.x = maxFruitX - splashSize / 2
            it.y = if (resultFruitPath == 0) maxFruitY else (maxFruitY - (fit.mScreenHeight * 0.05).toInt())
        }
        mBinding?.fhcResults?.ivSplash?.let { splashView ->
            splashView.layoutParams = ViewGroup.LayoutParams(splashSize, splashSize)
            activity?.let {
                // The splash image is tinted in SRC_IN with the colour FruitAssets returns for the
                // multiplier.
                render(fhViewModel) {
                    Glide.with(it).load(R.drawable.fh_multiplier_image).into(splashView)
                }
                splashView.setColorFilter(
                    it.getColor(FruitAssets.getColor(multiplier)),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
        mBinding?.fhcResults?.tvMultiplier?.let {
            // "Rotten" shows CMS text at 16sp in the rotten colour. Other values show in white, at
            // 24sp when they contain a dot, such as "1.5x", and 36sp otherwise, such as "2x". A
            // null multiplier leaves the text unchanged.
            if (multiplier != null) {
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



    private fun showSuccessResult(betResult: FHPlaceBetResponse) {
        playSound(soundViewModel, activity?.getString(R.string.sg_fruit_hunt_round_win))
        val currencyDetail = betResult.currency?.let { CMSUpdate.getCurrencySymbol(it) }
        // The credited amount is shown with two decimals in VelraVioManager's locale, after the
        // currency symbol.
        val multiplier = String.format(VelraVioManager.locale, "%.2f", betResult.actualCreditedAmt)
        val currencyMultiplier = "$currencyDetail $multiplier"
        val atMultiplierText = "${getCmsText(R.string.fh_at_cms, R.string.fh_at)} ${betResult.multiplier}"
        render(fhViewModel) {
            mBinding?.fhcResults?.tvWonAmount?.text = currencyMultiplier
            mBinding?.fhcResults?.tvAtMultiplier?.text = atMultiplierText
            when {
                // Gift details appear only when a positive gift amount and a payout amount are
                // both present. Otherwise they are hidden but keep their space.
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
        // Starts the 15-firefly burst, refreshes the wallet and records the lane and the bet in
        // analytics.
        successGlowWorms()
        fhViewModel.walletInfo()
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
        // The straight lane uses the vertical trail and any other angle the slanted one. The shade
        // grows from 0 to full over 800 ms, the same time as the knife set.
        val trail = when (fhViewModel.uiKnifeAngle.value.toInt()) {
            0 -> knifeBase()?.ivTrailing
            else -> knifeBase()?.ivTrailAngle
        }
        if (trail == null) {
            return
        }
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
        successFlies = 0
        popUpFlies()
    }


    private fun vibrateFruit(fruit: ImageView, fruitObj: FruitMap) {

        // Collision point sits a quarter of the fruit height above its top, unless that is above the top limit
        val yJumbleCollision = fruit.y - fruit.layoutParams.height / 4

        fruitObj.colX = fruit.x + (fruit.layoutParams.width / 2)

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

        // A repeat count of -1 is ValueAnimator.INFINITE, so the shiver keeps running until the
        // fruit leaves the pond, which cancels this set below.
        translateAnimatorX.repeatCount = -1
        translateAnimatorY.repeatCount = -1
        translateAnimatorX.duration = 68
        translateAnimatorY.duration = 68
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(translateAnimatorX, translateAnimatorY)
        animatorSet.start()
        fruit.doOnDetach { animatorSet.cancel() }


    }



    fun viewKnifeCenter() {
        // The centre target's appear callback installs the knife touch listener the first time,
        // then recomputes the throw path and caches the knife's position.
        rotateKnife(0f)
        knifeBase()?.layoutKnifeCenter?.ivArrow?.crossFadeAppear()
        knifeBase()?.layoutKnifeCenter?.ivTarget?.crossFadeEnlargeAppear {
            if (!isTouchInitialized) {
                onCircleTouchListener()
            }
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
        // The knife tilts 22 degrees left. When the left target has appeared, only the throw path
        // is recomputed.
        rotateKnife(-22f)
        knifeBase()?.layoutKnifeLeft?.ivArrow?.crossFadeAppear()
        knifeBase()?.layoutKnifeLeft?.ivTarget?.crossFadeEnlargeAppear { doInBackground { initializeDegreeLine() } }
        knifeBase()?.layoutKnifeCenter?.ivArrow?.crossFadeDisable()
        knifeBase()?.layoutKnifeCenter?.ivTarget?.crossFadeEnlargeDisappear()
        knifeBase()?.layoutKnifeRight?.ivArrow?.crossFadeDisable()
        knifeBase()?.layoutKnifeRight?.ivTarget?.crossFadeEnlargeDisappear()
    }


    fun viewKnifeRight() {
        // The mirror of viewKnifeLeft, at 22 degrees.
        rotateKnife(22f)
        knifeBase()?.layoutKnifeRight?.ivArrow?.crossFadeAppear()
        knifeBase()?.layoutKnifeRight?.ivTarget?.crossFadeEnlargeAppear { doInBackground { initializeDegreeLine() } }
        knifeBase()?.layoutKnifeLeft?.ivArrow?.crossFadeDisable()
        knifeBase()?.layoutKnifeLeft?.ivTarget?.crossFadeEnlargeDisappear()
        knifeBase()?.layoutKnifeCenter?.ivArrow?.crossFadeDisable()
        knifeBase()?.layoutKnifeCenter?.ivTarget?.crossFadeEnlargeDisappear()
    }


    override fun hideButtons() {
        // Skipped entirely while the chat screen is open.
        if (!isChatActivityOpened()) {
            fruitPath = 0
            fhViewModel.setEnabled(false)
            resetFbgToastState()
            doOnUI {
                initMBindingUi()
            }
            doInBackground {
                setListenerToUpdateScrollValue()
            }
        }
    }


    override fun resetKnifeMode() {
        // Puts the knife back on the centre lane in a new idle state. hilightCenter then runs
        // viewKnifeCenter, which recomputes the throw path.
        doOnUI {
            fruitPath = 0
            fhViewModel.setUiKnifeAngle(0)
            fhViewModel.setUiKnifeAngle(0)
            fhViewModel.setUiKnifeMode(
                QuameRaKnifeUIModel(
                    0,
                    true,
                    0
                )
            )
            knifeBase()?.layoutKnifeLeft?.ivTarget?.visibility = View.INVISIBLE
            knifeBase()?.layoutKnifeRight?.ivTarget?.visibility = View.INVISIBLE
            knifeBase()?.layoutKnifeLeft?.ivArrow?.visibility = View.INVISIBLE
            knifeBase()?.layoutKnifeRight?.ivArrow?.visibility = View.INVISIBLE

            hilightCenter()
        }
    }


    override fun initiateGame() {
        // The order of steps: the connecting label shows, the controls hide, the data refresh is
        // flagged and the game starts. Campaign setup follows, and its errors are only printed.
        setShouldResume(false)
        mBinding?.fhcResults?.tvConnecting?.visibility = (View.VISIBLE)
        hideButtons()
        fhViewModel.setNeedsGameDataRefresh(true)

        startQuameRa()

        try {
            CampaignUIUtils.setupGamesCampaign(
                getViewLifecycleOwner(),
                campaignViewModel,
                gamesCampaignSocketViewModel
            )
            CampaignUIUtils.setCampaignButton(
                activity,
                getViewLifecycleOwner(),
                mBinding?.gamesCampaignProgress,
                campaignEndDialog,
                gamesCampaignSocketViewModel,
                campaignViewModel,
                progressBarAlignment = Alignment.CenterEnd,
                stackerCampaignInputs = StackerCampaignInputs(gameDetails),
                onCampaignTopicResponse = {
                },
                onClick = {
                    performCampaignShowAction()
                }
            )
            gamesCampaignSocketViewModel.connectGamesCampaignStomp()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun initUiClickActions() {
        // Arrows only choose a lane. Targets choose a lane and also throw.
        knifeBase()?.layoutKnifeLeft?.ivArrow?.setOnClickListener {
            onLeftArrowClick()
        }
        knifeBase()?.layoutKnifeCenter?.ivArrow?.setOnClickListener {
            onCenterArrowClick()
        }
        knifeBase()?.layoutKnifeRight?.ivArrow?.setOnClickListener {
            onRightArrowClick()
        }

        knifeBase()?.layoutKnifeLeft?.ivTarget?.setOnClickListener {
            onLeftTargetClick()
        }
        knifeBase()?.layoutKnifeCenter?.ivTarget?.setOnClickListener {
            onCenterTargetClick()
        }
        knifeBase()?.layoutKnifeRight?.ivTarget?.setOnClickListener {
            onRightTargetClick()
        }

        mBinding?.fhcToolbar?.ivHamburger?.setOnClickListener {
            onHamburgerClick()
        }
        mBinding?.fhcToolbar?.ivBack?.setOnClickListener {
            onBackClick()
        }
        mBinding?.tvAddMoney?.setOnClickListener {
            onAddMoneyClick()
        }
        // The collectors run only while the view is at least STARTED. collectLatest drops a
        // handler that is still running when a new value arrives.
        if (view != null) {
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                fhViewModel.uiKnifeMode.collectLatest {
                    initUiKnifeModeAction(it)
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                fhViewModel.uiKnifeAngle.collectLatest {
                    initUiKnifeAngleAction(it)
                }
            }
        }
    }


    /**
     * The enabled-state collector starts first. The slower setup runs through doInBackground, and
     * the chip slider is set up last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                fhViewModel.isEnabled.collectLatest {
                    initEnabledAction(it)
                }
            }
            try {
                activity?.let {
                    campaignEndDialog = CampaignEndDialog(
                        it,
                        campaignViewModel.getCampaignName() ?: "Ongoing"
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            doInBackground {
                onViewCreatedBackground()
            }
            setupBetChipSlider()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun clearUserConnection() {
        // Skipped while the chat screen is open. Otherwise the socket drops, the controls hide and
        // the user is marked not valid.
        if (!isChatActivityOpened()) {
            socketViewModel.disconnect()
            hideButtons()
            setUserValid(false)
        }
    }


    /**
     * Connections, droplets and fireflies are cleared before super.onDestroyView is called.
     */
    override fun onDestroyView() {
        try {
            clearUserConnection()
            waterDropletsDestroy()
            fireFliesDestroy()

            mBinding?.container?.removeAllViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroyView()
    }


    override fun onPause() {
        super.onPause()
        try {
            // Campaign observers are removed and the campaign socket is disconnected whenever the
            // fragment pauses.
            gamesCampaignSocketViewModel.observeGamesCampaignSocket().removeObservers(viewLifecycleOwner)
            gamesCampaignSocketViewModel.observeTopicGamesCampaign().removeObservers(viewLifecycleOwner)
            gamesCampaignSocketViewModel.disconnectGamesCampaign()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onUserValid() {
        // enabling hamburger again
        mBinding?.fhcToolbar?.ivHamburger?.alpha =
            1.0f
        fhViewModel.perform {
            // History and multiplier colours are cleared on every validation. Only a flagged
            // refresh clears the flag and runs initiateGame again.
            this.historyRecords = mutableListOf()


            setUIViewModel(null)
            setMultiplierColorsList(emptyList())
            if (needsGameDataRefresh()) {
                onEnded?.invoke()
                setNeedsGameDataRefresh(false)
                initiateGame()
            }
        }
    }


    override fun onFixedCoEfficientChanged(isFixed: Boolean) {
        fhViewModel.setFixedCoEff(isFixed)
    }


    // Removes the views held in the four ripple layouts.
    private fun waterDropletsDestroy() {
        mBinding?.fhcBase?.layRipple1?.removeAllViews()
        mBinding?.fhcBase?.layRipple2?.removeAllViews()
        mBinding?.fhcBase?.layRipple3?.removeAllViews()
        mBinding?.fhcBase?.layRipple4?.removeAllViews()
    }
    // region What the slices call and none of them holds

    /** The work of onViewCreated that can wait: the response listeners, the helpers, the gifts, the game. */
    private fun onViewCreatedBackground() {
        onViewCreatedCallback(this)
        initiateGamePromotions(this)
        // Each topic response updates the campaign flag and may show the completion toast.
        gamesCampaignSocketViewModel.observeTopicGamesCampaign().observe(viewLifecycleOwner) {
            initiateGameCampaign(this, it)
        }
        initiateGame()
    }

    override fun onUserValidated() = onUserValidCallback(this)

    /** The screen as it is before a game: no knife, fruit, chips or result. */
    private fun initMBindingUi() {
        hideButtonsViews(this)
        hideKnifeShadeAndMenu(this)
    }

    private fun hilightCenter() = viewKnifeCenter()

    /** The campaign button's panel opens over the game: the side menu and the knife's shade go. */
    private fun performCampaignShowAction() = hideKnifeShadeAndMenu(this)

    /**
     * Modes outside these four are ignored.
     */
    private fun initUiKnifeModeAction(mode: KNIFE) {
        when (mode) {
            KNIFE.IDLE -> knifeModeIdle()
            KNIFE.FIRED -> knifeModeFire()
            KNIFE.LOW_BALANCE -> knifeModeLowBalance()
            KNIFE.FBG_BALANCE -> knifeModeFbgBalance()
            else -> nil()
        }
    }

    /**
     * Angles other than -1, 0 and 1 are ignored.
     */
    private fun initUiKnifeAngleAction(angle: Int) {
        when (angle) {
            -1 -> viewKnifeLeft()
            0 -> viewKnifeCenter()
            1 -> viewKnifeRight()
            else -> nil()
        }
    }

    private suspend fun initEnabledAction(enabled: Boolean) = onKnifeStateChanged(enabled)

    private fun onLeftArrowClick() = onKnifeAngleTapped(-1)

    private fun onCenterArrowClick() = onKnifeAngleTapped(0)

    private fun onRightArrowClick() = onKnifeAngleTapped(1)

    /** A lane's target throws the knife down that lane (picking the lane first when it is another). */
    private fun onTargetClick(lane: Int) {
        // Tapping another lane's target changes the angle first. Tapping the chosen lane's target
        // just throws.
        if (fhViewModel.uiKnifeAngle.value != lane) onKnifeAngleTapped(lane)
        fireKnifeWithGPSPermission(activity)
    }

    private fun onLeftTargetClick() = onTargetClick(-1)

    private fun onCenterTargetClick() = onTargetClick(0)

    private fun onRightTargetClick() = onTargetClick(1)

    /** Once the cut halves have fallen, they are put away. */
    private fun hideFruitCutFallRoutine(): suspend CoroutineScope.() -> Unit = {
        delay(1_000)
        doOnUI {
            mBinding?.fhcResults?.ivCutLeft?.visibility = View.INVISIBLE
            mBinding?.fhcResults?.ivCutRight?.visibility = View.INVISIBLE
        }
    }

    /** The round is over when the cut halves have fallen: the knife is made ready again. */
    private fun fruitCutFallEndListener(): Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            // The listener removes itself, so it resets the knife once per fall.
            fallDownRight.removeListener(this)
            resetKnifeMode()
        }
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Runs on Dispatchers.Default from cacheKnifeXY.
     */
    private fun cacheKnifeFrame(ivKnife: AppCompatImageView) = collision.prepareKnifeCoordinates(ivKnife)

    /** Without the location permission the knife is not thrown; the player is told why. */
    private fun fireKnifeGpsFallback(context: GameMainActivity) = object : OnPermissionDeniedCallback {
        override fun onPermissionDenied(isNeverAskAgainChecked: Boolean) {
            context.showGPSPermissionDialog(false)
        }
    }

    // endregion
}

/** A fruit from the socket: its picture is loaded, then it is sent along its path. */
private suspend fun handleFruitReceived(fragment: QuameRaFragment, fruit: FruitItem.FruitRecord) {
    // Stops when the fragment has no activity or the fruit image can't be loaded. The bitmap is
    // wrapped with the fragment's resources.
    val activity = fragment.activity ?: return
    val bitmap = FruitAssets.getFruitImage(activity, fruit) ?: return
    fragment.moveFruitInTrajectories(fruit, BitmapDrawable(fragment.resources, bitmap), activity)
}

/** The pond's droplets fall again a while after the last one. */
private suspend fun onDropletViewAnimated(fragment: QuameRaFragment) {
    delay(4_000)
    // The isAdded check ends the droplet loop once the fragment is removed.
    if (fragment.isAdded) fragment.launchDroplets()
}
