package com.elnetia.plugin.elmelio.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnetia.android.data.BaseResponse
import com.elnetia.plugin.elmelio.data.ROrder
import com.elnetia.plugin.elmelio.data.ROrderEntity
import com.elnetia.plugin.elmelio.dravenor.ui.DraveNorSharedViewModel
import com.elnetia.plugin.elmelio.widget.LoadingView
import com.renvato.app.android.R
import di.AmountFormatter
import ms.BasePagerFragment
import network.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A page of the sports bet history: the player's orders of one [BetStatus], in the date range its parent
 * ([Listener], the history screen) holds, newest first.
 */
class RSportsHistoryBetFragment : BasePagerFragment() {

    /** The statuses of the history's pages, with the value the back end takes for each. */
    enum class BetStatus(val param: String) {
        SETTLED("1"),
        UNSETTLED("0"),
        ALL("10"),
    }

    /** The screen that holds the pages and their date range (each bound a parameter, null when open). */
    interface Listener {
        fun getStartDate(): String?
        fun getEndDate(): String?
        fun isAllDates(): Boolean
    }

    private val sharedViewModel by activityViewModels<DraveNorSharedViewModel>()
    private val orders = mutableListOf<ROrderEntity>()
    private val dateFormat = SimpleDateFormat(DATE_PATTERN, Locale.US)
    private var call: Call<BaseResponse<ROrder>>? = null
    private var loadingView: LoadingView? = null
    private lateinit var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>

    private val status: BetStatus
        get() = BetStatus.valueOf(requireArguments().getString(KEY_STATUS, BetStatus.ALL.name))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.spr_fragment_sports_history_bet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadingView = view.findViewById<LoadingView>(R.id.loading)!!.apply { setOnClickListener { reloadBets() } }
        adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.spr_item_sports_bet, parent, false)
                ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                bindBetRow(holder.itemView, orders[position], dateFormat)
            }

            override fun getItemCount(): Int = orders.size
        }
        view.findViewById<RecyclerView>(R.id.bet_list)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@RSportsHistoryBetFragment.adapter
        }
        // Closing the selection (a tap on the history's mask) returns the pages to normal mode.
        sharedViewModel.event.observe(viewLifecycleOwner) { event ->
            if (event.consume() == DraveNorSharedViewModel.UserEvent.Dismiss) {
                sharedViewModel.setMode(DraveNorSharedViewModel.Mode.Normal)
            }
        }
        reloadBets()
    }

    override fun onDestroyView() {
        call?.cancel()
        loadingView = null
        super.onDestroyView()
    }

    /** Loads the page again with the parent's current date range (nothing before the view exists). */
    fun reloadBets() {
        val loading = loadingView ?: return
        val host = parentFragment as? Listener
        call?.cancel()
        if (orders.isEmpty()) loading.showLoading()
        call = ApiClient.getBetApi().getOrders(PAGE_SIZE, status.param, null, null, host?.getStartDate(), host?.getEndDate())
        call?.enqueue(object : Callback<BaseResponse<ROrder>> {
            override fun onResponse(call: Call<BaseResponse<ROrder>>, response: Response<BaseResponse<ROrder>>) {
                val view = loadingView ?: return
                val body = response.body()
                if (body == null || !body.hasData()) {
                    view.showError()
                    return
                }
                orders.clear()
                orders.addAll(body.data.entityList.orEmpty())
                adapter.notifyDataSetChanged()
                if (orders.isEmpty()) view.showEmpty(R.string.bet_history__no_tickets_available) else view.hide()
            }

            override fun onFailure(call: Call<BaseResponse<ROrder>>, t: Throwable) {
                if (!call.isCanceled) loadingView?.showError()
            }
        })
    }

    companion object {
        private const val KEY_STATUS = "status"
        private const val PAGE_SIZE = 20

        /** How a bet row shows the bet's time (the ticket page shows its ticket the same way). */
        const val DATE_PATTERN = "dd/MM/yyyy HH:mm"

        /** Fills a bet row (`spr_item_sports_bet`, also ChooseActivity's) with the order's time, stake and status. */
        @JvmStatic
        fun bindBetRow(row: View, order: ROrderEntity, dateFormat: SimpleDateFormat) {
            row.findViewById<TextView>(R.id.bet_time)!!.text = dateFormat.format(Date(order.createTime))
            row.findViewById<TextView>(R.id.bet_stake)!!.text =
                row.context.getString(R.string.bet_history__stake_var, AmountFormatter.format(order.totalStake))
            row.findViewById<TextView>(R.id.bet_status)!!.setText(statusText(order.winningStatus))
        }

        private fun statusText(winningStatus: Int): Int =
            when (winningStatus) {
                5 -> R.string.bet_history__partial_win
                20 -> R.string.bet_history__won
                30 -> R.string.bet_history__lost
                40 -> R.string.bet_history__void
                else -> R.string.bet_history__running
            }

        @JvmStatic
        fun newInstance(status: BetStatus): RSportsHistoryBetFragment =
            RSportsHistoryBetFragment().apply { arguments = Bundle().apply { putString(KEY_STATUS, status.name) } }
    }
}
