/*
 * Loading carries the current progress value; Loaded marks completion.
 */
package com.velravio.common.ui.loading

sealed interface LoadingState {

    data class Loading(val progress: Float) : LoadingState

    data object Loaded : LoadingState
}
