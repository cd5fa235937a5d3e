/*
 * Holds the sampling period, in milliseconds, that loadingFlow uses for progress.
 */
package com.velravio.pelritix.loading

internal object LoadingConst {

    const val LOADING_ANIMATION_PERIOD = 300
}
