package com.elnetia.plugin.elmelio.data

/** The lists whose quick markets the back end sets, by their block code. */
enum class BelvaDorSpotEnum(private val blockCode: String) {
    MAIN_PAGE_LIVE_EVENTS("mainPageLiveEvents"),
    LIVE_PAGE_LIVE_EVENTS("livePageLiveEvents");

    fun getBlockCode(): String = blockCode
}
