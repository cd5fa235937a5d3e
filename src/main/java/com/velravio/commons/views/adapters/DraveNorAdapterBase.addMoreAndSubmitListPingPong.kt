/*
 * Passes a prebuilt row list to submitList unchanged, without mapping, trailing rows or a
 * dispatcher switch.
 */
package com.velravio.commons.views.adapters

internal fun DraveNorAdapterBase.addMoreAndSubmitListPingPong(items: List<DataItem>) {
    submitList(items)
}
