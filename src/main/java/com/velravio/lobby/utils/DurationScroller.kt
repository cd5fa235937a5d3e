/*
 * Stretches or shortens every scroll animation by a settable factor: startScroll scales the
 * duration it is given before passing it on to the standard Scroller.
 */
package com.velravio.lobby.utils

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

class DurationScroller : Scroller {
    private var scrollFactor = 1.0

    constructor(context: Context?) : super(context)

    constructor(context: Context?, interpolator: Interpolator?) : super(
        context,
        interpolator
    )

    fun setScrollDurationFactor(scrollFactor: Double) {
        this.scrollFactor = scrollFactor
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        // With a factor of 2.0, a 250 ms scroll runs for 500 ms; toInt drops any fraction.
        super.startScroll(startX, startY, dx, dy, (duration * scrollFactor).toInt())
    }
}
