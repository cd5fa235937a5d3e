package com.velravio.quamera.utils.objects

import android.animation.ObjectAnimator
import com.velravio.quamera.network.models.FruitItem

/**
 * A fruit on screen: its record, the path (0..3) and time it crosses in, its spin and path
 * animators, and where the knife hit it.
 */
class FruitMap(val fruitItem: FruitItem.FruitRecord?) {
    var path: Int = 0
    var time: Long = 0L
    var rotator: ObjectAnimator? = null
    var pathMover: ObjectAnimator? = null
    var colX: Float? = null
    var colY: Float? = null
}
