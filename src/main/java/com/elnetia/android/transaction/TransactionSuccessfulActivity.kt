package com.elnetia.android.transaction

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.elnetia.android.activity.BaseActivity
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.transaction.domain.model.TransactionCategory
import com.renvato.app.android.R
import di.AmountFormatter
import di.AppRouter
import ph.RouteFactory
import bg.NavTarget

/**
 * The result of a deposit that a pay page saw succeed (BoletoDownloadActivity once its Boleto is paid): the amount,
 * how it was paid, the phone number and the trade's id, all from the extras. Done goes home; the history link opens
 * the deposits.
 */
class TransactionSuccessfulActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.transaction_successful)
        requireViewById<TextView>(R.id.amount_label).text =
            getString(R.string.common_functions__amount_label, AccountHelper.getInstance().currencyCodeForInt)
        // the amount comes as the trade's payAmount in minor units, as text
        requireViewById<TextView>(R.id.amount_text).text =
            AmountFormatter.formatAmount(intent.getStringExtra("trade_amount")?.toLongOrNull() ?: 0L)
        requireViewById<TextView>(R.id.method_text).text =
            if (intent.getIntExtra("transaction_type", 0) == BOLETO_PAY) getString(R.string.transaction_successful_boleto) else ""
        val phone = intent.getStringExtra("phone_number")
        requireViewById<View>(R.id.phone_group).visibility = if (phone.isNullOrEmpty()) View.GONE else View.VISIBLE
        requireViewById<TextView>(R.id.phone_text).text = phone
        requireViewById<TextView>(R.id.trade_id_text).text = intent.getStringExtra("trade_id")
        requireViewById<View>(R.id.done_button).setOnClickListener {
            AppRouter.getInstance().navigate(RouteFactory.build(NavTarget.HOME))
            finish()
        }
        requireViewById<View>(R.id.history_text).setOnClickListener {
            AppRouter.getInstance().navigateWithArgs(
                RouteFactory.build(NavTarget.ME_TRANSACTIONS),
                Bundle().apply { putInt("key_param_tx_category", TransactionCategory.DEPOSIT.id) },
            )
            finish()
        }
    }

    private companion object {
        const val BOLETO_PAY = 1
    }
}
