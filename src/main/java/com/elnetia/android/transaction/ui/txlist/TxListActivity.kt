/*
 * Binds the transaction list screen to TxListViewModel. Clicks on the category, date range, hint,
 * refresh and state text go to the view model, and its flows drive the views while the activity is
 * at least started. The list state chooses between loading, empty, error, refreshing and content
 * displays. Category and range taps come back as events that open a choice dialog or
 * BranoToDialogFragment, and that fragment's result returns to the view model. The first category
 * is read from the intent only on a fresh start, and every creation asks for the audit status
 * check.
 */
package com.elnetia.android.transaction.ui.txlist

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bg.NavTarget
import cc.ConfigFlags
import com.elnetia.android.activity.BaseActivity2
import com.elnetia.android.basepay.PayViewModelFactory
import com.elnetia.android.service.IRequireAccount
import com.elnetia.android.transaction.domain.model.TransactionCategory
import com.elnetia.android.transaction.ui.calendar.BranoToDialogFragment
import com.elnetia.android.transaction.ui.txlist.viewmodel.TxListViewModel
import com.renvato.app.android.R
import di.AmountFormatter
import di.AppRouter
import kotlinx.coroutines.launch
import ph.RouteFactory
import uistate.TxCategoryEvent
import uistate.TxListItem
import uistate.TxListUiState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The user's transactions (`football://meTransactions`): a category (the extra
 * `key_param_tx_category` picks the first) and a date range, pages loaded as the list scrolls,
 * pull to refresh.
 */
class TxListActivity : BaseActivity2(), IRequireAccount {

    private val viewModel: TxListViewModel by viewModels { PayViewModelFactory() }
    private val adapter = TxAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tx_list)
        val refresh = requireViewById<SwipeRefreshLayout>(R.id.tx_refresh)
        val state = requireViewById<TextView>(R.id.tx_state)
        val category = requireViewById<TextView>(R.id.tx_category)
        val dateRange = requireViewById<TextView>(R.id.tx_date_range)
        val newFeature = requireViewById<TextView>(R.id.tx_new_feature)
        requireViewById<RecyclerView>(R.id.tx_list).apply {
            layoutManager = LinearLayoutManager(this@TxListActivity)
            adapter = this@TxListActivity.adapter
        }
        requireViewById<View>(R.id.back).setOnClickListener { finish() }
        category.setOnClickListener { viewModel.onClickTxCategory() }
        dateRange.setOnClickListener { viewModel.onClickDateRange() }
        newFeature.setOnClickListener { viewModel.onCloseNewFeatureAlert() }
        refresh.setOnRefreshListener { viewModel.onRefresh() }
        // The state text acts as a button in two states only. With no records before a first
        // deposit it opens the deposit page, and on a network error it reloads. In every other
        // state a tap does nothing.
        state.setOnClickListener {
            if (viewModel.txListUiStateFlow.value == TxListUiState.EmptyFirstDeposit) {
                AppRouter.getInstance().navigate(RouteFactory.create(NavTarget.DEPOSIT))
            } else if (viewModel.txListUiStateFlow.value == TxListUiState.NetworkError) {
                viewModel.reloadTxList()
            }
        }
        // Registered in onCreate, so a range picked in a dialog that outlived a recreation still
        // reaches the new activity. The keys match the ones that the dialog's deliver puts in its
        // bundle.
        supportFragmentManager.setFragmentResultListener(BranoToDialogFragment.RESULT, this) { _, result ->
            viewModel.onDateRangeSelected(result.getLong(BranoToDialogFragment.START), result.getLong(BranoToDialogFragment.END))
        }

        lifecycleScope.launch {
            // Every collector starts each time the activity is started and is cancelled on stop,
            // so the views are not updated while the activity is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.txListUiStateFlow.collect { ui ->
                        refresh.isRefreshing = ui == TxListUiState.Refreshing
                        // Every state but Content empties the list, Refreshing included, so a
                        // refresh shows only the spinner and hides the state text.
                        adapter.items = (ui as? TxListUiState.Content)?.items.orEmpty()
                        state.isVisible = ui !is TxListUiState.Content && ui != TxListUiState.Refreshing
                        // Any other state sets no text. Content and Refreshing also hide the view.
                        state.text = when (ui) {
                            TxListUiState.Loading -> getString(R.string.page_transaction__loading)
                            TxListUiState.EmptyRecords -> getString(R.string.page_transaction__empty)
                            TxListUiState.EmptyFirstDeposit -> getString(R.string.page_transaction__first_deposit)
                            TxListUiState.NetworkError -> getString(R.string.common_feedback__no_internet_connection_try_again)
                            else -> null
                        }
                    }
                }
                launch { viewModel.txCategoryFlow.collect { category.text = getString(label(it.category)) } }
                launch { viewModel.dateRangeFlow.collect { dateRange.text = it.label } }
                launch { viewModel.txListFlow.collect { newFeature.isVisible = it?.showNewFeatureHint == true } }
                launch {
                    viewModel.messageFlow.collect {
                        Toast.makeText(this@TxListActivity, it.text(this@TxListActivity), Toast.LENGTH_SHORT).show()
                    }
                }
                launch { viewModel.txCategoryEventFlow.collect(::onEvent) }
            }
        }
        // This is null unless the activity is recreated across a configuration change, when the
        // retained view model already holds the chosen category. A missing or unknown extra falls
        // back to ALL through fromId.
        if (lastNonConfigurationInstance == null) {
            viewModel.setTxCategory(TransactionCategory.fromId(intent.getIntExtra(KEY_TX_CATEGORY, TransactionCategory.ALL.id)))
        }
        viewModel.checkAuditStatus()
    }

    private fun onEvent(event: TxCategoryEvent) {
        // A category event opens a single-choice dialog over all categories in enum order, with
        // the current one checked. Picking one reports it and closes the dialog.
        when (event) {
            is TxCategoryEvent.CategoryChanged -> {
                val categories = TransactionCategory.entries
                AlertDialog.Builder(this)
                    .setSingleChoiceItems(categories.map { getString(label(it)) }.toTypedArray(), categories.indexOf(event.category)) { dialog, which ->
                        viewModel.onTxCategoryChanged(categories[which])
                        dialog.dismiss()
                    }
                    .show()
            }
            is TxCategoryEvent.DateRange ->
                BranoToDialogFragment.newInstance(event.range.first, event.range.second, event.setting)
                    .show(supportFragmentManager, BranoToDialogFragment.RESULT)
        }
    }

    /**
     * The when is exhaustive over the enum, so a new category does not compile until it gets a
     * label.
     */
    private fun label(category: TransactionCategory) = when (category) {
        TransactionCategory.ALL -> R.string.page_transaction__all
        TransactionCategory.DEPOSIT -> R.string.page_transaction__deposits
        TransactionCategory.WITHDRAW -> R.string.page_transaction__withdrawals
    }

    private inner class TxAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Formats acceptTime, as epoch milliseconds, in the default time zone.
         */
        private val dateFormat = SimpleDateFormat("dd/MM/yy HH:mm", Locale.getDefault())

        /**
         * Replacing the list redraws every row with no diffing, so each state emission rebinds the
         * whole list.
         */
        var items: List<TxListItem> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView as TextView
            when (val item = items[position]) {
                // the last row of a full page asks for the next one
                TxListItem.LoadMore -> {
                    view.text = getString(R.string.page_transaction__loading)
                    // The request is made while binding, so it runs each time this row is bound.
                    viewModel.onLoadMore()
                }
                is TxListItem.TxItem -> with(item.transaction) {
                    // type is compared with DEPOSIT's id, which is 1. Every other type, 2
                    // included, shows as a withdrawal, with a minus sign before the currency and
                    // the amount.
                    val deposit = type == TransactionCategory.DEPOSIT.id
                    view.text = getString(
                        R.string.page_transaction__row,
                        getString(if (deposit) R.string.page_transaction__deposit else R.string.page_transaction__withdrawal),
                        (if (deposit) "+" else "-") + ConfigFlags.getCurrencyTrim() + " " + AmountFormatter.long2String(payAmount),
                        dateFormat.format(Date(acceptTime)),
                        AmountFormatter.long2String(balance),
                    )
                }
            }
        }
    }

    companion object {
        const val KEY_TX_CATEGORY = "key_param_tx_category"
    }
}
