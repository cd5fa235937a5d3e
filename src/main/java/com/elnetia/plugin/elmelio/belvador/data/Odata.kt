/*
 * Row types: a group header with its id, or one market group dict entry.
 */
package com.elnetia.plugin.elmelio.belvador.data

sealed class Odata {
    data class HeaderTitle(val headerName: String, val groupInfoId: String) : Odata()
    data class BelvaDorMenuData(val marketGroupDict: MarketGroupDict) : Odata()
}
