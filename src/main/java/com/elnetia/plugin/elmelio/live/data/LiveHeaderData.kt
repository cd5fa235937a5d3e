/*
 * Header display state for the live list, with specifier filter inputs.
 */
package com.elnetia.plugin.elmelio.live.data

import wn.OnSpecifierActionListener
import yn.SpecifierFilterData

/**
 * Only isLoadingOrEmpty defaults to true; the filter data and the nullable listener have no
 * default, so callers must pass them.
 */
data class LiveHeaderData(
    val isStreamOnly: Boolean = false,
    val showNoStreamHint: Boolean = false,
    val isAllCollapsed: Boolean = false,
    val showMarketOnly: Boolean = false,
    val isLoadingOrEmpty: Boolean = true,
    val specifierFilterData: SpecifierFilterData,
    val onSpecifierActionListener: OnSpecifierActionListener?
)
