package com.velravio.compose.lobbyv2.models

/** What a lobby section shows: its [uiStatus] and, once loaded, its [data]. */
data class UIState<out T>(
    val uiStatus: UIStatus,
    val data: T? = null,
) {
    companion object {
        fun <T> initialize(): UIState<T> = UIState(UIStatus.INITIALIZED)

        fun <T> loading(): UIState<T> = UIState(UIStatus.LOADING)

        fun <T> loaded(data: T): UIState<T> = UIState(UIStatus.LOADED, data)

        fun <T> error(): UIState<T> = UIState(UIStatus.ERROR)
    }
}
