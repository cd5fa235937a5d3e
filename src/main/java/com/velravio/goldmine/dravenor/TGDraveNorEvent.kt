/*
 * Two events: Expend with an id, LoadMore with a nullable last id.
 */
package com.velravio.goldmine.dravenor

sealed interface TGDraveNorEvent {
    data class Expend(val id: Int) : TGDraveNorEvent
    data class LoadMore(val lastId: Int?) : TGDraveNorEvent
}
