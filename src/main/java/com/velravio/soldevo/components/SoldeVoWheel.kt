package com.velravio.soldevo.components

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.utils.AmountFormat
import com.velravio.sglibrary.databinding.SgSoldeVoWheelBinding
import com.velravio.soldevo.model.response.SoldeVoPlaceBetResponse
import com.velravio.soldevo.util.SoldeVoConstants
import com.velravio.soldevo.view.WheelAnimationState

/**
 * Spin-to-win's wheel. [startSpinningWheel] turns it (the listener hears "START"); once the bet's answer is set
 * ([setPlaceBetApiResponse]) it slows down to the drawn pocket (SoldeVoConstants.getWheelAngleBy), shows the pocket
 * and whether the bet won, and reports "END" to the wheel listener and [WheelAnimationState.RESULT] to the end listener.
 */
class SoldeVoWheel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val binding = SgSoldeVoWheelBinding.inflate(LayoutInflater.from(context), this, true)

    private var wheelListener: (String) -> Unit = {}
    private var animationEndListener: (WheelAnimationState) -> Unit = {}
    private var spinning = false
    private var response: SoldeVoPlaceBetResponse? = null
    private var turning: ValueAnimator? = null

    init {
        resetWheel()
    }

    fun setWheelAnimationListener(listener: (String) -> Unit) {
        wheelListener = listener
    }

    fun setAnimationEndListener(listener: (WheelAnimationState) -> Unit) {
        animationEndListener = listener
    }

    fun setWheelSpinning(spinning: Boolean) {
        this.spinning = spinning
        if (!spinning) turning?.cancel()
    }

    fun isWheelSpinning(): Boolean = spinning

    /** The wheel's texts from the game's CMS (its pictures are set by the fragment). */
    fun loadWheelCmsData() {
        CMSUpdate.updateTextView(listOf(binding.loseText1, binding.loseText2), null)
    }

    /** Back to the start: no result shown, the wheel at rest. */
    fun resetWheel() {
        turning?.cancel()
        turning = null
        spinning = false
        response = null
        binding.wheel.rotation = 0f
        binding.youWinLayout.visibility = View.GONE
        binding.youLoseLayout.visibility = View.GONE
        binding.tvHouseDraw.text = ""
    }

    /** Starts a spin (when the answer is already in, it goes straight to the drawn pocket). */
    fun spinWheel() = startSpinningWheel()

    fun startSpinningWheel() {
        if (spinning) return
        spinning = true
        wheelListener("START")
        if (response != null) {
            stopAtResult()
            return
        }
        turning = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 900
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { binding.wheel.rotation = it.animatedValue as Float }
            start()
        }
    }

    /** The bet's answer: the wheel stops at its drawn pocket. */
    fun setPlaceBetApiResponse(response: SoldeVoPlaceBetResponse?) {
        this.response = response
        if (spinning) stopAtResult()
    }

    private fun stopAtResult() {
        val drawn = response?.houseDraw
        turning?.cancel()
        turning = null
        val target = 3 * 360f + SoldeVoConstants.getWheelAngleBy(drawn?.number)
        ObjectAnimator.ofFloat(binding.wheel, View.ROTATION, binding.wheel.rotation % 360f, target).apply {
            duration = 1500
            interpolator = DecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = showResult()
            })
            start()
        }
    }

    private fun showResult() {
        spinning = false
        val bet = response
        binding.tvHouseDraw.text = bet?.houseDraw?.number?.toString().orEmpty()
        if (bet?.winStatus == true) {
            binding.tvWinAmountNormal.text = AmountFormat.amountDisplay(bet.totalPayout)
            binding.youWinLayout.visibility = View.VISIBLE
        } else {
            binding.youLoseLayout.visibility = View.VISIBLE
        }
        wheelListener("END")
        animationEndListener(WheelAnimationState.RESULT)
    }
}
