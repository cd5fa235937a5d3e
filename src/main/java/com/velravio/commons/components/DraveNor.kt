/*
 * Shows a game's bet history as a full-screen, non-cancelable dialog whose list grows page by page
 * from two sources, a regular history and then an archive. The host registers page-request
 * callbacks, calls fullDialog so onCreate binds the views, installs a game-specific adapter
 * through one of the set…Adapter methods, and starts paging with callService. Each page the host
 * receives comes back through the matching add method. That method appends the rows, stores the
 * offsets and runs setAddMoreArchiveMoreState. It then hands the adapter a flag for each of the
 * two view-more buttons. Shared state is the combined itemsList, one typed list per game, the
 * offset pair and the two MoreRecordStatus values.
 */
package com.velravio.commons.components

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.VelraVioManager
import com.velravio.commons.models.DraveNorBase
import com.velravio.commons.models.enums.PagingFetchType
import com.velravio.commons.utils.Analytics
import com.velravio.commons.views.adapters.DraveNorAdapterBase
import com.velravio.evenodd.remote.models.DraveNorItem
import com.velravio.evenodd.views.adapter.DraveNorAdapter as DraveNorAdapterEvenOdd
import com.velravio.quamera.network.models.FHDraveNorItem
import com.velravio.quamera.views.dravenor.FHuntDraveNorListAdapter
import com.velravio.redblack.remote.models.DraveNorItem as DraveNorItemRed
import com.velravio.redblack.views.adapters.DraveNorAdapter
import com.velravio.rush.model.response.DraveNorItem as DraveNorItemRush
import com.velravio.rush.view.adapters.SgRushDraveNorAdapter
import com.velravio.soldevo.model.DraveNorItem as SoldeVoDraveNorItem
import com.velravio.soldevo.view.adapters.SgSoldeVoDraveNorAdapter
import com.velravio.pelnobex.remote.models.DraveNorItem as PelnoBexDraveNorItem
import com.velravio.pelnobex.views.adapter.DraveNorAdapter as DraveNorAdapterBottle
import com.velravio.ralmevan.model.response.DraveNorItem as DraveNorItemRalmeVan
import com.velravio.ralmevan.views.adapters.SgRalmeVanDraveNorAdapter
import com.velravio.sportyherov2.remote.models.DraveNorItem as DraveNorItemHero

/**
 * Holds one game's history at a time: the per-game lists and the add method used must match the
 * adapter installed, because each add method casts recyclerView.adapter to one concrete type and a
 * mismatch throws ClassCastException.
 */
class DraveNor(activity: Activity, game: String) : Dialog(activity) {

    /**
     * NOTHING means that source has not been judged yet, SHOW means another page may exist so its
     * view-more tap fetches, and COMPLETE means taps on it do nothing.
     */
    enum class MoreRecordStatus {
        NOTHING, SHOW, COMPLETE
    }
    /**
     * Called with the offset and limit of the next regular page; being lateinit, any call before
     * setDraveNorFetchRequest throws.
     */
    private lateinit var draveNorFetchManager: (offset: Int, limit: Int) -> Unit
    /**
     * Same contract for archive pages; it is only invoked from a view-more tap while
     * addArchiveMore is SHOW, and it must be set by then.
     */
    private lateinit var draveNorArchiveFetchManager: (offset: Int, limit: Int) -> Unit
    private lateinit var closeButton: FloatingActionButton
    /**
     * Nullable and looked up with findViewById, so a layout without this view just disables
     * setLoading.
     */
    private var loader: RelativeLayout? = null
    lateinit var recyclerView: RecyclerView
    lateinit var container: RelativeLayout
    /**
     * Number of itemsList entries that precede the archive rows, so itemsList.size - moreSize
     * counts archive rows received.
     */
    private var moreSize: Int = 0
    lateinit var status: TextView
    lateinit var stake: TextView
    lateinit var time: TextView
    /**
     * Nullable like loader; every use goes through a safe call.
     */
    private var noRecord: LinearLayoutCompat? = null
    private lateinit var noRecordText: TextView
    var isObserverRegistered = false
    lateinit var header: ConstraintLayout
    lateinit var spinKit: SpinKitView

    private var gameName: String = ""
    /**
     * All rows of every game in arrival order, used only for size comparisons against the server
     * total.
     */
    private val itemsList = mutableListOf<DraveNorBase>()
    private val eoDraveNorList = mutableListOf<DraveNorItem>()
    private val bottleDraveNorList = mutableListOf<PelnoBexDraveNorItem>()
    private val reDraveNorList = mutableListOf<DraveNorItemRed>()
    private val rushDraveNorList = mutableListOf<DraveNorItemRush>()
    private val ralmeVanDraveNorList = mutableListOf<DraveNorItemRalmeVan>()
    /**
     * Page size; the next request always asks for currentOffset + totalItemToFetch with limit
     * totalItemToFetch.
     */
    private var totalItemToFetch = 15
    /**
     * Starts one page below zero so the first request is for offset -15 + 15 = 0; setLoading also
     * treats any negative value as "no page shown yet".
     */
    private var currentOffset = -15
    private var addMore: MoreRecordStatus = MoreRecordStatus.NOTHING
    private var addArchiveMore: MoreRecordStatus = MoreRecordStatus.NOTHING
    private val soldevoDraveNorList = mutableListOf<SoldeVoDraveNorItem>()
    private var informationText: InformationText = InformationText.Nothing
    private val fhDraveNorList = mutableListOf<FHDraveNorItem>()
    private val heroDraveNorList = mutableListOf<DraveNorItemHero>()

    /**
     * Not cancelable, so back presses and outside taps leave it open and only the close button
     * dismisses it.
     */
    init {
        this.gameName = game
        setCancelable(false)
    }

    /**
     * Reports a close tap with the game name and whether VelraVioManager currently holds a user.
     */
    private fun sendEvent(game: String) {
        val loginStatus = if (VelraVioManager.getInstance().user != null) "logged-in" else "non logged-in"
        Analytics.sendEvent("popup_action", bundleOf("popup_name" to "show bet history", "button_name" to "close", "game_name" to game, "user_state" to loginStatus))
    }

    // Moves paging from the regular history to the archive once the regular history is exhausted
    private fun setAddMoreArchiveMoreState(pagingFetchType: PagingFetchType, total: Int?, size: Int = 0) {
        // Regular page: with total 20, a first page of 15 gives 20 > 15, so SHOW; the next 5 rows
        // give 20 > 20 false, so COMPLETE, and moreSize records the size at that moment.
        if (pagingFetchType == PagingFetchType.VIEW_MORE && (addMore == MoreRecordStatus.NOTHING || addMore == MoreRecordStatus.SHOW)) {
            addMore = if (total != null) {
                if (total > itemsList.size) MoreRecordStatus.SHOW else MoreRecordStatus.COMPLETE
            } else {
                MoreRecordStatus.COMPLETE
            }
            moreSize = itemsList.size
        }
        // An archive page arrived while regular paging was still open, so regular paging is closed
        // and the archive state is derived from this page instead.
        if (pagingFetchType == PagingFetchType.ARCHIVE_MORE && (addMore == MoreRecordStatus.NOTHING || addMore == MoreRecordStatus.SHOW)) {
            addMore = MoreRecordStatus.COMPLETE
            // A page shorter than 15 rows means the archive has nothing further; a null total also
            // ends it.
            addArchiveMore = if (total != null && size >= 15) MoreRecordStatus.SHOW else MoreRecordStatus.COMPLETE
            // Assumes this page held totalItemToFetch rows, so subtracting leaves the count of
            // rows before the archive.
            moreSize = itemsList.size - totalItemToFetch
            // Rebases the offset to the archive: with totalItemToFetch 15 it becomes 0, so the
            // next archive request is (0 + 15, 15).
            currentOffset = totalItemToFetch - 15
            totalItemToFetch = 15

        }
        // Also runs straight after the branch above, so a SHOW set there is checked against total
        // at once: total 15 with 15 archive rows turns it into COMPLETE.
        if (addMore == MoreRecordStatus.COMPLETE && addArchiveMore == MoreRecordStatus.SHOW) {
            addArchiveMore = if (total == null || total <= itemsList.size - moreSize) MoreRecordStatus.COMPLETE else MoreRecordStatus.SHOW
        }
        // The first time regular paging completes, the archive is opened with offsets reset so the
        // first archive tap requests (0, 15); this check comes last so the total test above does
        // not apply to that archive's first page.
        if (addMore == MoreRecordStatus.COMPLETE && addArchiveMore == MoreRecordStatus.NOTHING) {
            currentOffset = -15
            totalItemToFetch = 15
            addArchiveMore = MoreRecordStatus.SHOW
        }
    }

    /**
     * Red/black pages: a null list still applies the offsets and state, so the flags can change,
     * but the adapter receives no new list, only a full refresh.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addMoreItems(list: List<DraveNorItemRed>?, total: Int?, currentOffset: Int, totalItemToFetch: Int, pagingFetchType: PagingFetchType) {
        list?.let {
            itemsList.addAll(it)
            reDraveNorList.addAll(it)
        }
        this.currentOffset = currentOffset
        this.totalItemToFetch = totalItemToFetch
        // Must follow the offset assignments, because the state update may overwrite currentOffset
        // and totalItemToFetch again.
        setAddMoreArchiveMoreState(pagingFetchType, total, list?.size ?: 0)
        // Submits a copy of the whole accumulated list with both button flags, not just the new
        // page.
        list?.let {
            (recyclerView.adapter as DraveNorAdapter).addMoreAndSubmitList(
                reDraveNorList.toMutableList(),
                addMore == MoreRecordStatus.SHOW,
                addArchiveMore == MoreRecordStatus.SHOW
            )
        }
        recyclerView.adapter?.notifyDataSetChanged()
    }


    /**
     * Same flow as addMoreItems for the bottle game, and it also sets the bottle background on
     * each page.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addMoreItemsBottle(list: List<PelnoBexDraveNorItem>?, total: Int?, currentOffset: Int, totalItemToFetch: Int, pagingFetchType: PagingFetchType) {
        list?.let {
            itemsList.addAll(it)
            bottleDraveNorList.addAll(it)
        }
        container.background = context.getDrawable(R.drawable.modal_bottle)
        this.currentOffset = currentOffset
        this.totalItemToFetch = totalItemToFetch
        setAddMoreArchiveMoreState(pagingFetchType, total, list?.size ?: 0)
        list?.let {
            (recyclerView.adapter as DraveNorAdapterBottle).addMoreAndSubmitListBottle(
                bottleDraveNorList.toMutableList(),
                addMore == MoreRecordStatus.SHOW,
                addArchiveMore == MoreRecordStatus.SHOW
            )
        }
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Same flow for even/odd pages, also setting that game's background on each page.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addMoreItemsEven(list: List<DraveNorItem>?, total: Int?, currentOffset: Int, totalItemToFetch: Int, pagingFetchType: PagingFetchType) {
        list?.let {
            itemsList.addAll(it)
            eoDraveNorList.addAll(it)
        }
        container.background = context.getDrawable(R.drawable.evenodd_bet_history_bg)
        this.currentOffset = currentOffset
        this.totalItemToFetch = totalItemToFetch
        setAddMoreArchiveMoreState(pagingFetchType, total, list?.size ?: 0)
        list?.let {
            (recyclerView.adapter as DraveNorAdapterEvenOdd).addMoreAndSubmitListEvenOdd(
                eoDraveNorList.toMutableList(),
                addMore == MoreRecordStatus.SHOW,
                addArchiveMore == MoreRecordStatus.SHOW
            )
        }
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Same flow for Rush pages with the Rush adapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addRushItems(list: MutableList<DraveNorItemRush>?, total: Int?, currentOffset: Int, totalItemToFetch: Int, pagingFetchType: PagingFetchType) {
        list?.let {
            itemsList.addAll(it)
            rushDraveNorList.addAll(it)
        }
        this.currentOffset = currentOffset
        this.totalItemToFetch = totalItemToFetch
        setAddMoreArchiveMoreState(pagingFetchType, total, list?.size ?: 0)
        list?.let {
            (recyclerView.adapter as SgRushDraveNorAdapter).addMoreAndSubmitListRush(
                rushDraveNorList.toMutableList(),
                addMore == MoreRecordStatus.SHOW,
                addArchiveMore == MoreRecordStatus.SHOW
            )
        }
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Same flow for SoldeVo pages.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addSoldeVoItems(list: List<SoldeVoDraveNorItem>?, total: Int?, currentOffset: Int, totalItemToFetch: Int, pagingFetchType: PagingFetchType) {
        list?.let {
            itemsList.addAll(it)
            soldevoDraveNorList.addAll(it)
        }
        this.currentOffset = currentOffset
        this.totalItemToFetch = totalItemToFetch
        setAddMoreArchiveMoreState(pagingFetchType, total, list?.size ?: 0)
        // Unlike the other add methods, this one passes soldevoDraveNorList itself rather than a
        // toMutableList copy, so the adapter gets the same instance this dialog keeps appending
        // to.
        list?.let {
            (recyclerView.adapter as SgSoldeVoDraveNorAdapter).addMoreAndSubmitListSoldeVo(
                soldevoDraveNorList,
                addMore == MoreRecordStatus.SHOW,
                addArchiveMore == MoreRecordStatus.SHOW
            )
        }
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Same flow for RalmeVan pages.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addRalmeVanItems(list: MutableList<DraveNorItemRalmeVan>?, total: Int?, currentOffset: Int, totalItemToFetch: Int, pagingFetchType: PagingFetchType) {
        list?.let {
            itemsList.addAll(it)
            ralmeVanDraveNorList.addAll(it)
        }
        this.currentOffset = currentOffset
        this.totalItemToFetch = totalItemToFetch
        setAddMoreArchiveMoreState(pagingFetchType, total, list?.size ?: 0)
        list?.let {
            (recyclerView.adapter as SgRalmeVanDraveNorAdapter).addMoreAndSubmitListRalmeVan(
                ralmeVanDraveNorList.toMutableList(),
                addMore == MoreRecordStatus.SHOW,
                addArchiveMore == MoreRecordStatus.SHOW
            )
        }
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /** The hero game's rows (v1 and v2 share them), shown through the game's SHDraveNorAdapter. */
    @SuppressLint("NotifyDataSetChanged")
    fun addHeroItems(list: List<DraveNorItemHero>?, total: Int?, currentOffset: Int, totalItemToFetch: Int, pagingFetchType: PagingFetchType) {
        list?.let {
            itemsList.addAll(it)
            heroDraveNorList.addAll(it)
        }
        this.currentOffset = currentOffset
        this.totalItemToFetch = totalItemToFetch
        setAddMoreArchiveMoreState(pagingFetchType, total, list?.size ?: 0)
        // The cast is to DraveNorAdapterBase, so whichever adapter the setter installed passes it.
        list?.let {
            (recyclerView.adapter as DraveNorAdapterBase).addMoreAndSubmitListHero(
                heroDraveNorList.toMutableList(),
                addMore == MoreRecordStatus.SHOW,
                addArchiveMore == MoreRecordStatus.SHOW
            )
        }
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Requests the next regular page. setDraveNorFetchRequest must be called first, because
     * otherwise the lateinit callback throws. Just after construction or clearItems this asks for
     * offset 0 with limit 15.
     */
    fun callService(): DraveNor {
        draveNorFetchManager(currentOffset + totalItemToFetch, totalItemToFetch)
        return this
    }

    /** Drops the game's page requests: a dialog left behind asks the game for no more pages. */
    fun removeEventListener() {
        // The view-more lambdas read these properties at tap time, so replacing them here also
        // silences the listeners already installed.
        draveNorFetchManager = { _, _ -> }
        draveNorArchiveFetchManager = { _, _ -> }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearItems() {
        itemsList.clear()
        // Clears every per-game list, so one dialog can be refilled for any game.
        listOf<MutableList<*>>(eoDraveNorList, bottleDraveNorList, reDraveNorList, rushDraveNorList, ralmeVanDraveNorList, soldevoDraveNorList, fhDraveNorList, heroDraveNorList).forEach { it.clear() }
        addArchiveMore = MoreRecordStatus.NOTHING
        addMore = MoreRecordStatus.NOTHING
        // Back to the constructor's paging state, so the next callService asks for offset 0 again
        // and setLoading is active again.
        currentOffset = -15
        totalItemToFetch = 15
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Must be called before any setter that touches views, because show() is what runs onCreate
     * and binds the lateinit views.
     */
    fun fullDialog(): DraveNor {
        val wlp: WindowManager.LayoutParams? = window?.attributes
        wlp?.gravity = Gravity.CENTER
        // Clears only the blur-behind bit of the existing flags and leaves the others as they
        // were.
        if (wlp != null) wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv()
        window?.attributes = wlp
        window?.setBackgroundDrawableResource(R.color.dialog_bg_color)
        // Shows before sizing; setLayout comes after so that the full-screen size applies to the
        // window once the content is in place.
        show()
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return this
    }

    override
    /**
     * Reads informationText only here, so setInformationText has an effect only if called before
     * the dialog is first shown.
     */
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede setContentView, since Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.sg_dravenor_container)
        // requireViewById throws if the layout lacks the id; only loader and noRecord are allowed
        // to be absent.
        closeButton = requireViewById(R.id.bet_history_close)
        loader = findViewById(R.id.loading_data)
        container = requireViewById(R.id.dravenor_container_list_layer)
        header = requireViewById(R.id.bet_history_header)
        status = requireViewById(R.id.status_header)
        stake = requireViewById(R.id.stake_header)
        time = requireViewById(R.id.time_header)
        noRecordText = requireViewById(R.id.no_record_text)
        noRecord = findViewById(R.id.no_record_found)
        spinKit = requireViewById(R.id.spin_kit)
        closeButton.setOnClickListener {
            sendEvent(gameName)
            dismiss()
        }
        recyclerView = requireViewById(R.id.dravenor_container_list)
        val informationLayout = requireViewById<LinearLayout>(R.id.information_layout)
        val informationTextView = requireViewById<TextView>(R.id.information_text)
        // Shows the information strip with its text, or removes it from layout when nothing was
        // given.
        when (val information = informationText) {
            is InformationText.Text -> {
                informationLayout.visibility = View.VISIBLE
                informationTextView.text = information.text
            }
            is InformationText.Nothing -> {
                informationLayout.visibility = View.GONE
            }
        }
        CMSUpdate.updateTextView(
            arrayOf(time, stake, status, noRecordText).toList(),
            null
        )
    }

    /**
     * Installs an adapter for red/black rows, with an optional background; it needs the views from
     * onCreate, so call it after fullDialog.
     */
    fun setAdapter(list: List<DraveNorItemRed>?, adapter: DraveNorAdapterBase, container_bg: Int? = null): DraveNor {
        container_bg?.let {
            container.background = context.getDrawable(it)
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The given rows go only into itemsList, where they count toward the size compared with
        // total.
        list?.let {
            itemsList.addAll(it)
        }
        // First lambda is the regular view-more tap, second the archive one; each checks its
        // status, so taps after COMPLETE do nothing.
        adapter.setViewMoreListener(
            {
                if (addMore == MoreRecordStatus.SHOW)
                // Example: after a page reported offset 15 and fetch 15, this requests (30, 15).
                draveNorFetchManager(currentOffset + totalItemToFetch, totalItemToFetch)
            },
            {
                if (addArchiveMore == MoreRecordStatus.SHOW)
                draveNorArchiveFetchManager(currentOffset + totalItemToFetch, totalItemToFetch)
            }
        )
        recyclerView.adapter = adapter
        return this
    }

    /**
     * Stores the archive page callback; returns this for chaining.
     */
    fun setDraveNorArchiveFetchRequest(draveNorFetch: (offset: Int, limit: Int) -> Unit): DraveNor {
        this.draveNorArchiveFetchManager = draveNorFetch
        return this
    }

    /**
     * Gives the empty-state view a background and insets it on every side by the container's top
     * padding.
     */
    fun setDraveNorEmptyBackground(resId: Int) {
        noRecord?.setBackgroundResource(resId)
        val padding = container.paddingTop
        // A layout params object of another non-null type makes this cast throw.
        val params = noRecord?.layoutParams as LinearLayoutCompat.LayoutParams?
        params?.setMargins(padding, padding, padding, padding)
        noRecord?.layoutParams = params
    }

    /**
     * Stores the regular page callback that callService and the first view-more tap use.
     */
    fun setDraveNorFetchRequest(draveNorFetch: (offset: Int, limit: Int) -> Unit): DraveNor {
        draveNorFetchManager = draveNorFetch
        return this
    }

    /**
     * Bottle variant of setAdapter with a fixed background and no optional one.
     */
    fun setBottleAdapter(
        list: List<PelnoBexDraveNorItem>?,
        adapter: DraveNorAdapterBase,
    ): DraveNor {
        container.background = context.getDrawable(com.velravio.aggregator.R.drawable.modal_bottle)
        recyclerView.layoutManager = LinearLayoutManager(context)
        list?.let {
            itemsList.addAll(it)
        }
        adapter.setViewMoreListener(
            {
                if (addMore == MoreRecordStatus.SHOW)
                draveNorFetchManager(currentOffset + totalItemToFetch, totalItemToFetch)
            },
            {
                if (addArchiveMore == MoreRecordStatus.SHOW)
                draveNorArchiveFetchManager(currentOffset + totalItemToFetch, totalItemToFetch)
            }
        )
        recyclerView.adapter = adapter
        return this
    }

    /**
     * Even/odd variant with its own fixed background.
     */
    fun setEvenOddAdapter(list: List<DraveNorItem>?, adapter: DraveNorAdapterBase): DraveNor {
        container.background = context.getDrawable(com.velravio.aggregator.R.drawable.evenodd_bet_history_bg)
        recyclerView.layoutManager = LinearLayoutManager(context)
        list?.let {
            itemsList.addAll(it)
        }
        adapter.setViewMoreListener(
            {
                if (addMore == MoreRecordStatus.SHOW)
                draveNorFetchManager(currentOffset + totalItemToFetch, totalItemToFetch)
            },
            {
                if (addArchiveMore == MoreRecordStatus.SHOW)
                draveNorArchiveFetchManager(currentOffset + totalItemToFetch, totalItemToFetch)
            }
        )
        recyclerView.adapter = adapter
        return this
    }


    /**
     * Quamera variant that also reshapes the layout: the container keeps only its top padding, and
     * that same value becomes the header's side padding.
     */
    fun setQuameRaAdapter(
        list: List<FHDraveNorItem>?,
        adapter: DraveNorAdapterBase
    ): DraveNor {
        container.background = context.getDrawable(com.velravio.aggregator.R.drawable.fh_bet_history_bg)
        val padding = container.paddingTop
        container.setPadding(0, padding, 0, 0)

        header.setPadding(padding, 0, padding, 0)
        // Non-null cast, so the header must sit directly in a RelativeLayout.
        val params = header.layoutParams as RelativeLayout.LayoutParams
        params.setMargins(0, 0, 0, 0)
        header.layoutParams = params
        recyclerView.layoutManager = LinearLayoutManager(context)
        list?.let {
            itemsList.addAll(it)
        }

        adapter.setViewMoreListener(
            {
                if (addMore == MoreRecordStatus.SHOW)
                draveNorFetchManager(currentOffset + totalItemToFetch, totalItemToFetch)
            },
            {
                if (addArchiveMore == MoreRecordStatus.SHOW)
                draveNorArchiveFetchManager(currentOffset + totalItemToFetch, totalItemToFetch)
            }
        )
        recyclerView.adapter = adapter
        return this
    }

    /**
     * Quamera pages: same flow as the other add methods, submitting to the Quamera adapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setFruitViewMoreItem(list: MutableList<FHDraveNorItem>?, total: Int?, currentOffset: Int, totalItemToFetch: Int, pagingFetchType: PagingFetchType) {
        list?.let {
            itemsList.addAll(it)
            fhDraveNorList.addAll(it)
        }
        container.background = context.getDrawable(com.velravio.aggregator.R.drawable.fh_bet_history_bg)
        this.currentOffset = currentOffset
        this.totalItemToFetch = totalItemToFetch
        setAddMoreArchiveMoreState(pagingFetchType, total, list?.size ?: 0)
        list?.let {
            (recyclerView.adapter as FHuntDraveNorListAdapter).addMoreAndSubmitListFH(
                fhDraveNorList.toMutableList(),
                addMore == MoreRecordStatus.SHOW,
                addArchiveMore == MoreRecordStatus.SHOW
            )
        }
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Chainable; pass InformationText.Nothing to hide the strip.
     */
    fun setInformationText(informationText: InformationText): DraveNor {
        this.informationText = informationText
        return this
    }

    /**
     * Only acts while currentOffset is negative: at start, after clearItems, or after the archive
     * reset in setAddMoreArchiveMoreState. This limits the loader to a source's first request.
     */
    fun setLoading(showLoading: Boolean) {
        loader?.let {
            if (currentOffset < 0) it.visibility = if (showLoading) View.VISIBLE else View.GONE
        }
    }

    /**
     * The list stays visible either way, so the empty-state view shows alongside it rather than
     * replacing it.
     */
    fun setNoRecords(visibility: Boolean) {
        noRecord?.visibility = if (visibility) View.VISIBLE else View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    fun setRushAdapter(
        list: List<DraveNorItemRush>?,
        adapter: DraveNorAdapterBase
    ): DraveNor {
        container.background = context.getDrawable(com.velravio.aggregator.R.drawable.rush_bet_history_bg)
        recyclerView.layoutManager = LinearLayoutManager(context)
        list?.let {
            itemsList.addAll(it)
        }
        adapter.setViewMoreListener(
            {
                if (addMore == MoreRecordStatus.SHOW)
                draveNorFetchManager(currentOffset + totalItemToFetch, totalItemToFetch)
            },
            {
                if (addArchiveMore == MoreRecordStatus.SHOW)
                draveNorArchiveFetchManager(currentOffset + totalItemToFetch, totalItemToFetch)
            }
        )
        recyclerView.adapter = adapter
        return this
    }

    fun setRalmeVanAdapter(
        list: MutableList<DraveNorItemRalmeVan>?,
        adapter: DraveNorAdapterBase
    ): DraveNor {
        container.background = context.getDrawable(com.velravio.aggregator.R.drawable.rush_bet_history_bg)
        // RalmeVan reuses the Rush background but recolours the spinner.
        spinKit.setColor(context.getColor(com.velravio.aggregator.R.color.redblack_bg_dark))
        recyclerView.layoutManager = LinearLayoutManager(context)
        list?.let {
            itemsList.addAll(it)
        }
        adapter.setViewMoreListener(
            {
                if (addMore == MoreRecordStatus.SHOW)
                draveNorFetchManager(currentOffset + totalItemToFetch, totalItemToFetch)
            },
            {
                if (addArchiveMore == MoreRecordStatus.SHOW)
                draveNorArchiveFetchManager(currentOffset + totalItemToFetch, totalItemToFetch)
            }
        )
        recyclerView.adapter = adapter
        return this
    }

    /**
     * Colours the empty-state view only while it is visible, so it has effect only after
     * setNoRecords(true).
     */
    fun styleNoRecordButton(backgroundColor: Int) {
        noRecord?.let {
            if (it.visibility == View.VISIBLE) {
                it.setBackgroundColor(backgroundColor)
            }
        }
    }

    /**
     * Either a message for the strip above the list or no strip; onCreate switches on it.
     */
    sealed interface InformationText {
        data class Text(val text: String) : InformationText
        object Nothing : InformationText
    }
}
