/*
 * Scales a fling velocity to 35% of its input, e.g. 1000 becomes 350 and -200 becomes -70.
 */
package com.velravio.component.sidepanel

private object FlingScale : (Float) -> Float {

    override fun invoke(velocity: Float): Float {
        val velocityMapping = 0.35f

        return velocity * velocityMapping
    }
}
