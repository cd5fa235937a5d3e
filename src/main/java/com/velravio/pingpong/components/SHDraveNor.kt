/*
 * A full-screen dialog that cannot be cancelled and shows paged history items in a RecyclerView,
 * fetching pages through two caller-supplied callbacks, one for the regular list and one for the
 * archive. Setup is chained: both fetch setters must run before callService or any view-more tap,
 * and setAdapter needs the views that onCreate binds, which fullDialog triggers through show().
 * Each page arrives through addMoreItems, which appends it, stores the offset and limit, updates
 * the two paging states and resubmits the whole accumulated list. clearItems resets lists and
 * paging back to the first page.
 */
package com.velravio.pingpong.components

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.models.DraveNorBase
import com.velravio.commons.models.enums.PagingFetchType
import com.velravio.commons.utils.Analytics
import com.velravio.commons.views.adapters.DraveNorAdapterBase
import com.velravio.pingpong.remote.models.DraveNorItem
import com.velravio.pingpong.views.adapter.DraveNorAdapter

class SHDraveNor(private val activity: Activity, game: String) : Dialog(activity) {

    private var gameName: String = game
    private lateinit var closeButton: FloatingActionButton
    /**
     * Lateinit, so invoking it before setDraveNorFetchRequest throws
     * UninitializedPropertyAccessException; the archive callback below works the same way.
     */
    private lateinit var draveNorFetchManager: (Int, Int) -> Unit
    private lateinit var draveNorArchiveFetchManager: (Int, Int) -> Unit
    private var loader: RelativeLayout? = null
    /**
     * Used only for the paging counts in setAdapter and setAddMoreArchiveMoreState; reDraveNorList
     * is what the adapter actually receives.
     */
    private val itemsList = mutableListOf<DraveNorBase>()
    private val reDraveNorList = mutableListOf<DraveNorItem>()
    lateinit var container: RelativeLayout
    lateinit var recyclerView: RecyclerView
    lateinit var time: TextView
    lateinit var status:TextView
    lateinit var stake:TextView
    lateinit var noRecordText: TextView
    lateinit var coeff:TextView
    var isObserverRegistered = false
    private var totalItemToFetch = 15
    /**
     * Starts one page below zero so the first request offset is currentOffset + totalItemToFetch,
     * e.g. -15 + 15 = 0.
     */
    private var currentOffset = -1 * totalItemToFetch
    private var addMore = MoreRecordStatus.NOTHING
    private var addArchiveMore = MoreRecordStatus.NOTHING
    private var moreSize = 0
    private var noRecord: LinearLayoutCompat? = null

    var overUnderLiveData = MutableLiveData<Boolean>()
    var rangeLiveData = MutableLiveData<Boolean>()
    var classicLiveData = MutableLiveData<Boolean>()

    init {
        setCancelable(false)
    }

    /**
     * NOTHING before any page of that kind, SHOW while more can be requested, COMPLETE once
     * exhausted.
     */
    enum class MoreRecordStatus(value: Int) {
        NOTHING(-1), SHOW(0), COMPLETE(1)
    }

    private fun setAddMoreArchiveMoreState(
        pagingFetchType: PagingFetchType, totalRecords: Int?, sizeOfRecords: Int = 0) {
        // Example: totalRecords 40 with 15 items held gives SHOW, and moreSize becomes 15; at 40
        // items it becomes COMPLETE.
        if (pagingFetchType == PagingFetchType.VIEW_MORE) {
            if ((this.addMore == MoreRecordStatus.NOTHING) || (this.addMore == MoreRecordStatus.SHOW)) {
                this.addMore =
                    if (totalRecords != null && totalRecords > this.itemsList.size) MoreRecordStatus.SHOW else MoreRecordStatus.COMPLETE
                this.moreSize = this.itemsList.size
            }
        }
        // The first archive page ends regular paging; the archive continues only if this page held
        // at least 15 items. moreSize drops this page's limit so later counts cover archive items
        // only, and the offset is rebased so the next archive request with limit 15 asks for
        // offset 15.
        if (pagingFetchType == PagingFetchType.ARCHIVE_MORE) {
            if ((this.addMore == MoreRecordStatus.NOTHING) || (this.addMore == MoreRecordStatus.SHOW)) {
                this.addMore = MoreRecordStatus.COMPLETE
                this.addArchiveMore =
                    if (totalRecords != null && sizeOfRecords >= 15) MoreRecordStatus.SHOW else MoreRecordStatus.COMPLETE
                this.moreSize = (this.itemsList.size) - this.totalItemToFetch
                this.currentOffset = this.totalItemToFetch - 15
                this.totalItemToFetch = 15
            }
        }
        // Archive count is itemsList.size - moreSize; e.g. moreSize 30 and 45 items gives 15,
        // still SHOW if totalRecords is 20.
        if (this.addMore == MoreRecordStatus.COMPLETE) {
            if (this.addArchiveMore == MoreRecordStatus.SHOW) {
                this.addArchiveMore =
                    if (totalRecords != null && totalRecords > this.itemsList.size - this.moreSize) MoreRecordStatus.SHOW else MoreRecordStatus.COMPLETE
            }
        }
        // When regular paging is exhausted before any archive page, the offset becomes -15 so the
        // first archive request asks for offset 0, limit 15.
        if ((this.addMore == MoreRecordStatus.COMPLETE) && (this.addArchiveMore == MoreRecordStatus.NOTHING)) {
            this.currentOffset = -15
            this.totalItemToFetch = 15
            this.addArchiveMore = MoreRecordStatus.SHOW
        }
    }

    private fun setListener() {
        // Clearing before dismiss lets a reused dialog restart from the first page.
        closeButton.setOnClickListener {
            this.clearItems()
            this.dismiss()
            Analytics.sendEvents(
                "popup_action",
                "Ping Pong",
                "bet history",
                "close"
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addMoreItems(
        list: ArrayList<DraveNorItem>?,
        totalRecords: Int?, currentOffset: Int, totalItemToFetch: Int, pagingFetchType: PagingFetchType, ) {
        if (list != null) {
            itemsList.addAll(list)
            reDraveNorList.addAll(list)
        }
        // Stored before the state update because an archive page may overwrite both values there.
        currentOffset.also { this.currentOffset = it }
        totalItemToFetch.also { this.totalItemToFetch = it }
        // A null page counts as size 0, so on an archive page it can never leave the archive in
        // SHOW.
        this.setAddMoreArchiveMoreState(pagingFetchType, totalRecords, list?.size ?: 0)
        // The cast throws ClassCastException for any other DraveNorAdapterBase; a copy of the full
        // accumulated list is submitted each time, with the two button flags.
        if (list != null) {
            (this.recyclerView.adapter as DraveNorAdapter).addMoreAndSubmitListPingPong(reDraveNorList.toMutableList(), (addMore == MoreRecordStatus.SHOW), addArchiveMore == MoreRecordStatus.SHOW)
        }
        this.recyclerView.adapter?.notifyDataSetChanged()
        // Empties the caller's list after its items were copied.
        list?.clear()

    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearItems() {
        itemsList.clear()
        reDraveNorList.clear()
        addArchiveMore = MoreRecordStatus.NOTHING
        addMore = MoreRecordStatus.NOTHING
        this.currentOffset = -15
        this.totalItemToFetch = 15
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Requests the page after the stored offset; after clearItems that is offset 0, limit 15.
     */
    fun callService(): SHDraveNor {
        this.draveNorFetchManager(
            this.currentOffset + this.totalItemToFetch,
            this.totalItemToFetch
        )
        return this
    }

    fun fullDialog(): SHDraveNor {
        // Attributes may be null; the safe calls then skip the gravity and blur changes.
        window?.attributes.let { params ->
            params?.gravity = Gravity.CENTER
            params?.let { it.flags = it.flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv() }
            this.window?.attributes = params
        }
        this.window?.setBackgroundDrawableResource(R.color.trans_black_45)
        show()
        this.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.pp_dravenor_container)
        // requireViewById throws when a view is missing; loader and noRecord use findViewById and
        // may stay null.
        closeButton = requireViewById(R.id.bet_history_close)
        loader = findViewById(R.id.loading_data)
        status = requireViewById(R.id.status_header)
        stake = requireViewById(R.id.stake_header)
        time = requireViewById(R.id.time_header)
        noRecordText = requireViewById(R.id.no_record_text)
        coeff = requireViewById(R.id.coeff)
        container = requireViewById(R.id.dravenor_container_list_layer)
        noRecord = findViewById(R.id.no_record_found)
        recyclerView = requireViewById(R.id.dravenor_container_list)
        CMSUpdate.updateTextView(listOf(time, stake, status, noRecordText, coeff), null)
        setListener()
    }

    fun setAdapter(
        list: List<DraveNorItem>?,
        adapter: DraveNorAdapterBase
    ): SHDraveNor {
        recyclerView.layoutManager = LinearLayoutManager(context)
        if (list != null) {
            itemsList.addAll(list)
        }
        // First lambda serves view-more, second the archive; each fetches only while its state is
        // SHOW, so taps after completion do nothing.
        adapter.setViewMoreListener({
            // fetch more
            if (addMore == MoreRecordStatus.SHOW) {
                draveNorFetchManager(
                    (currentOffset + totalItemToFetch),
                    totalItemToFetch
                )
            }
        }) {
            // fetch archive
            if (addArchiveMore == MoreRecordStatus.SHOW) {
                draveNorArchiveFetchManager(
                    (currentOffset + totalItemToFetch),
                    totalItemToFetch
                )
            }
        }
        recyclerView.adapter = adapter
        CMSUpdate.updateTextView(listOf(time, stake, status, coeff, noRecordText), null)
        return this
    }

    fun setDraveNorFetchRequest(draveNorFetch: ((offset: Int, limit: Int) -> Unit)): SHDraveNor {
        this.draveNorFetchManager = draveNorFetch
        return this
    }

    fun setDraveNorArchiveFetchRequest(draveNorFetch: ((offset: Int, limit: Int) -> Unit)): SHDraveNor {
        this.draveNorArchiveFetchManager = draveNorFetch
        return this
    }

    fun setLoading(value: Boolean) {
        // The loader only toggles while currentOffset is negative, which holds from construction
        // or clearItems until addMoreItems stores a page's offset.
        if(loader != null && (this.currentOffset < 0) && loader != null) {
            loader!!.visibility = if (true == value) View.VISIBLE else View.GONE
        }
    }

    fun setNoRecords(value: Boolean) {
        // The list stays visible whether or not the empty message shows.
        noRecord?.visibility = if (true == value) View.VISIBLE else View.GONE
        recyclerView.visibility = View.VISIBLE
    }

}
