package com.velravio.quamera.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.gson.Gson
import com.velravio.commons.viewmodels.GamesCampaignSocketViewModel
import com.velravio.compose.campaign.CampaignEndDialog
import com.velravio.compose.campaign.CampaignViewModel
import com.velravio.quamera.utils.bounceReAppear
import com.velravio.quamera.viewmodels.QuameRaSocketViewModel
import com.velravio.quamera.views.collisions.FHuntCollisionHelper
import com.velravio.lobby.remote.models.GameDetails

class QuameRaFragment : QuameRaBase() {

    companion object {
        /**
         * gameDetails is assigned straight onto the new instance rather than passed through
         * arguments.
         */
        fun newInstance(gameDetails: GameDetails): QuameRaFragment {
            val fragment = QuameRaFragment()
            fragment.gameDetails = gameDetails
            return fragment
        }
    }

    private var campaignCompletedToastShowTimeStamp: Long = 0L
    private var campaignEndDialog: CampaignEndDialog? = null
    private var collidedFruit: ImageView? = null
    private var degreeX = 0f
    private var degreeY = 0f
    private var fruitPath = 0
    private var glowChannel2 = false
    private var glowLayout: ConstraintLayout? = null
    private var isAnimationsSet: Boolean = false
    private var isCampaignUser = false
    private var isDropletShown = false
    private var isGlowWormsShown = false
    private var isLowBalance = false
    private var isTouchInitialized = false
    private var knifeX = 0f
    private var knifeY = 0f
    private var leftRotation: ObjectAnimator? = null
    private var resultFruitPath = 0
    private var rightRotation: ObjectAnimator? = null
    private var showOverlayOnFruits = false
    private var splashSize = 0
    private var successFlies = 0
    private var topHeight = 0
    private var trailY: ViewPropertyAnimator? = null
    private var trailYElapsed: Long? = null
    private var wheel1Rotation: ObjectAnimator? = null

    private val socketViewModel: QuameRaSocketViewModel by viewModels()
    private val gamesCampaignSocketViewModel: GamesCampaignSocketViewModel by activityViewModels()
    private val campaignViewModel: CampaignViewModel by activityViewModels()

    private val gson = Gson()
    private val translateY = "translationY"
    private val translateX = "translationX"
    private var visibleFruitList = mutableListOf<ImageView>()
    private var fixedPaths = arrayOfNulls<Path?>(4)
    private var canFire = true
    private val fruitAnimators: ArrayList<ObjectAnimator> = arrayListOf()
    private val collision = FHuntCollisionHelper()
    private val knifeAnimator = AnimatorSet()
    private var mFruitPercent = 1f
    private var fallDownLeft = AnimatorSet()
    private var fallDownRight = AnimatorSet()
    private var glowChannel1 = true

    private fun addKnifeView() {
        knifeBase()?.knifeContainer?.let { knifeContainer ->
            knifeBase()?.knifeContainer?.z = 0f
            // Adds the container only when it isn't already a child, so repeated calls never
            // attach it twice.
            if (knifeBase()?.lyKnifeArea?.indexOfChild(knifeContainer) == -1) {
                knifeBase()?.lyKnifeArea?.addView(knifeContainer)
            }
        }
        // A knifeX of 0 is read as no saved position, so the knife is simply shown. Otherwise it
        // is put back at the saved coordinates and bounced in.
        if (knifeX == 0f) {
            knifeBase()?.ivKnife?.visibility = View.VISIBLE
        } else {
            knifeBase()?.ivKnife?.x = knifeX
            knifeBase()?.ivKnife?.y = knifeY
            knifeBase()?.ivKnife?.bounceReAppear(knifeBase()?.knifeContainer)
        }
    }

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
                // Sets the starting tint before start(), so the first frame already shows
                // fromValue's alpha and not the untinted fruit.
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
                    override fun onAnimationStart(p0: Animator) {}
                    override fun onAnimationEnd(p0: Animator) {
                        // The tint is kept after the fade only while showOverlayOnFruits is set;
                        // otherwise the fruit returns to its normal colours.
                        if (!showOverlayOnFruits)
                            fruitView.clearColorFilter()
                    }
                    override fun onAnimationCancel(p0: Animator) {}
                    override fun onAnimationRepeat(p0: Animator) {}
                })
                start()
            }
        }
    }

    private fun addOverlayOnFruits(
        fruitView: ImageView? = null
    ) {
        // Dims every visible fruit except the given one, starting from 0.2 alpha. With a null
        // argument, every fruit is dimmed.
        visibleFruitList.forEach {
            if (it != fruitView)
                addOverlayOnFruit(it, 0.2f)
        }
    }

    private fun adjustBorderCutting(
        draggableFrame: ConstraintLayout,
        tvErrorBetterLuck: AppCompatImageView,
        tvErrorBetterLuck1: AppCompatImageView,
        isSuccessful: Boolean
    ) {
        try {
            var height: Float

            height = draggableFrame.y + draggableFrame.layoutParams.height / 2
            // Centres the label vertically on the frame's midpoint using the bitmap's pixel
            // height. For example, a frame at y=400 with height 200 and a 60px bitmap gives 500 -
            // 30 = 470. This cast throws if the drawable isn't a BitmapDrawable, and the catch
            // below then skips all later adjustments.
            tvErrorBetterLuck.y = height - ((tvErrorBetterLuck.drawable as BitmapDrawable).bitmap.height * 0.5f)
            height = (draggableFrame.y + draggableFrame.layoutParams.height / 2)
            tvErrorBetterLuck1.y = height - ((tvErrorBetterLuck1.drawable as BitmapDrawable).bitmap.height * 0.5f)

            // A frame pushed past the left edge pins the multiplier at x=0. The first label then
            // hangs half off-screen, and the second sits right of it with a 20 * mFruitPercent
            // gap.
            if (draggableFrame.x < 0f) {
                mBinding?.fhcResults?.multiplierSvgContainer?.x = 0f
                tvErrorBetterLuck.x = 0 - (tvErrorBetterLuck.layoutParams.width / 2f)
                tvErrorBetterLuck1.x = (tvErrorBetterLuck.x + tvErrorBetterLuck.layoutParams.width + 20 * mFruitPercent)
                // Places the multiplier half a frame height above the frame's top.
                mBinding?.fhcResults?.multiplierSvgContainer?.y = draggableFrame.y - (draggableFrame.layoutParams.height / 2)
            } else {
                // Negative value means the frame's right edge passes the screen width. That side
                // is mirrored: the second label is half off the right edge, and the first sits
                // left of it with the same scaled gap.
                val value = fit.mScreenWidth - (draggableFrame.x + draggableFrame.layoutParams.width)
                if (value < 0f) {
                    mBinding?.fhcResults?.multiplierSvgContainer?.x = fit.mScreenWidth.toFloat() - (draggableFrame.layoutParams.width)
                    tvErrorBetterLuck1.x = fit.mScreenWidth - (tvErrorBetterLuck1.layoutParams.width / 2f)
                    tvErrorBetterLuck.x =
                        (tvErrorBetterLuck1.x - 20 * mFruitPercent - (tvErrorBetterLuck.layoutParams.width))
                    mBinding?.fhcResults?.multiplierSvgContainer?.y = draggableFrame.y - (draggableFrame.layoutParams.height / 2)
                }
            }

            val viewHeight = if (isSuccessful) {
                mBinding?.fhcResults?.lySuccessTexts?.y ?: 0f
            } else {
                mBinding?.fhcResults?.tvErrorBetterLuck?.y ?: 0f
            }
            // Only fruit path 3 is pulled up. The gap is the result text's y minus the cut frame's
            // bottom edge. When that text's y is 0 (missing binding or view), a fixed -50 is used,
            // so the frame always moves up by 50px.
            if (resultFruitPath == 3) {
                // Pull the cut result up so it doesn't overlap the result text
                val edge =
                    if (viewHeight == 0f) -50f else viewHeight - (draggableFrame.y + draggableFrame.height)
                // Negative edge means the frame's bottom is below the text top. Frame, left half
                // and right half all move up by the same amount, so the cut pieces stay lined up
                // with each other.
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

            // Keeps the blurred background from rising above topHeight.
            if ((mBinding?.blurBg?.y ?: 0f) < topHeight) {
                mBinding?.blurBg?.y =
                    topHeight.toFloat()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
