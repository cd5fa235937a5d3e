/*
 * Turns each game's bet history into one RecyclerView list of DataItem rows and picks a view
 * holder class for each row type. Each addMoreAndSubmitList variant wraps one game's models on a
 * background coroutine, may append a single button row, and then submits the result on the main
 * thread. getItemViewType and onCreateViewHolder share one fixed number per row type, so the two
 * tables must change together. The button actions are lambdas stored by setViewMoreListener, which
 * must run before callViewMore or callArchiveViewMore.
 */
package com.velravio.commons.views.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.velravio.commons.views.adapters.viewholders.DraveNorArchiveMoreButtonViewHolder
import com.velravio.commons.views.adapters.viewholders.DraveNorMoreButtonViewHolder
import com.velravio.quamera.network.models.FHDraveNorItem
import com.velravio.quamera.views.dravenor.FHuntDraveNorItemViewHolder
import com.velravio.redblack.remote.models.DraveNorItem
import com.velravio.redblack.views.adapters.viewholders.DraveNorItemViewHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shared adapter for bet history lists across games. Rows are DataItem values: one game's bet
 * rows, optionally followed by a single MORE or ARCHIVE_MORE button row. DataItem equality and
 * change checks come from DraveNorTypeItemDiffCallback, which drives the animated list updates.
 */
abstract class DraveNorAdapterBase : ListAdapter<DataItem, RecyclerView.ViewHolder>(
    DraveNorTypeItemDiffCallback()
) {
    /**
     * Stays unset until setViewMoreListener runs. Because it is lateinit, reading it earlier
     * throws UninitializedPropertyAccessException, so callViewMore depends on that call order.
     */
    private lateinit var viewMoreListener: () -> Unit
    /**
     * Set together with viewMoreListener. If setViewMoreListener gets no second lambda, this holds
     * an empty lambda, so callArchiveViewMore then does nothing instead of throwing.
     */
    private lateinit var archiveViewMoreListener: () -> Unit

    /**
     * Forwards to the lambda stored by setViewMoreListener and keeps no state of its own.
     */
    fun callViewMore() {
        viewMoreListener()
    }

    /**
     * Forwards to the archive lambda and follows the same call-order rule as callViewMore.
     */
    fun callArchiveViewMore() {
        archiveViewMoreListener()
    }

    /**
     * Maps each row class to the number that onCreateViewHolder switches on. The numbers do not
     * follow branch order: crash-initiated rows get 13 and crash rows get 12. A row of any class
     * not listed gets -1, and onCreateViewHolder has no branch for -1, so it falls to the throwing
     * else.
     */
    override fun getItemViewType(position: Int): Int {
        // Reads the row from the list ListAdapter has most recently applied, not from a list still
        // being built in adapterScope.
        val item = getItem(position)
        return when (item) {
            is DataItem.MORE -> 0
            is DataItem.ARCHIVE_MORE -> 2
            is DataItem.DraveNorRedBlackTypeItem -> 1
            is DataItem.DraveNorEvenOddTypeItem -> 3
            is DataItem.DraveNorBottleTypeItem-> 4
            is DataItem.DraveNorHeroTypeItem-> 5
            is DataItem.DraveNorRushTypeItem-> 6
            is DataItem.FHDraveNorTypeItem -> 7
            is DataItem.DraveNorRalmeVanTypeItem-> 8
            is DataItem.DraveNorSoldeVoTypeItem-> 9
            is DataItem.DraveNorRocketTypeItem-> 10
            is DataItem.DraveNorPingPongTypeItem-> 11
            is DataItem.DraveNorCrashInitiatedTypeItem-> 13
            is DataItem.DraveNorCrashTypeItem-> 12
            else -> -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each branch number here mirrors getItemViewType. For example, a DraveNorRushTypeItem row
        // reports 6 and is inflated by the rush package's holder.
        return when (viewType) {
            0 ->
                DraveNorMoreButtonViewHolder.from(parent)
            // Type 1 is the red-black rows built by addMoreAndSubmitList, and it uses the imported
            // DraveNorItemViewHolder.
            1 -> DraveNorItemViewHolder.from(parent)

            2 ->
                DraveNorArchiveMoreButtonViewHolder.from(parent)

            // Several games name their holder DraveNorItemViewHolder, so each one is written with
            // its full package to keep them apart. The import covers only the red-black one.
            3 ->
                com.velravio.evenodd.views.adapter.viewholders.DraveNorItemViewHolder.from(parent)

            4 ->
                com.velravio.pelnobex.views.adapter.viewholders.DraveNorItemViewHolder.from(parent)

            5 ->
                com.velravio.sportyherov2.views.adapter.viewholder.DraveNorItemViewHolder.from(parent)

            6 ->
                com.velravio.rush.view.adapters.viewholders.DraveNorItemViewHolder.from(parent)

            // Type 7 is the FHDraveNorItem rows from addMoreAndSubmitListFH.
            7 ->
                FHuntDraveNorItemViewHolder.from(parent)

            8 ->
                com.velravio.ralmevan.views.adapters.viewholders.DraveNorItemViewHolder.from(parent)

            9 ->
                com.velravio.soldevo.view.viewholders.DraveNorItemViewHolder.from(parent)

            10 ->
                com.velravio.landenex.views.adapter.viewholder.DraveNorItemViewHolder.from(parent)

            11 ->
                com.velravio.pingpong.views.adapter.viewholder.DraveNorItemViewHolder.from(parent)

            // Types 12 and 13 must stay matched to the crash and crash-initiated branches of
            // getItemViewType, which list them in the reverse order.
            12 ->
                com.velravio.crash.components.DraveNorItemViewHolder.from(parent)

            13 ->
                com.velravio.crashInitiated.components.DraveNorItemViewHolder.from(parent)

            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    /**
     * Scope on Dispatchers.Default where every addMoreAndSubmitList variant maps its models into
     * rows before it switches to the main thread.
     */
    private val adapterScope = CoroutineScope(Dispatchers.Default)

    /**
     * Wraps each red-black item in DraveNorRedBlackTypeItem and appends at most one button row.
     * isViewMore is checked first, so with both flags true only MORE is added. Example: three
     * items with isViewMore false and isArchiveViewMore true give four rows, the last one
     * ARCHIVE_MORE. The call returns at once and the list is applied later.
     */
    fun addMoreAndSubmitList(draveNorItems: List<DraveNorItem>, isViewMore: Boolean, isArchiveViewMore: Boolean = false) {
        adapterScope.launch {
            // The isNotEmpty test means an empty input never gets a button, whatever the flags. An
            // empty input submits an empty list and so clears the rows on screen.
            val newList = if (draveNorItems.isNotEmpty() && isViewMore) {
                val items = draveNorItems.map { DataItem.DraveNorRedBlackTypeItem(it) }
                // plus returns a new list and leaves items unchanged.
                items.plus(listOf(DataItem.MORE))
            } else if (draveNorItems.isNotEmpty() && isArchiveViewMore) {
                val items = draveNorItems.map { DataItem.DraveNorRedBlackTypeItem(it) }
                items.plus(listOf(DataItem.ARCHIVE_MORE))
            } else {
                draveNorItems.map { DataItem.DraveNorRedBlackTypeItem(it) }
            }

            // submitList is called on the main thread, as ListAdapter expects. ListAdapter then
            // compares the new list with the previous one.
            withContext(Dispatchers.Main) {
                submitList(newList)
            }
        }
    }

    /**
     * Even-odd rows report view type 3. The button rules and threading are the same as in
     * addMoreAndSubmitList.
     */
    fun addMoreAndSubmitListEvenOdd(draveNorItems: List<com.velravio.evenodd.remote.models.DraveNorItem>, isViewMore: Boolean, isArchiveViewMore: Boolean = false) {
        adapterScope.launch {
            val newList = if (draveNorItems.isNotEmpty() && isViewMore) {
                val items = draveNorItems.map { DataItem.DraveNorEvenOddTypeItem(it) }
                items.plus(listOf(DataItem.MORE))
            } else if (draveNorItems.isNotEmpty() && isArchiveViewMore) {
                val items = draveNorItems.map { DataItem.DraveNorEvenOddTypeItem(it) }
                items.plus(listOf(DataItem.ARCHIVE_MORE))
            } else {
                draveNorItems.map { DataItem.DraveNorEvenOddTypeItem(it) }
            }

            withContext(Dispatchers.Main) {
                submitList(newList)
            }
        }
    }

    /**
     * Bottle rows wrap pelnobex models and report type 4, with the same button rules as
     * addMoreAndSubmitList.
     */
    fun addMoreAndSubmitListBottle(draveNorItems: List<com.velravio.pelnobex.remote.models.DraveNorItem>, isViewMore: Boolean, isArchiveViewMore: Boolean = false) {
        adapterScope.launch {
            val newList = if (draveNorItems.isNotEmpty() && isViewMore) {
                val items = draveNorItems.map { DataItem.DraveNorBottleTypeItem(it) }
                items.plus(listOf(DataItem.MORE))
            } else if (draveNorItems.isNotEmpty() && isArchiveViewMore) {
                val items = draveNorItems.map { DataItem.DraveNorBottleTypeItem(it) }
                items.plus(listOf(DataItem.ARCHIVE_MORE))
            } else {
                draveNorItems.map { DataItem.DraveNorBottleTypeItem(it) }
            }

            withContext(Dispatchers.Main) {
                submitList(newList)
            }
        }
    }

    /**
     * Hero rows wrap sportyherov2 models and report type 5. The same button rules apply.
     */
    fun addMoreAndSubmitListHero(draveNorItems: List<com.velravio.sportyherov2.remote.models.DraveNorItem>, isViewMore: Boolean, isArchiveViewMore: Boolean = false) {
        adapterScope.launch {
            val newList = if (draveNorItems.isNotEmpty() && isViewMore) {
                val items = draveNorItems.map { DataItem.DraveNorHeroTypeItem(it) }
                items.plus(listOf(DataItem.MORE))
            } else if (draveNorItems.isNotEmpty() && isArchiveViewMore) {
                val items = draveNorItems.map { DataItem.DraveNorHeroTypeItem(it) }
                items.plus(listOf(DataItem.ARCHIVE_MORE))
            } else {
                draveNorItems.map { DataItem.DraveNorHeroTypeItem(it) }
            }

            withContext(Dispatchers.Main) {
                submitList(newList)
            }
        }
    }

    /**
     * Rush rows report type 6. The same button rules apply.
     */
    fun addMoreAndSubmitListRush(draveNorItems: List<com.velravio.rush.model.response.DraveNorItem>, isViewMore: Boolean, isArchiveViewMore: Boolean = false) {
        adapterScope.launch {
            val newList = if (draveNorItems.isNotEmpty() && isViewMore) {
                val items = draveNorItems.map { DataItem.DraveNorRushTypeItem(it) }
                items.plus(listOf(DataItem.MORE))
            } else if (draveNorItems.isNotEmpty() && isArchiveViewMore) {
                val items = draveNorItems.map { DataItem.DraveNorRushTypeItem(it) }
                items.plus(listOf(DataItem.ARCHIVE_MORE))
            } else {
                draveNorItems.map { DataItem.DraveNorRushTypeItem(it) }
            }

            withContext(Dispatchers.Main) {
                submitList(newList)
            }
        }
    }

    /**
     * Same button rules as addMoreAndSubmitList, for FHDraveNorItem rows.
     */
    fun addMoreAndSubmitListFH(draveNorItems: List<FHDraveNorItem>, isViewMore: Boolean, isArchiveViewMore: Boolean = false) {
        // FH rows report type 7 and are inflated by FHuntDraveNorItemViewHolder.
        adapterScope.launch {
            val newList = if (draveNorItems.isNotEmpty() && isViewMore) {
                val items = draveNorItems.map { DataItem.FHDraveNorTypeItem(it) }
                items.plus(listOf(DataItem.MORE))
            } else if (draveNorItems.isNotEmpty() && isArchiveViewMore) {
                val items = draveNorItems.map { DataItem.FHDraveNorTypeItem(it) }
                items.plus(listOf(DataItem.ARCHIVE_MORE))
            } else {
                draveNorItems.map { DataItem.FHDraveNorTypeItem(it) }
            }

            withContext(Dispatchers.Main) {
                submitList(newList)
            }
        }
    }

    /**
     * RalmeVan rows report type 8. The same button rules apply.
     */
    fun addMoreAndSubmitListRalmeVan(draveNorItems: List<com.velravio.ralmevan.model.response.DraveNorItem>, isViewMore:Boolean, isArchiveViewMore: Boolean = false) {
        adapterScope.launch {
            val newList = if (draveNorItems.isNotEmpty() && isViewMore) {
                val items = draveNorItems.map { DataItem.DraveNorRalmeVanTypeItem(it) }
                items.plus(listOf(DataItem.MORE))
            } else if (draveNorItems.isNotEmpty() && isArchiveViewMore) {
                val items = draveNorItems.map { DataItem.DraveNorRalmeVanTypeItem(it) }
                items.plus(listOf(DataItem.ARCHIVE_MORE))
            } else {
                draveNorItems.map { DataItem.DraveNorRalmeVanTypeItem(it) }
            }

            withContext(Dispatchers.Main) {
                submitList(newList)
            }
        }
    }

    /**
     * Same button rules as addMoreAndSubmitList, for soldevo rows.
     */
    fun addMoreAndSubmitListSoldeVo(draveNorItems: List<com.velravio.soldevo.model.DraveNorItem>, isViewMore: Boolean, isArchiveViewMore: Boolean = false) {
        // Soldevo rows report type 9.
        adapterScope.launch {
            val newList = if (draveNorItems.isNotEmpty() && isViewMore) {
                val items = draveNorItems.map { DataItem.DraveNorSoldeVoTypeItem(it) }
                items.plus(listOf(DataItem.MORE))
            } else if (draveNorItems.isNotEmpty() && isArchiveViewMore) {
                val items = draveNorItems.map { DataItem.DraveNorSoldeVoTypeItem(it) }
                items.plus(listOf(DataItem.ARCHIVE_MORE))
            } else {
                draveNorItems.map { DataItem.DraveNorSoldeVoTypeItem(it) }
            }

            withContext(Dispatchers.Main) {
                submitList(newList)
            }
        }
    }

    /**
     * Rocket rows wrap landenex models, report type 10, and are inflated by the landenex holder.
     */
    fun addMoreAndSubmitListRocket(draveNorItems: List<com.velravio.landenex.model.response.DraveNorItem>, isViewMore: Boolean, isArchiveViewMore: Boolean = false) {
        adapterScope.launch {
            val newList = if (draveNorItems.isNotEmpty() && isViewMore) {
                val items = draveNorItems.map { DataItem.DraveNorRocketTypeItem(it) }
                items.plus(listOf(DataItem.MORE))
            } else if (draveNorItems.isNotEmpty() && isArchiveViewMore) {
                val items = draveNorItems.map { DataItem.DraveNorRocketTypeItem(it) }
                items.plus(listOf(DataItem.ARCHIVE_MORE))
            } else {
                draveNorItems.map { DataItem.DraveNorRocketTypeItem(it) }
            }

            withContext(Dispatchers.Main) {
                submitList(newList)
            }
        }
    }

    /**
     * Ping-pong rows report type 11. The same button rules apply.
     */
    fun addMoreAndSubmitListPingPong(draveNorItems: List<com.velravio.pingpong.remote.models.DraveNorItem>, isViewMore: Boolean, isArchiveViewMore: Boolean = false) {
        adapterScope.launch {
            val newList = if (draveNorItems.isNotEmpty() && isViewMore) {
                val items = draveNorItems.map { DataItem.DraveNorPingPongTypeItem(it) }
                items.plus(listOf(DataItem.MORE))
            } else if (draveNorItems.isNotEmpty() && isArchiveViewMore) {
                val items = draveNorItems.map { DataItem.DraveNorPingPongTypeItem(it) }
                items.plus(listOf(DataItem.ARCHIVE_MORE))
            } else {
                draveNorItems.map { DataItem.DraveNorPingPongTypeItem(it) }
            }

            withContext(Dispatchers.Main) {
                submitList(newList)
            }
        }
    }

    /**
     * Crash-initiated rows report 13, not 12. The same button rules apply.
     */
    fun addMoreAndSubmitListCrashInitiated(draveNorItems: List<com.velravio.crashInitiated.model.response.DraveNorItem>, isViewMore: Boolean, isArchiveViewMore: Boolean = false) {
        adapterScope.launch {
            val newList = if (draveNorItems.isNotEmpty() && isViewMore) {
                val items = draveNorItems.map { DataItem.DraveNorCrashInitiatedTypeItem(it) }
                items.plus(listOf(DataItem.MORE))
            } else if (draveNorItems.isNotEmpty() && isArchiveViewMore) {
                val items = draveNorItems.map { DataItem.DraveNorCrashInitiatedTypeItem(it) }
                items.plus(listOf(DataItem.ARCHIVE_MORE))
            } else {
                draveNorItems.map { DataItem.DraveNorCrashInitiatedTypeItem(it) }
            }

            withContext(Dispatchers.Main) {
                submitList(newList)
            }
        }
    }

    /**
     * Crash rows report 12 and are inflated by the crash components holder.
     */
    fun addMoreAndSubmitListCrash(draveNorItems: List<com.velravio.crash.remote.models.DraveNorItem>, isViewMore: Boolean, isArchiveViewMore: Boolean = false) {
        adapterScope.launch {
            val newList = if (draveNorItems.isNotEmpty() && isViewMore) {
                val items = draveNorItems.map { DataItem.DraveNorCrashTypeItem(it) }
                items.plus(listOf(DataItem.MORE))
            } else if (draveNorItems.isNotEmpty() && isArchiveViewMore) {
                val items = draveNorItems.map { DataItem.DraveNorCrashTypeItem(it) }
                items.plus(listOf(DataItem.ARCHIVE_MORE))
            } else {
                draveNorItems.map { DataItem.DraveNorCrashTypeItem(it) }
            }

            // As in every variant, only the submit runs on the main thread. The mapping above
            // stays on Dispatchers.Default.
            withContext(Dispatchers.Main) {
                submitList(newList)
            }
        }
    }

    /**
     * Stores both lambdas that callViewMore and callArchiveViewMore invoke. Calling it again
     * replaces both, and leaving out the second argument resets the archive action to a no-op.
     */
    fun setViewMoreListener(listenViewMore: () -> Unit, listenArchiveViewMore: () -> Unit = {}) {
        viewMoreListener = listenViewMore
        archiveViewMoreListener = listenArchiveViewMore
    }
}
