/*
 * Holds one shared compile-time Int constant for loading code.
 */
package com.velravio.common.ui.loading

object LoadingConst {
    const val LOADING_ANIMATION_PERIOD = 300
}
