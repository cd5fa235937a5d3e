package com.elnetia.plugin.elmelio.live.data

/**
 * Which loading variant a [LiveLoadingData] row shows.
 */
enum class LiveLoadingType {
    LOADING,
    EMPTY,
    ERROR
}
