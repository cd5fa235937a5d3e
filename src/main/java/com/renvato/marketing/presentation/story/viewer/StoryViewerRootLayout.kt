/*
 * Acts as a nested-scrolling parent that turns a child's leftover touch scrolling into a damped
 * drag of the scrolling target, either downward or sideways. While the drag is active, scrolling
 * back the other way retracts the offset before the child scrolls. When the nested scroll stops
 * after the finger has lifted, it either emits a dismiss event on `gestureEvent` or springs the
 * target back. The touch flag, the locked direction and both offsets are shared across these
 * callbacks and reset at each touch-type stop.
 */
package com.renvato.marketing.presentation.story.viewer

import android.content.Context
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * 故事查看器根布局
 *
 * 接收嵌套滚动，跟随手指拖动内容视图，
 * 并通过 [gestureEvent] 发出触摸与滑动关闭事件
 */
class StoryViewerRootLayout @JvmOverloads constructor(
    context: Context,
    attrs: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NestedScrollingParent3 {

    /**
     * Keeps the axes accepted in `onNestedScrollAccepted` so `getNestedScrollAxes` can report
     * them.
     */
    private val nestedScrollHelper = NestedScrollingParentHelper(this)

    /**
     * One slot of extra buffer lets `tryEmit` succeed without suspending when a collector is slow.
     * If that slot is full, `tryEmit` returns false and the event is dropped; with no collectors,
     * the event is simply discarded.
     */
    private val gestureChannel = MutableSharedFlow<GestureEvent>(extraBufferCapacity = 1)
    val gestureEvent = gestureChannel.asSharedFlow()

    private var touchActive = false
    private var scrollDirection = ScrollDirection.None
    /**
     * `verticalOffset` is only ever zero or positive (a downward pull), capped at 30% of the
     * height. `horizontalOffset` is signed and clamped to ±33% of the width.
     */
    private var verticalOffset = 0f
    private var horizontalOffset = 0f

    private val overshootInterpolator = OvershootInterpolator(1.5f)

    override fun dispatchTouchEvent(ev: android.view.MotionEvent): Boolean {
        when (ev.actionMasked) {
            android.view.MotionEvent.ACTION_DOWN -> {
                touchActive = true
                gestureChannel.tryEmit(GestureEvent.TouchDown)
            }
            android.view.MotionEvent.ACTION_UP,
            android.view.MotionEvent.ACTION_CANCEL -> {
                // This guard emits `TouchUp` only once per gesture, even if UP is followed by
                // CANCEL.
                if (touchActive) {
                    touchActive = false
                    gestureChannel.tryEmit(GestureEvent.TouchUp)
                }
            }
        }
        // `touchActive` is cleared before the children get the UP event, so a child that stops its
        // nested scroll while handling UP finds `touchActive` already false in
        // `onStopNestedScroll`.
        return super.dispatchTouchEvent(ev)
    }

    override fun getNestedScrollAxes(): Int = nestedScrollHelper.nestedScrollAxes

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return when (type) {
            // Only touch scrolls on either axis are accepted; non-touch (fling) scrolls are
            // refused, so flings never move the target.
            ViewCompat.TYPE_TOUCH -> (axes and ViewCompat.SCROLL_AXIS_VERTICAL) != 0 ||
                    (axes and ViewCompat.SCROLL_AXIS_HORIZONTAL) != 0
            else -> false
        }
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        nestedScrollHelper.onNestedScrollAccepted(child, target, axes, type)
        // Stops a spring-back that may still be running on the target, so it does not fight the
        // new drag.
        target.animate().cancel()
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return false
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onNestedPreScroll(
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        if (type != ViewCompat.TYPE_TOUCH) return

        // A positive `dy` while pulled down retracts the pull before the child scrolls. For
        // example, with an offset of 50 and a `dy` of 80, this consumes 50, leaves the offset at
        // 0, and passes 30 to the child.
        if (dy > 0 && verticalOffset > 0) {
            consumed[1] = Math.min(dy, verticalOffset.toInt())
            verticalOffset -= consumed[1]
            applyVerticalOffset(target)
        }
        // The offset grows opposite to `dx`, so a `dx` with the same sign as the offset shrinks
        // it. For example, with an offset of -40 and a `dx` of -25, this consumes -25 and leaves
        // -15.
        if (dx != 0 && horizontalOffset != 0f && (dx > 0) == (horizontalOffset > 0)) {
            val absDelta = kotlin.math.abs(dx)
            val absOffset = kotlin.math.abs(horizontalOffset).toInt()
            val consumedDx = Math.min(absDelta, absOffset)
            consumed[0] = if (dx > 0) consumedDx else -consumedDx
            horizontalOffset -= consumed[0]
            applyHorizontalOffset(target)
        }
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        if (type != ViewCompat.TYPE_TOUCH) return

        // A negative leftover `dy` means the child could not scroll further up. All of it is
        // reported as consumed and turned into a downward pull; for a height of 2000 the pull is
        // capped at 600.
        if (dyUnconsumed < 0) {
            consumed[1] += dyUnconsumed
            verticalOffset = (verticalOffset + kotlin.math.abs(dyUnconsumed))
                .coerceAtMost(height * 0.3f)
            // The first axis to move locks the direction. The other offset can still change, but
            // the release decision reads only the locked axis.
            if (scrollDirection == ScrollDirection.None) {
                scrollDirection = ScrollDirection.Vertical
            }
            applyVerticalOffset(target)
        }
        if (dxUnconsumed != 0) {
            consumed[0] += dxUnconsumed
            // For a width of 1000, the offset stays within ±330, which shows as at most ±247.5 of
            // translation.
            horizontalOffset = (horizontalOffset - dxUnconsumed)
                .coerceIn(-width * 0.33f, width * 0.33f)
            if (scrollDirection == ScrollDirection.None) {
                scrollDirection = ScrollDirection.Horizontal
            }
            applyHorizontalOffset(target)
        }
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        // The older overload forwards to the newer one with a scratch array whose consumed values
        // are ignored.
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, IntArray(2))
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        nestedScrollHelper.onStopNestedScroll(target, type)
        if (type == ViewCompat.TYPE_TOUCH) {
            // `handleRelease` has to run before the reset below, because it reads the direction
            // and both offsets.
            if (!touchActive) handleRelease(target)
            scrollDirection = ScrollDirection.None
            verticalOffset = 0f
            horizontalOffset = 0f
        }
    }

    private fun handleRelease(view: View) {
        when (scrollDirection) {
            ScrollDirection.Vertical -> {
                // For a height of 2000, a pull of 400 or more (out of at most 600) emits the
                // dismiss event and leaves the target where it is; anything less springs it back.
                val threshold = height * 0.2f
                if (verticalOffset >= threshold) {
                    gestureChannel.tryEmit(GestureEvent.VerticalDismiss)
                } else {
                    animateBack(view)
                }
            }
            ScrollDirection.Horizontal -> {
                // For a width of 1000, an offset of 200 or more either way (out of at most ±330)
                // counts as a dismiss.
                val threshold = width * 0.2f
                if (kotlin.math.abs(horizontalOffset) >= threshold) {
                    gestureChannel.tryEmit(GestureEvent.HorizontalDismiss)
                } else {
                    animateBack(view)
                }
            }
            ScrollDirection.None -> {}
        }
    }

    /**
     * Returns both translations to 0 over 300 ms, briefly passing 0 because of the overshoot.
     */
    private fun animateBack(view: View) {
        view.animate()
            .translationX(0f)
            .translationY(0f)
            .setDuration(300)
            .setInterpolator(overshootInterpolator)
            .start()
    }

    private fun applyHorizontalOffset(view: View) {
        // Applying only 75% of the offset makes the target move less than the finger.
        view.translationX = horizontalOffset * 0.75f
    }

    private fun applyVerticalOffset(view: View) {
        view.translationY = verticalOffset * 0.75f
    }

    /**
     * `None` means no unconsumed scroll has locked an axis yet, so release does nothing.
     */
    private enum class ScrollDirection {
        None, Vertical, Horizontal
    }

    companion object
}
