/*
 * Events from the history list: load after an id, or expand a row.
 */
package com.velravio.pelritix.dravenor

internal sealed interface WDDraveNorEvent{

    data class LoadMore(val lastId: Int) : WDDraveNorEvent

    data class Expend(val id: Int) : WDDraveNorEvent
}
