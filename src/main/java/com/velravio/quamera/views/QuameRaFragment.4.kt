package com.velravio.quamera.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Path
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import com.velravio.aggregator.R
import com.velravio.quamera.network.GameAnalytics
import com.velravio.quamera.utils.crossFadeHide
import com.velravio.quamera.utils.getParamOf
import com.velravio.quamera.utils.render
import com.velravio.quamera.utils.safeCall
import kotlinx.coroutines.launch

class QuameRaFragment : QuameRaBase() {
    private var glowLayout: ConstraintLayout? = null
    internal var leftRotation: ObjectAnimator? = null
    internal var rightRotation: ObjectAnimator? = null
    internal val fruitAnimators = arrayListOf<ObjectAnimator>()
    private var fallDownLeft = AnimatorSet()
    private var fallDownRight = AnimatorSet()
    private val translateY = View.TRANSLATION_Y.name
    private val translateX = View.TRANSLATION_X.name

    /**
     * Builds a quadratic arc between two points at the same height (y times screen height),
     * bending toward controlY times screen height at mid-screen; starting and ending beyond the
     * screen edges keeps the arc off-screen at both ends.
     */
    private fun getTrajectory(controlY: Float, y: Float, fromRight: Boolean): Path {
        val path = Path()
        if (fromRight) {
            // Starts 20 width units past the right edge and ends 80 units past the left edge; the
            // left-to-right branch mirrors these two offsets.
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
            // Returns null from the whole function for a finishing or destroyed activity, so
            // callers must accept a null view; a null activity also yields null through the safe
            // calls below.
            it.takeIf { it.isFinishing || it.isDestroyed }?.run { return null }
            AppCompatImageView(it)
        }
        val displayWidth = fit.mScreenWidth.toFloat()
        val displayHeight = fit.mScreenHeight.toFloat()
        if (glow) {
            popupView?.setImageResource(R.drawable.fh_glow_worm)
            // Only the glow variant gets an image and layout params; the other variant keeps
            // default params until its parent assigns some.
            popupView?.layoutParams = getParamOf(8, 8, fit.width(1))
        }
        popupView?.id = View.generateViewId()
        popupView?.x = getRandomX(displayWidth)
        popupView?.y = getRandomY(displayHeight)
        if(glow) {
            popupView?.let {
                animateGlow(
                    view = it,
                    index,
                    duration = (10000..30000).random().toLong(),
                    from = (8..20).random() * 0.1f,
                    to = (1..10).random() * 0.1f,
                    fromXFactor = getRandomX(displayWidth),
                    toXFactor = getRandomX(displayWidth),
                    fromYFactor = getRandomX(displayWidth),
                    fromX = getRandomY(displayHeight),
                    fromY = getRandomY(displayHeight),
                    toY = getRandomY(displayHeight)
                )
            }
        } else  {
            popupView?.let {
                animateYoYo(view = it)
            }
        }

        return popupView
    }

    companion object {

        /**
         * Kept in the companion object, so every member is reached through the passed fragment
         * instead of implicit this.
         */
        private fun hideButtonsViews(quameRaFragment: QuameRaFragment) {
            quameRaFragment.knifeBase()?.ivKnifeLayout?.visibility = View.GONE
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
            // Cancelling can call back into listeners, so failures are contained here; the list is
            // cleared after, whether cancellation succeeded or not.
            safeCall {
                cancelFruitAnimators(quameRaFragment)
            }
            quameRaFragment.fruitAnimators.clear()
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
                // Listeners are removed before cancel so that end or cancel callbacks do not fire
                // while the screen is being torn down.
                it.removeAllListeners()
                it.cancel()
            }
        }

        private fun hideKnifeShadeAndMenu(quameRaFragment: QuameRaFragment) {
            quameRaFragment.hideKnifeShade()
            quameRaFragment.resetFbgToastState()
            quameRaFragment.closeSideMenu()
        }

        private fun startFruitCutFall(quameRaFragment: QuameRaFragment) {
            quameRaFragment.fallDownLeft.start()
            quameRaFragment.fallDownRight.start()
            // The coroutine runs in the view model scope, so it can outlive the fragment's view;
            // the mBinding accesses stay null-safe for that reason.
            quameRaFragment.fhViewModel.viewModelScope.launch(block = quameRaFragment.hideFruitCutFallRoutine())
            quameRaFragment.mBinding?.blurBg?.visibility = View.GONE
            quameRaFragment.mBinding?.fhcResults?.tvErrorBetterLuck?.crossFadeHide()
            quameRaFragment.mBinding?.fhcResults?.multiplierSvgContainer?.crossFadeHide()
            // The end listener is added after start; it still receives the end of this run. Each
            // call adds one more listener to the same AnimatorSet field.
            quameRaFragment.fallDownRight.addListener(quameRaFragment.fruitCutFallEndListener())
            quameRaFragment.hideSuccessUi()
        }

        private fun hideKnifeTrails(quameRaFragment: QuameRaFragment) {
            quameRaFragment.knifeBase()?.ivTrailing?.visibility = View.INVISIBLE
            quameRaFragment.knifeBase()?.ivTrailAngle?.visibility = View.INVISIBLE
        }
    }

    @Suppress("SpellCheckingInspection")
    private fun hideFruitCutFall() {
        mBinding?.fhcResults?.ivCutLeft?.let {
            // playTogether adds to sets kept in fields, so repeated calls pile more child
            // animations into the same set.
            fallDownLeft.playTogether(
                ObjectAnimator.ofFloat(it, translateX, it.x, it.x - fit.mScreenWidth * 0.11f),
                ObjectAnimator.ofFloat(it, translateY, it.y, fit.mScreenHeight * 1.25f),
            )
            // Left half spins counter-clockwise by 320 to 640 degrees; the right half mirrors this
            // with a positive angle. These rotators are only stored here, not started.
            leftRotation = ObjectAnimator.ofFloat(it, View.ROTATION, 0f, ((320..640).random() * -1f))
        }
        mBinding?.fhcResults?.ivCutRight?.let {
            fallDownRight.playTogether(
                ObjectAnimator.ofFloat(it, translateX, it.x, it.x + fit.mScreenWidth * 0.11f),
                ObjectAnimator.ofFloat(it, translateY, it.y, fit.mScreenHeight.toFloat()),
            )
            rightRotation = ObjectAnimator.ofFloat(it, View.ROTATION, 0f, ((320..640).random() * 1f))
        }
        render(fhViewModel) { startFruitCutFall(this) }
    }

    private fun hideKnifeShade() {
        doOnUI {
            hideKnifeTrails(this)
        }
    }

    private fun hideSuccessUi() {
        mBinding?.fhcResults?.layFireFlies?.removeAllViews()
        mBinding?.fhcBase?.viewSuccessBg?.visibility = View.GONE
        mBinding?.fhcResults?.ivWheel?.visibility = View.GONE
        mBinding?.fhcResults?.lySuccessTexts?.visibility = View.GONE
        mBinding?.fhcResults?.giftRoundDetail?.visibility = View.GONE
    }

    private var isGlowWormsShown = false

    private fun initGlowWorms() {
        // One-shot guard: glow worms are built once per fragment instance, even if this runs
        // again.
        if (isGlowWormsShown) return
        isGlowWormsShown = true
        val w = fit.mScreenWidth
        // The glow layer fills the bottom third; for example, a 1920 px tall screen gives h = 640
        // and y = 1280.
        val h = fit.mScreenHeight / 3
        // No layout is made for a finishing activity; glowLayout then stays null or keeps an
        // earlier value, and the setup below is skipped through null-safe calls.
        activity?.takeIf { !it.isFinishing }?.let {
            glowLayout = ConstraintLayout(it)
        }
        glowLayout?.layoutParams = ConstraintLayout.LayoutParams(w, h)
        glowLayout?.id = View.generateViewId()
        glowLayout?.x = 0f
        glowLayout?.y = (fit.mScreenHeight - h).toFloat()
        gameGlowWorms()
    }

    private fun initHelpers() {
        bAnalyticsHelper = GameAnalytics(gameDetails?.name)
        setupFbgDialog()
    }
}
