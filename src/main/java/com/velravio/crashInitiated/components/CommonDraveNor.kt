/*
 * Shows a full-screen dialog that the user can't cancel, holding a RecyclerView of paged records,
 * and manages the paging itself. The caller registers two fetch callbacks, calls fullDialog so
 * that show() runs onCreate and binds the views, then calls setAdapter and callService. Each fetch
 * result comes back through addMoreItems, which appends the items, stores the offsets and updates
 * a state machine. The adapter's listeners read that state to request the next view-more or
 * archive page. Closing the dialog resets all paging state.
 */
package com.velravio.crashInitiated.components

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.ui.graphics.toArgb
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
import com.velravio.crash.design.BaseColors
import com.velravio.crashInitiated.model.response.DraveNorItem
import com.velravio.crashInitiated.view.adapters.SgCrashInitiatedDraveNorAdapter

class CommonDraveNor(
    activity: Activity,
    game: String,
    gameColorVal: BaseColors
) : Dialog(activity) {
    var isObserverRegistered = false
    var overUnderLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var rangeLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var classicLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * NOTHING means no result has arrived yet for that source, SHOW means more pages can be
     * requested, and COMPLETE means that source is exhausted.
     */
    enum class MoreRecordStatus(code: Int) {
        NOTHING(-1),
        SHOW(0),
        COMPLETE(1)
    }

    private val itemsList = mutableListOf<DraveNorBase>()
    private val reDraveNorList = mutableListOf<DraveNorItem>()
    private var totalItemToFetch = 15
    /**
     * Starts one page below zero so that the first request, currentOffset + totalItemToFetch, asks
     * for index 0.
     */
    private var currentOffset = -15
    /**
     * Holds the number of items that came from the view-more source; any items beyond it are
     * counted as archive items.
     */
    private var moreSize = 0
    private var gameName = game
    private var addMore: MoreRecordStatus = MoreRecordStatus.NOTHING
    private var addArchiveMore: MoreRecordStatus = MoreRecordStatus.NOTHING
    private lateinit var closeButton: FloatingActionButton
    private var gameColor :  BaseColors = gameColorVal
    private lateinit var draveNorFetchManager: (startIndex: Int, count: Int) -> Unit
    private lateinit var draveNorArchiveFetchManager: (startIndex: Int, count: Int) -> Unit

    lateinit var time: TextView
    lateinit var stake: TextView
    lateinit var status: TextView
    lateinit var recyclerView: RecyclerView
    private var loader: RelativeLayout? = null
    lateinit var coeff: TextView
    private var noRecord: LinearLayoutCompat? = null
    lateinit var noRecordText: TextView
    lateinit var container: RelativeLayout

    init {
        // Back press and outside touches don't close the dialog; only the close button does.
        setCancelable(false)
    }

    private fun setListener() {
        closeButton.setOnClickListener {
            // Clearing before dismiss resets the offsets and states, so the next fetch starts
            // again from the first page.
            clearItems()
            dismiss()
            Analytics.sendEvents("popup_action", gameName, "bet history", "close")
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addMoreItems(
        list: ArrayList<DraveNorItem>?,
        total: Int?,
        currentOffset: Int,
        totalItemToFetch: Int,
        pagingFetchType: PagingFetchType
    ) {
        if (list != null) {
            itemsList.addAll(list)
            reDraveNorList.addAll(list)
        }
        // The caller's offset and page size become the base for the next request, though the
        // archive branch of setAddMoreArchiveMoreState may overwrite them.
        this.currentOffset = currentOffset
        this.totalItemToFetch = totalItemToFetch
        setAddMoreArchiveMoreState(pagingFetchType, total, list?.size ?: 0)
        if (list != null) {
            (recyclerView.adapter as SgCrashInitiatedDraveNorAdapter).addMoreAndSubmitListCrashInitiated(
                reDraveNorList.toMutableList(),
                addMore == MoreRecordStatus.SHOW,
                addArchiveMore == MoreRecordStatus.SHOW
            )
        }
        recyclerView.adapter?.notifyDataSetChanged()
        // Empties the caller's list after its items are copied, so the caller must not reuse its
        // contents.
        list?.clear()
    }

    private fun setAddMoreArchiveMoreState(
        type: PagingFetchType?,
        total: Int?,
        listSize: Int = 0
    ) {
        // Example: a total of 40 with 15 items held gives SHOW; once 40 items are held it gives
        // COMPLETE, and moreSize becomes 40.
        if (type == PagingFetchType.VIEW_MORE) {
            if (addMore == MoreRecordStatus.NOTHING || addMore == MoreRecordStatus.SHOW) {
                addMore = if (total != null && total > itemsList.size) {
                    MoreRecordStatus.SHOW
                } else {
                    MoreRecordStatus.COMPLETE
                }

                moreSize = itemsList.size
            }
        }
        // An archive page that arrives before view-more finishes ends view-more. Archive paging
        // stays open only for a full page of 15 items with a known total, and the next archive
        // request starts at the index of the page size that was passed.
        if (type == PagingFetchType.ARCHIVE_MORE) {
            if (addMore == MoreRecordStatus.NOTHING || addMore == MoreRecordStatus.SHOW) {
                addMore = MoreRecordStatus.COMPLETE
                addArchiveMore = if (total != null && listSize >= 15) {
                    MoreRecordStatus.SHOW
                } else {
                    MoreRecordStatus.COMPLETE
                }
                moreSize = itemsList.size - totalItemToFetch
                currentOffset = totalItemToFetch - 15
                totalItemToFetch = 15
            }
        }
        // Compares the archive items held against the total. For example, with moreSize 40 and a
        // total of 20, holding 55 items (15 archive items) stays SHOW, and holding 60 gives
        // COMPLETE.
        if (addMore == MoreRecordStatus.COMPLETE && addArchiveMore == MoreRecordStatus.SHOW) {
            addArchiveMore =
                if (total == null || total <= itemsList.size - moreSize) MoreRecordStatus.COMPLETE else MoreRecordStatus.SHOW
        }
        // When view-more is exhausted and no archive page has been fetched, the offset resets so
        // that the first archive request asks for index 0.
        if (addMore == MoreRecordStatus.COMPLETE && addArchiveMore == MoreRecordStatus.NOTHING) {
            currentOffset = -15
            totalItemToFetch = 15
            addArchiveMore = MoreRecordStatus.SHOW
        }
    }

    fun setAdapter(
        list: List<DraveNorItem>?,
        adapter: DraveNorAdapterBase
    ): CommonDraveNor {
        // Uses recyclerView and the header views, so it must run after onCreate, that is, after
        // fullDialog has called show().
        recyclerView.layoutManager = LinearLayoutManager(context)
        if (list != null) {
            itemsList.addAll(list)
            reDraveNorList.addAll(list)
        }
        // The first lambda serves the view-more row and the second the archive row; each fetches
        // only while its state is SHOW.
        adapter.setViewMoreListener({
            if (addMore == MoreRecordStatus.SHOW) {
                draveNorFetchManager.invoke(this.currentOffset + totalItemToFetch, totalItemToFetch)
            }
        }, {
            if (addArchiveMore == MoreRecordStatus.SHOW) {
                draveNorArchiveFetchManager.invoke(this.currentOffset + totalItemToFetch, totalItemToFetch)
            }
        })
        recyclerView.adapter = adapter
        CMSUpdate.updateTextView(listOf(time, stake, status, coeff, noRecordText), null)
        return this
    }

    fun setDraveNorArchiveFetchRequest(draveNorFetch: (startIndex: Int, count: Int) -> Unit): CommonDraveNor {
        draveNorArchiveFetchManager = draveNorFetch
        return this
    }

    fun setDraveNorFetchRequest(draveNorFetch: (startIndex: Int, count: Int) -> Unit): CommonDraveNor {
        draveNorFetchManager = draveNorFetch
        return this
    }

    /**
     * Must be called after setDraveNorFetchRequest, otherwise the lateinit callback throws.
     */
    fun callService(): CommonDraveNor {
        // With the initial offset of -15 and size of 15, the first call requests index 0 with
        // count 15.
        draveNorFetchManager.invoke(this.currentOffset + totalItemToFetch, totalItemToFetch)
        return this
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearItems() {
        itemsList.clear()
        reDraveNorList.clear()
        addArchiveMore = MoreRecordStatus.NOTHING
        addMore = MoreRecordStatus.NOTHING
        currentOffset = -15
        totalItemToFetch = 15
        recyclerView.adapter?.notifyDataSetChanged()
    }

    fun setLoading(visible: Boolean) {
        // The loader changes only while currentOffset is negative, which means before the first
        // page is stored or after a reset.
        if (loader != null && currentOffset < 0) {
            this.loader?.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun setNoRecords(visible: Boolean) {
        noRecord?.visibility = if (visible) View.VISIBLE else View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    fun fullDialog(): CommonDraveNor {
        window?.let { attr ->
            val attributes = attr.attributes
            if (attributes != null) {
                attributes.gravity = Gravity.CENTER
                attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv()
            }
            window!!.attributes = attributes
        }
        window?.setBackgroundDrawableResource(R.color.trans_black_45)
        show()
        // The full-screen size is applied after show(), once onCreate has set the content view.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.pp_dravenor_container)
        closeButton = requireViewById(R.id.bet_history_close)
        // The loader and no-record views may be null, while requireViewById throws for any other
        // missing id.
        loader = findViewById(R.id.loading_data)
        status = requireViewById(R.id.status_header)
        stake = requireViewById(R.id.stake_header)
        time = requireViewById(R.id.time_header)
        noRecordText = requireViewById(R.id.no_record_text)
        coeff = requireViewById(R.id.coeff)
        container = requireViewById(R.id.dravenor_container_list_layer)
        val bgColor = gameColor.provableFairWhatDialogBG
        val background = bgColor.toArgb()
        container.setBackgroundColor(background)
        noRecord = findViewById(R.id.no_record_found)
        recyclerView = requireViewById(R.id.dravenor_container_list)
        CMSUpdate.updateTextView(listOf(time, stake, status, noRecordText, coeff), null)
        setListener()
    }
}
