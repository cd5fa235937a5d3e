/*
 * Draws a card face under a scratch-off layer; ScratchoffController erases the layer under the
 * finger, and single taps are replayed to it as moves. The first intercepted touch marks the card
 * as scratched, tells the listener, and fades in a shimmer border. If autoRevealTime is set, it
 * also starts a lifecycle coroutine that fades the layer out and reports the reveal after that
 * delay. Reaching the 80% threshold cancels that coroutine and reports the reveal unless the
 * coroutine already has, since both paths share revealJob and the revealed flag. Detaching
 * destroys the controller and cancels any pending reveal.
 */
package com.elnetia.android.royalty.claimreward

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.renvato.app.android.R
import com.elreria.scratchoff.ScratchoffController
import com.elreria.scratchoff.paths.ScratchPathPoint
import databinding.ScratchableCardBinding
import com.dorrimex.android.common.extensions.hide
import com.dorrimex.android.common.extensions.show
import e8.DimenUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScratchableCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): FrameLayout(context, attrs, defStyleAttr), ScratchoffController.ThresholdChangedListener {

    private val binding = ScratchableCardBinding.inflate(LayoutInflater.from(context), this)

    private val fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
    /**
     * Removes the layer on the timed reveal over 1.5 seconds; the layer is hidden only when the
     * fade ends.
     */
    private val fadeOutAnimation = AlphaAnimation(1f, 0f).apply { duration = 1500 }

    // A single tap is fed to the scratch controller as a move so that it scratches too
    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        // The obtained copy is changed, so the event the gesture detector received stays as it
        // was.
        override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
            val event = MotionEvent.obtain(motionEvent).apply {
                action = MotionEvent.ACTION_MOVE
            }
            val points = ScratchPathPoint.fromMotionEvent(event)
            binding.layoutScratchable.scratchoffController.addPaths(points)
            return false
        }
    }
    private val gestureDetector = GestureDetectorCompat(context, gestureListener)

    /**
     * Set on the first touch while the card is scratchable; after that, touches pass straight
     * through without restarting the shimmer or the timer.
     */
    var scratched = false
    private var revealed = false
    private var revealJob: Job? = null

    var listener: ScratchListener? = null
    /**
     * Delay in milliseconds before the automatic reveal; -1 turns it off.
     */
    var autoRevealTime: Long = -1
    /**
     * While false, every touch is swallowed, so the layer cannot be scratched; init turns it on.
     */
    var scratchable = false

    init {
        val scCtrl = binding.layoutScratchable.scratchoffController
        // A 16dp touch radius; the card counts as revealed once 80% of it is scratched.
        scCtrl.setTouchRadiusPx(DimenUtils.dpToPx(context, 16))
        scCtrl.setThresholdCompletionPercent(0.8f)
        scCtrl.setThresholdChangedListener(this)
        scCtrl.attach()
        // The observer only copies the touch stream into the gesture detector and returns false
        // each time.
        scCtrl.setTouchObserver { _, event ->
            gestureDetector.onTouchEvent(event)
            false
        }
        scratchable = true
    }

    interface ScratchListener {
        fun onScratchStarted()
        fun onRevealed()
    }

    sealed interface CardContent {
        data class NumberCard(val value: Float): CardContent {
            override fun toString(): String = "Number(value=$value)"
        }

        object AngelCard : CardContent

        companion object {
            // "999" marks the angel card; anything else is a multiplier value
            fun parse(value: String): CardContent {
                // For example, "999" gives AngelCard, "2.5" gives NumberCard(2.5), and "abc" gives
                // NumberCard(1.0).
                return if (value == "999") AngelCard
                else NumberCard(value.toFloatOrNull() ?: 1f)
            }
        }
    }

    /**
     * A number below 1 gets the silver background and 1 or more gets gold, so 0.5 is silver and
     * 1.0 is gold; the angel card hands -1 to the face with its own background.
     */
    fun setCardContent(cardContent: CardContent) {
        when (cardContent) {
            is CardContent.NumberCard -> {
                binding.cardFace.apply {
                    setValue(cardContent.value)
                    if (cardContent.value < 1) {
                        setBackgroundResource(R.drawable.bg_card_silver)
                    } else {
                        setBackgroundResource(R.drawable.bg_card_gold)
                    }
                }
            }
            CardContent.AngelCard -> {
                binding.cardFace.apply {
                    setValue(-1f)
                    setBackgroundResource(R.drawable.bg_card_angel)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Height follows width at a ratio of 90 to 64, so 320 px wide gives 450 px tall; the mode
        // of both incoming specs is ignored.
        val height = width * 90f / 64f
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height.toInt(), MeasureSpec.EXACTLY),
        )
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (scratched) return super.onInterceptTouchEvent(ev)
        // Swallow touches while the card may not be scratched
        if (!scratchable) return true

        scratched = true
        listener?.onScratchStarted()

        if (autoRevealTime != -1L) {
            // The coroutine runs in the scope of the view tree's lifecycle owner; with no owner,
            // no job starts and only the threshold callback can report the reveal.
            revealJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                delay(autoRevealTime)
                // This flag stops the controller's threshold callback from reporting the reveal a
                // second time.
                revealed = true
                fadeScratchLayout(visible = true)
                listener?.onRevealed()
            }
        }

        fadeInAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationStart(animation: Animation?) {
                // The border is made visible as the fade-in starts, so it appears together with
                // the animation.
                binding.shimmerCardBorder.show()
            }
        })
        binding.shimmerCardBorder.startAnimation(fadeInAnimation)

        // The parent's default result is returned, so this touch also reaches the scratch layer
        // beneath.
        return super.onInterceptTouchEvent(ev)
    }

    override fun onScratchPercentChanged(
        scratchoffController: ScratchoffController?,
        scratchedPercent: Float
    ) {}

    override fun onScratchThresholdReached(scratchoffController: ScratchoffController?) {
        // Cancelled first, so a pending timed reveal cannot fire after the user has scratched past
        // the threshold.
        revealJob?.cancel()
        if (revealed) return
        listener?.onRevealed()
    }

    /**
     * With visible true, the layer fades out and is then hidden; with false, it is hidden at once.
     */
    fun fadeScratchLayout(visible: Boolean = true) {
        if (!visible) {
            binding.layoutScratchable.hide()
            return
        }
        fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                binding.layoutScratchable.hide()
            }
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationStart(animation: Animation?) {}
        })
        binding.layoutScratchable.startAnimation(fadeOutAnimation)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Also cancels the reveal coroutine, so it cannot fade or report on a view that has been
        // detached.
        binding.layoutScratchable.scratchoffController.onDestroy()
        revealJob?.cancel()
    }
}
