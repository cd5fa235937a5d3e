/*
 * Shows a full-screen, non-cancelable dialog that lists records in a RecyclerView and loads them
 * page by page through two caller-supplied fetch callbacks, a regular one and an archive one. A
 * caller wires both callbacks, calls fullDialog so onCreate binds the views, then calls setAdapter
 * and callService. Each fetched page comes back through addMoreItems, which stores the paging
 * offset and size and advances the MoreRecordStatus state of both phases. It then pushes a
 * snapshot to the adapter along with whether each load-more control should show. The adapter's
 * load-more taps call fetchMore or fetchArchiveMore, which request the next page only while their
 * phase is SHOW.
 */
package com.velravio.landenex.component

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.models.DraveNorBase
import com.velravio.commons.models.enums.PagingFetchType
import com.velravio.commons.views.adapters.DraveNorAdapterBase
import com.velravio.landenex.model.response.DraveNorItem
import com.velravio.landenex.views.adapter.PRDraveNorAdapter

/**
 * Pages are requested as (offset, count) pairs of 15, and the first request starts at offset 0
 * because currentOffset begins at -15.
 */
class SGDraveNorLandeNex(activity: Activity, game: String) : Dialog(activity) {

    lateinit var container: RelativeLayout
    private lateinit var closeButton: FloatingActionButton
    private var loader: RelativeLayout? = null
    private var noRecord: LinearLayoutCompat? = null
    lateinit var recyclerView: RecyclerView

    //textViews...
    lateinit var time: TextView
    lateinit var stake: TextView
    lateinit var status: TextView
    private lateinit var noRecordText: TextView
    lateinit var rocket: TextView

    private var gameName = ""

    /**
     * Holds every item added by setAdapter or addMoreItems, and its size drives the archive-phase
     * checks.
     */
    private val itemsList = mutableListOf<DraveNorBase>()
    /**
     * Holds only items from addMoreItems, and a copy of this list is what the adapter receives.
     */
    private val reDraveNorList = mutableListOf<DraveNorItem>()

    private lateinit var draveNorFetchManager: (Int,Int) -> Unit
    private var totalItemToFetch = 15
    private var currentOffset = -15
    private var moreSize = 0
    /**
     * Tracks the regular view-more phase, and once it is COMPLETE, paging moves to the archive
     * callback.
     */
    private var addMore: MoreRecordStatus = MoreRecordStatus.NOTHING

    private lateinit var draveNorArchiveFetchManager: (Int,Int) -> Unit
    private var addArchiveMore: MoreRecordStatus = MoreRecordStatus.NOTHING
    var isObserverRegistered = false

    init {
        gameName = game
        // Back presses and outside taps do not close the dialog, so it closes only through the
        // close button, which also resets paging state.
        this.setCancelable(false)
    }
    private fun onCloseClick(view: View?) {
        clearItems()
        dismiss()
    }

    private fun fetchArchiveMore() {
        if (addArchiveMore == MoreRecordStatus.SHOW) {
            // The next request starts right after the stored page, so an offset of 15 with a size
            // of 15 gives (30, 15).
            draveNorArchiveFetchManager.invoke(currentOffset+totalItemToFetch,totalItemToFetch)
        }
    }

    private fun fetchMore() {
        if (addMore == MoreRecordStatus.SHOW) {
            draveNorFetchManager.invoke(currentOffset+totalItemToFetch,totalItemToFetch)
        }
    }

    private fun setAddMoreArchiveMoreState(type: PagingFetchType, nextItems: Int = 0) {
        // A regular page shorter than 15 ends the regular phase, while a full page keeps view-more
        // shown.
        if (type == PagingFetchType.VIEW_MORE) {
            if (addMore == MoreRecordStatus.NOTHING || addMore == MoreRecordStatus.SHOW) {
                addMore = if (nextItems < 15) {
                    MoreRecordStatus.COMPLETE
                } else {
                    MoreRecordStatus.SHOW
                }
                moreSize = itemsList.size
            }
        }

        if (type == PagingFetchType.ARCHIVE_MORE) {
            // An archive page that arrives while the regular phase is still open closes that phase
            // and sets the archive phase from the page size, and with a size of 15 the offset
            // becomes 0.
            if (addMore == MoreRecordStatus.NOTHING || addMore == MoreRecordStatus.SHOW) {
                addMore = MoreRecordStatus.COMPLETE
                addArchiveMore = if (nextItems < 15) {
                    MoreRecordStatus.COMPLETE
                } else {
                    MoreRecordStatus.SHOW
                }
                moreSize = itemsList.size - totalItemToFetch
                currentOffset = totalItemToFetch - 15
                totalItemToFetch = 15
            }
        }

        // Once the regular phase is done, the archive phase ends when the accumulated count is not
        // a multiple of 15 or the page was empty, so 30 items give SHOW and 38 give COMPLETE.
        if (addMore == MoreRecordStatus.COMPLETE && addArchiveMore == MoreRecordStatus.SHOW) {
            addArchiveMore =
                if (itemsList.size % 15 != 0 || nextItems == 0) {
                    MoreRecordStatus.COMPLETE
                } else {
                    MoreRecordStatus.SHOW
                }
        }

        // The first time the regular phase completes (for example, after a regular page of 8), the
        // offset returns to -15 so the first archive request is (0, 15), and the archive control
        // is turned on.
        if (addMore == MoreRecordStatus.COMPLETE && addArchiveMore == MoreRecordStatus.NOTHING) {
            currentOffset = -15
            totalItemToFetch = 15
            addArchiveMore = MoreRecordStatus.SHOW
        }
    }

    fun setAdapter(items: List<DraveNorItem>?, adapter: DraveNorAdapterBase): SGDraveNorLandeNex {
        // Needs onCreate to have run, since recyclerView is bound there, so call it after
        // fullDialog.
        recyclerView.layoutManager = LinearLayoutManager(context)
        if (items != null)
            // These items go only into itemsList and are not sent to the adapter here.
            itemsList.addAll(items)
        // The first callback serves the regular view-more control and the second serves the
        // archive one.
        adapter.setViewMoreListener({ fetchMore()},{fetchArchiveMore()})
        recyclerView.adapter = adapter
        return this
    }

    private fun setListener() {
        closeButton.setOnClickListener {
            onCloseClick(it)
        }
    }

    // Add items to list
    @SuppressLint("NotifyDataSetChanged")
    fun addMoreItems(list: ArrayList<DraveNorItem>?,
                     currentOffset: Int,
                     totalItemToFetch: Int,
                     pagingFetchType: PagingFetchType) {
        if (list != null) {
            itemsList.addAll(list)
            reDraveNorList.addAll(list)
        }
        this.currentOffset = currentOffset
        this.totalItemToFetch = totalItemToFetch
        // A null list counts as zero items, which can complete the archive phase.
        setAddMoreArchiveMoreState(pagingFetchType, list?.size ?: 0)
        // This cast requires the adapter given to setAdapter to be a PRDraveNorAdapter. The
        // adapter gets a snapshot copy together with the flags that decide whether the view-more
        // and archive-more controls are shown.
        if (list != null) {
            (recyclerView.adapter as PRDraveNorAdapter).addMoreAndSubmitListRocket(reDraveNorList.toList(),addMore == MoreRecordStatus.SHOW,addArchiveMore == MoreRecordStatus.SHOW)
        }
    }

    fun setDraveNorFetchRequest(draveNorFetch: (Int,Int) -> Unit): SGDraveNorLandeNex {
        draveNorFetchManager = draveNorFetch
        return this
    }

    fun setDraveNorArchiveFetchRequest(draveNorFetch: (Int,Int) -> Unit): SGDraveNorLandeNex {
        draveNorArchiveFetchManager = draveNorFetch
        return this
    }

    fun callService(): SGDraveNorLandeNex {
        // Requires setDraveNorFetchRequest to have been called first, otherwise the lateinit
        // access throws.
        draveNorFetchManager.invoke(currentOffset+totalItemToFetch,totalItemToFetch)
        return this
    }

    fun setLoading(isLoading: Boolean){
        // Loading is only shown for the first fetch (currentOffset still negative)
        if (loader != null && currentOffset < 0)
            // After the switch to archive paging the offset is -15 again, so the loader also
            // appears for the first archive fetch until the next addMoreItems.
            loader?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    fun setNoRecords( isShowNoRecords: Boolean){
        noRecord?.visibility = if (isShowNoRecords) View.VISIBLE else View.GONE
        // The list stays visible whether or not the empty message shows.
        recyclerView.visibility = View.VISIBLE
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearItems() {
        itemsList.clear()
        reDraveNorList.clear()
        // Restores the initial state so a later callService starts again at offset 0.
        addMore = MoreRecordStatus.NOTHING
        addArchiveMore = MoreRecordStatus.NOTHING
        currentOffset = -15
        totalItemToFetch = 15
        if (recyclerView.adapter != null)
            recyclerView.adapter?.notifyDataSetChanged()
    }

    fun fullDialog(): SGDraveNorLandeNex {
        val params = if (window != null) window?.attributes else null
        if (params != null) {
            params.gravity = Gravity.CENTER
        }
        if (params != null) {
            // Clears only the blur flag and leaves the other window flags as they are.
            params.flags = params.flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv()
        }
        if (window != null && params != null) {
            window?.attributes = params
        }
        window?.setBackgroundDrawableResource(R.color.dialog_bg_color)
        // show() triggers onCreate, which binds the views that setAdapter and the other setters
        // need.
        show()
        // Set after show() so the full-screen size applies once the content view is in place.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.pr_bet_history)
        closeButton = requireViewById<FloatingActionButton>(R.id.bet_history_close)
        // loader and noRecord are looked up with findViewById and may stay null, while the other
        // views must exist or requireViewById throws.
        loader = findViewById(R.id.loading_data)
        status = requireViewById<TextView>(R.id.status_header)
        stake = requireViewById<TextView>(R.id.stake_header)
        time = requireViewById<TextView>(R.id.time_header)
        noRecordText = requireViewById<TextView>(R.id.no_record_text)
        container = requireViewById<RelativeLayout>(R.id.dravenor_container_list_layer)
        noRecord = findViewById(R.id.no_record_found)
        recyclerView = requireViewById<RecyclerView>(R.id.dravenor_container_list)
        rocket = requireViewById<TextView>(R.id.rocket)
        CMSUpdate.updateTextView(arrayOf(time, stake, status, noRecordText, rocket).toMutableList(), null)
        setListener()
    }

    /**
     * NOTHING means a phase has not started, SHOW means more pages can be requested, and COMPLETE
     * means the phase has ended.
     */
    enum class MoreRecordStatus {
        NOTHING,
        SHOW,
        COMPLETE
    }
}
