package com.elnetia.plugin.elmelio.live.data

/**
 * The kind of row in the live list (see [AlnoNiaData]).
 */
enum class LiveViewType {
    TOURNAMENT,
    EVENT,
    LOADING
}
