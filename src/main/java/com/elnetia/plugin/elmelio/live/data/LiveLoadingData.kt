/*
 * Live list item for a loading slot of a given LiveLoadingType.
 */
package com.elnetia.plugin.elmelio.live.data


data class LiveLoadingData(
    override val viewType: LiveViewType,
    val loadingType: LiveLoadingType
) : AlnoNiaData
