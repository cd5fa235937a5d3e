/*
 * Finds one sports order by paging through the player's order history and shows it in the history
 * row's layout. onCreate reads order_id, observes the view model's booking-code events and starts
 * loadOrder. Each page is searched for the id: a full page without it leads to the next page after
 * its last order id, while a short page ends the search in the empty state. Each new request
 * cancels the previous one, and onDestroy cancels the last. Rebet passes the order's share code
 * and the account's country code to the view model, and the selections it submits are saved.
 */
package com.elnetia.plugin.elmelio.activities

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.elnetia.android.activity.BaseActivity
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.data.BaseResponse
import com.elnetia.plugin.elmelio.data.ROrder
import com.elnetia.plugin.elmelio.data.ROrderEntity
import com.elnetia.plugin.elmelio.fragments.RSportsHistoryBetFragment
import com.elnetia.plugin.elmelio.viewmodel.RSportsBetTicketDetailsViewModel
import com.elnetia.plugin.elmelio.widget.LoadingView
import com.renvato.app.android.R
import di.ToastUtils
import network.ApiClient
import on.LoadCodeEvent
import pn.LastLoadedCodeUseCase
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import sm.SelectionsCache
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A sports ticket's page, opened with its order id under "order_id" (the winning popup's details): the signed-in
 * player's order, looked up in the bet history's list of orders and shown as the history shows it. Rebet loads the
 * ticket's booking code and keeps its selections for the bet slip. Without an order id the page closes.
 */
class RSportsBetTicketDetailsActivity : BaseActivity() {

    /**
     * The view model is built with a fresh code use case and a fresh selections cache.
     */
    private val viewModel: RSportsBetTicketDetailsViewModel by viewModels {
        viewModelFactory { initializer { RSportsBetTicketDetailsViewModel(LastLoadedCodeUseCase(), SelectionsCache()) } }
    }
    /**
     * Uses the history list's date pattern with a fixed US locale, so the text does not follow the
     * device's locale.
     */
    private val dateFormat = SimpleDateFormat(RSportsHistoryBetFragment.DATE_PATTERN, Locale.US)
    private lateinit var orderId: String
    private lateinit var loadingView: LoadingView
    private var call: Call<BaseResponse<ROrder>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning right after finish skips setContentView and the load, so no view is set up and
        // no request is made.
        orderId = intent.getStringExtra("order_id") ?: run {
            finish()
            return
        }
        setContentView(R.layout.spr_activity_sports_bet_ticket_details)
        // A tap on the loading view restarts the search from the first page.
        loadingView = findViewById<LoadingView>(R.id.loading)!!.apply { setOnClickListener { loadOrder(null) } }
        // Submit events carry the selections behind the loaded booking code, and saving them keeps
        // them for the bet slip. Error and Toast events only show their message, and other events
        // are ignored.
        viewModel.loadedCodeLive.observe(this) { event ->
            when (event) {
                is LoadCodeEvent.Submit -> viewModel.saveSelections(event.selections)
                is LoadCodeEvent.Error -> ToastUtils.show(event.message)
                is LoadCodeEvent.Toast -> ToastUtils.show(event.message)
                else -> {}
            }
        }
        loadOrder(null)
    }

    override fun onDestroy() {
        call?.cancel()
        super.onDestroy()
    }

    /** Looks for the order among the player's orders of all statuses, a page at a time after the order [lastId]. */
    private fun loadOrder(lastId: String?) {
        // The loading state is shown only for the first page; later pages continue behind it.
        if (lastId == null) loadingView.showLoading()
        // Cancelling before replacing the call keeps one request alive, for example when a retry
        // tap lands while a page is loading.
        call?.cancel()
        call = ApiClient.getBetApi()
            .getOrders(PAGE_SIZE, RSportsHistoryBetFragment.BetStatus.ALL.param, lastId, null, null, null)
        call?.enqueue(object : Callback<BaseResponse<ROrder>> {
            override fun onResponse(call: Call<BaseResponse<ROrder>>, response: Response<BaseResponse<ROrder>>) {
                // A reply that arrives after destroy is dropped, so no view is touched.
                if (isDestroyed) return
                val body = response.body()
                // A missing body or one without data shows the error state.
                if (body == null || !body.hasData()) {
                    loadingView.showError()
                    return
                }
                val page = body.data.entityList.orEmpty()
                val order = page.firstOrNull { it.orderId == orderId }
                when {
                    order != null -> showOrder(order)
                    // With PAGE_SIZE 20, a page of 7 orders without the id is the last page, so
                    // the order is not in the history. An empty page also lands here. A full page
                    // of 20 without the id may have more after it, so the search goes on after
                    // that page's last orderId.
                    page.size < PAGE_SIZE -> loadingView.showEmpty(R.string.bet_history__no_tickets_available)
                    else -> loadOrder(page.last().orderId)
                }
            }

            override fun onFailure(call: Call<BaseResponse<ROrder>>, t: Throwable) {
                // A cancelled call is one that a newer request replaced or that onDestroy dropped,
                // so it must not show an error over the newer request.
                if (!call.isCanceled) loadingView.showError()
            }
        })
    }

    private fun showOrder(order: ROrderEntity) {
        // The history's own row binder is used, so the ticket looks as it does in the list.
        RSportsHistoryBetFragment.bindBetRow(findViewById(R.id.ticket)!!, order, dateFormat)
        val shareCode = order.shareCode
        findViewById<View>(R.id.rebet)!!.apply {
            // Rebet shows only when the order has a share code to load.
            isVisible = !shareCode.isNullOrEmpty()
            setOnClickListener { viewModel.loadCode(AccountHelper.getInstance().countryCode.orEmpty(), shareCode) }
        }
        loadingView.hide()
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
