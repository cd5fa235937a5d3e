/*
 * Either loading with a float progress, or the finished Loaded state.
 */
package com.velravio.commons.components.loading

sealed interface LoadingState {
    data class Loading(val progress: Float) : LoadingState
    data object Loaded : LoadingState
}
