/*
 * Models loading as either in progress with a fraction or finished.
 */
package com.velravio.pelritix.loading

internal sealed interface LoadingState {

    data class Loading(val progress: Float) : LoadingState

    data object Loaded : LoadingState
}
