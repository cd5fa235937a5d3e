/*
 * Shows a full-screen, non-cancelable dialog with a paged history list in a RecyclerView, where
 * the caller supplies the fetch callbacks and feeds results back in. The usual order is
 * fullDialog() (whose show() runs onCreate and binds the views), then setAdapter and the fetch
 * setters, then callService. Each fetch asks for offset currentOffset + totalItemToFetch. Results
 * come back through addMoreItems, which appends them, updates the view-more and archive-more
 * states and resubmits the whole list to the adapter. Paging runs in two phases: regular pages
 * until they are exhausted, then archive pages starting again from offset 0.
 */
package com.velravio.crash.components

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
import com.velravio.crash.remote.models.DraveNorItem

class CommonDraveNor(activity: Activity, game:String,gameColorVal: BaseColors) : Dialog(activity) {

    private lateinit var closeButton: FloatingActionButton

    private lateinit var draveNorFetchManager: (offset: Int, limit: Int) -> Unit
    private lateinit var draveNorArchiveFetchManager: (offset: Int, limit: Int) -> Unit

    private var gameName : String = ""

    private var loader: RelativeLayout? = null
    private var noRecord: LinearLayoutCompat? = null
    lateinit var recyclerView: RecyclerView
    private val itemsList = mutableListOf<DraveNorBase>()
    private val reDraveNorList = mutableListOf<DraveNorItem>()
    /**
     * addMore tracks regular paging and addArchiveMore tracks archive paging. Each moves from
     * NOTHING to SHOW (another page can be requested) to COMPLETE.
     */
    private var addMore = MoreRecordStatus.NOTHING
    private var addArchiveMore = MoreRecordStatus.NOTHING
    private var totalItemToFetch = 15
    /**
     * The initial pair makes the first request offset -15 + 15 = 0 with limit 15. A negative
     * currentOffset also marks "nothing loaded yet" for setLoading.
     */
    private var currentOffset = -15
    /**
     * This is the count of items already in itemsList before archive paging; itemsList.size -
     * moreSize gives the number of archive items.
     */
    private var moreSize: Int =0
    var overUnderLiveData = MutableLiveData<Boolean>()
    var rangeLiveData = MutableLiveData<Boolean>()
    var classicLiveData = MutableLiveData<Boolean>()

    var isObserverRegistered =false
    lateinit var time: TextView
    lateinit var stake: TextView
    lateinit var status: TextView
    lateinit var noRecordText: TextView
    lateinit var coeff: TextView

    lateinit var container: RelativeLayout
    private lateinit var gameColor: BaseColors
    enum class MoreRecordStatus(value: Int) {
        NOTHING(-1),
        SHOW(0),
        COMPLETE(1)
    }

    init{
        gameName = game
        gameColor = gameColorVal
        // Because the dialog is not cancelable, back presses and outside touches do not close it;
        // only the close button set up in setListener does.
        setCancelable(false)
    }

    /**
     * Each call advances the two paging states from one delivered page. For VIEW_MORE with
     * totalItem 40 and 15 items held, addMore becomes SHOW; with totalItem 15, it becomes
     * COMPLETE. A null totalItem always completes the phase.
     */
    private fun setAddMoreArchiveMoreState(type: PagingFetchType, totalItem: Int?, current : Int=0){
        if (type == PagingFetchType.VIEW_MORE && (addMore == MoreRecordStatus.NOTHING || addMore == MoreRecordStatus.SHOW)) {
                if (totalItem != null) {
                    
                    addMore = if (totalItem > itemsList.size) {
                        MoreRecordStatus.SHOW
                    } else {
                        MoreRecordStatus.COMPLETE
                    }
                } else {
                    addMore = MoreRecordStatus.COMPLETE
                }
                moreSize = itemsList.size
        }
        // This block handles only the first archive page, while addMore is not yet COMPLETE. It
        // ends regular paging, keeps archive paging open if that page had at least 15 rows, and
        // rebases moreSize and currentOffset.
        if (type == PagingFetchType.ARCHIVE_MORE && (addMore == MoreRecordStatus.NOTHING || addMore == MoreRecordStatus.SHOW)) {
            addMore = MoreRecordStatus.COMPLETE
            addArchiveMore = if (totalItem != null) {
                if (current >= 15) {
                    MoreRecordStatus.SHOW
                } else {
                    MoreRecordStatus.COMPLETE
                }
            } else {
                MoreRecordStatus.COMPLETE
            }
            moreSize = itemsList.size-totalItemToFetch
            currentOffset = totalItemToFetch-15
            totalItemToFetch = 15
            }
        // This handles later archive pages. Archive paging stays open while totalItem exceeds the
        // archive count; for example, totalItem 20 with 15 archive items stays SHOW.
        if (addMore == MoreRecordStatus.COMPLETE && addArchiveMore == MoreRecordStatus.SHOW){
            addArchiveMore =  if (totalItem != null && totalItem > (itemsList.size-moreSize)) MoreRecordStatus.SHOW else MoreRecordStatus.COMPLETE
        }
        // When regular paging finishes before any archive page has loaded, the offsets are reset
        // to -15 and 15 so the first archive request starts at offset 0.
        if(addMore == MoreRecordStatus.COMPLETE && addArchiveMore == MoreRecordStatus.NOTHING){
            currentOffset = -15
            totalItemToFetch = 15
            addArchiveMore =  MoreRecordStatus.SHOW
        }
    }

    private fun setListener() {
        closeButton.setOnClickListener {
            clearItems()
            dismiss()
            Analytics.sendEvents("popup_action", gameName, "bet history", "close")
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addMoreItems(
        list: ArrayList<DraveNorItem>?,
        totalItem: Int?,
        currentOffset: Int,
        totalItemToFetch: Int,
        pagingFetchType : PagingFetchType
    ) {
        // Both lists receive the page; only reDraveNorList is copied to the adapter, and itemsList
        // drives the size checks.
        if (list != null) {
            itemsList.addAll(list)
            reDraveNorList.addAll(list)
        }
        this.currentOffset = currentOffset
        this.totalItemToFetch = totalItemToFetch
        // The page size is passed as current, which the ARCHIVE_MORE branch compares with 15.
        setAddMoreArchiveMoreState(pagingFetchType,totalItem,list?.size ?: 0)
        // The adapter installed by setAdapter must be a DraveNorAdapter, or this cast throws. The
        // two flags tell it whether to offer view-more and archive-more.
        list?.let {
            (recyclerView.adapter as DraveNorAdapter).addMoreAndSubmitListCrash(reDraveNorList.toMutableList(), addMore == MoreRecordStatus.SHOW, addArchiveMore == MoreRecordStatus.SHOW)
        }
        recyclerView.adapter?.notifyDataSetChanged()
        // The caller's list is emptied after its rows have been copied, so the same instance
        // cannot be appended twice.
        list?.clear()

    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearItems() {
        // This restores the initial paging state, so the next fetch starts again at offset 0 in
        // the regular phase.
        itemsList.clear()
        reDraveNorList.clear()
        addMore = MoreRecordStatus.NOTHING
        addArchiveMore = MoreRecordStatus.NOTHING
        currentOffset = -15
        totalItemToFetch = 15
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Calling show() triggers onCreate, which initializes recyclerView and the header views. The
     * full-size layout is applied after that.
     */
    fun fullDialog(): CommonDraveNor {
        val wlp = window?.attributes
        wlp?.gravity = Gravity.CENTER
        wlp?.let { it.flags = it.flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv() }
        window?.attributes = wlp
        window?.setBackgroundDrawableResource(R.color.trans_black_45)
        this.show()
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        return this
    }

    /**
     * loader and noRecord are looked up with findViewById and may stay null. Every other view uses
     * requireViewById, which throws if the layout lacks it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.pp_dravenor_container)
        closeButton = requireViewById(R.id.bet_history_close)
        loader = findViewById(R.id.loading_data)
        status = requireViewById(R.id.status_header)
        stake = requireViewById(R.id.stake_header)
        time = requireViewById(R.id.time_header)
        noRecordText = requireViewById(R.id.no_record_text)
        coeff = requireViewById(R.id.coeff)
        container = requireViewById(R.id.dravenor_container_list_layer)
        val colorBase = gameColor
        val color = colorBase.provableFairWhatDialogBG.toArgb()
        container.setBackgroundColor(color)
        noRecord = findViewById(R.id.no_record_found)
        recyclerView = requireViewById(R.id.dravenor_container_list)
        CMSUpdate.updateTextView(listOf(time, stake, status, noRecordText, coeff), null)
        setListener()
    }

    fun callService(): CommonDraveNor {
        // This throws if setDraveNorFetchRequest was not called first, because
        // draveNorFetchManager is lateinit.
        draveNorFetchManager.invoke(
            currentOffset + totalItemToFetch, totalItemToFetch
        )
        return this
    }


    fun setDraveNorFetchRequest(draveNorFetch: (offset: Int, limit: Int) -> Unit): CommonDraveNor {
        this.draveNorFetchManager = draveNorFetch
        return this
    }
    fun setDraveNorArchiveFetchRequest(draveNorFetch: (offset: Int, limit: Int) -> Unit): CommonDraveNor {
        this.draveNorArchiveFetchManager = draveNorFetch
        return this
    }
    /**
     * This needs recyclerView from onCreate, so it must be called after fullDialog. Items given
     * here join the same lists that addMoreItems appends to.
     */
    fun setAdapter(list: List<DraveNorItem>?, adapter: DraveNorAdapterBase): CommonDraveNor {
        recyclerView.layoutManager = LinearLayoutManager(context)
        if (list != null) {
            itemsList.addAll(list)
            reDraveNorList.addAll(list)
        }
        // The view-more callback fetches only while its state is SHOW, so taps after COMPLETE do
        // nothing. The archive callback uses draveNorArchiveFetchManager, which must have been
        // set.
        adapter.setViewMoreListener({
            if (addMore == MoreRecordStatus.SHOW) {
                draveNorFetchManager.invoke(
                    currentOffset + totalItemToFetch, totalItemToFetch
                )
            }
        }, {
            if (addArchiveMore == MoreRecordStatus.SHOW) {
                draveNorArchiveFetchManager.invoke(
                    currentOffset + totalItemToFetch, totalItemToFetch
                )
            }
        })
        recyclerView.adapter = adapter
        CMSUpdate.updateTextView(listOf(time, stake, status, coeff, noRecordText), null)
        return this
    }

    fun setLoading(show: Boolean) {
        // The loader toggles only while currentOffset is negative, which is the case initially,
        // after clearItems and after the switch to archive paging. Later page loads leave it
        // unchanged.
        if (loader != null && currentOffset < 0) {
            loader?.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    fun setNoRecords(show: Boolean) {
        noRecord?.visibility = if (show) View.VISIBLE else View.GONE
        // The list stays visible whether or not the no-record view is shown.
        recyclerView.visibility = View.VISIBLE
    }
}
