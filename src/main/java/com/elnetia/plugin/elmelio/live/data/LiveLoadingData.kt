package com.elnetia.plugin.elmelio.live.data

import `in`.LiveLoadingType
import `in`.LiveViewType

/**
 * A placeholder row whose loadingType picks the loading variant shown.
 */
data class LiveLoadingData(
    override val viewType: LiveViewType,
    val loadingType: LiveLoadingType
) : AlnoNiaData
