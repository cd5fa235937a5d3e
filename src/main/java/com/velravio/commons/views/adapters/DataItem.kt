/*
 * Wraps item models from several separate modules in one sealed hierarchy, so callers can handle
 * them as a single type and branch over every variant exhaustively with when. Each data class
 * variant copies its wrapped item's id into the shared id property, while the two objects are
 * fixed entries that carry no item.
 */
package com.velravio.commons.views.adapters

import com.velravio.quamera.network.models.FHDraveNorItem
import com.velravio.pelnobex.remote.models.DraveNorItem

sealed class DataItem {
    /**
     * Every override must resolve to Long, so each wrapped model has to expose a Long id for these
     * classes to compile.
     */
    abstract val id: Long

    /**
     * Generated equals compares the wrapped item through its own equals, so two entries with the
     * same id can still be unequal.
     */
    data class DraveNorSoldeVoTypeItem(val draveNorItem : com.velravio.soldevo.model.DraveNorItem) : DataItem() {
        override val id = draveNorItem.id
    }

    data class DraveNorCrashTypeItem(val draveNorItem : com.velravio.crash.remote.models.DraveNorItem) : DataItem() {
        override val id = draveNorItem.id
    }

    data class DraveNorBottleTypeItem(val draveNorItem : DraveNorItem) : DataItem() {
        override val id = draveNorItem.id
    }

    data class DraveNorEvenOddTypeItem(val draveNorItem : com.velravio.evenodd.remote.models.DraveNorItem) : DataItem() {
        override val id = draveNorItem.id
    }
    data class DraveNorRedBlackTypeItem(val draveNorItem : com.velravio.redblack.remote.models.DraveNorItem) : DataItem() {
        override val id = draveNorItem.id
    }

    data class DraveNorPingPongTypeItem(val draveNorItem : com.velravio.pingpong.remote.models.DraveNorItem) : DataItem() {
        override val id = draveNorItem.id
    }

    data class DraveNorRushTypeItem(val draveNorItem : com.velravio.rush.model.response.DraveNorItem) : DataItem() {
        override val id = draveNorItem.id
    }

    data class DraveNorHeroTypeItem(val draveNorItem : com.velravio.sportyherov2.remote.models.DraveNorItem) : DataItem() {
        override val id = draveNorItem.id
    }
    data class FHDraveNorTypeItem(val draveNorItem : FHDraveNorItem) : DataItem() {
        override val id = draveNorItem.id
    }

    data class DraveNorRalmeVanTypeItem(val draveNorItem : com.velravio.ralmevan.model.response.DraveNorItem) : DataItem() {
        override val id = draveNorItem.id
    }

    data class DraveNorRocketTypeItem(val draveNorItem : com.velravio.landenex.model.response.DraveNorItem) : DataItem() {
        override val id = draveNorItem.id
    }

    data class DraveNorCrashInitiatedTypeItem(val draveNorItem : com.velravio.crashInitiated.model.response.DraveNorItem) : DataItem() {
        override val id = draveNorItem.id
    }

    /**
     * Fixed at one below ARCHIVE_MORE, keeping the two objects' ids distinct; a wrapped item whose
     * id were Long.MAX_VALUE - 1 would share this id.
     */
    object MORE : DataItem() {
        override val id = Long.MAX_VALUE - 1
    }

    object ARCHIVE_MORE : DataItem() {
        override val id = Long.MAX_VALUE
    }
}
