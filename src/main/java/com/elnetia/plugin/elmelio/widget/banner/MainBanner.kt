/*
 * A FrameLayout that pauses and resumes an auto-play controller supplied from outside, around each
 * touch gesture on the banner. The controller is attached through
 * setBannerAutoPlayControlListener, and until then touches simply pass through. setAutoPlayEnabled
 * gates both the pause call and the resume call.
 */
package com.elnetia.plugin.elmelio.widget.banner

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import banner.BannerAutoPlayController

class MainBanner : FrameLayout {

    /**
     * Stays null until a controller is attached, and while it is null the touch handling makes no
     * calls.
     */
    private var autoPlayControlListener: BannerAutoPlayController? = null
    private var autoPlayEnabled = true

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context,
            attributeSet, defStyleAttr)


    fun setAutoPlayEnabled(enabled: Boolean) {
        autoPlayEnabled = enabled
    }

    // Auto-play pauses while the banner is touched and resumes when the gesture ends.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                if (autoPlayEnabled)
                    autoPlayControlListener?.pauseAutoPlay()
            }
            // Every way a gesture can end triggers a resume, so a cancelled or outside touch does
            // not leave auto-play paused.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE, MotionEvent.ACTION_UP -> {
                if (autoPlayEnabled)
                    autoPlayControlListener?.resumeAutoPlay()
            }
        }
        // Events always continue to the base dispatch and its children, so pausing never consumes
        // the touch.
        return super.dispatchTouchEvent(ev)
    }

    fun setBannerAutoPlayControlListener(controlListener: BannerAutoPlayController) {
        autoPlayControlListener = controlListener
    }
}
