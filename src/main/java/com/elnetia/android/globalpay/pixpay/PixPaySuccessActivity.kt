/*
 * Shows the result screen after a Pix deposit or withdrawal completes. Callers open it through
 * start, which packs the trade data, a success action code (1 for deposit, 2 for withdrawal), the
 * trade id and the source into Intent extras. onCreate inflates the binding, and setupViews reads
 * those same keys back to fill the labels. The two buttons route either home or to the transaction
 * list filtered by the matching category, and both finish this screen. The window is marked secure
 * only while it is paused.
 */
package com.elnetia.android.globalpay.pixpay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.renvato.app.android.R
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.data.BankTradeData
import com.elnetia.android.transaction.domain.model.TransactionCategory
import di.AmountFormatter
import di.AppRouter
import ec.PixPaySuccessBinding
import ph.RouteFactory
import bg.NavTarget

class PixPaySuccessActivity : PixPayBaseActivity() {

    companion object {
        fun start(
            activity: Activity,
            response: BankTradeData,
            successAction: Int,
            tradeId: String,
            fromType: String,
            fromValue: String,
        ) {
            activity.startActivity(Intent(activity, PixPaySuccessActivity::class.java).apply {
                // The parcelable is nested in its own Bundle under pix_bundle, so setupViews must
                // read it with getBundleExtra and the same inner key.
                putExtra("pix_bundle", Bundle().apply {
                    putParcelable("pix_parcelable", response)
                })
                putExtra("SUCCESS_ACTION", successAction)
                putExtra("pix_trade_id", tradeId)
                putExtra("pix_from_type", fromType)
                putExtra("pix_from_value", fromValue)
            })
        }
    }

    /**
     * Set in onCreate before setupViews runs; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: PixPaySuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PixPaySuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
    }

    @SuppressLint("SetTextI18n")
    private fun setupViews() {
        val intent = this.intent
        if (intent != null) {
            // A missing extra counts as 1, so the deposit layout is the default. Values other than
            // 1 or 2 leave the layout's own texts untouched.
            val successAction = intent.getIntExtra("SUCCESS_ACTION", 1)
            val pixBundle = intent.getBundleExtra("pix_bundle")
            // getParcelable(String) is deprecated from API 33, hence the suppression.
            @Suppress("DEPRECATION")
            val response =
                pixBundle?.getParcelable<BankTradeData>("pix_parcelable")
            val fromAccount = intent.getStringExtra("pix_from_value")
            binding.amountLabel.text =
                getString(
                    R.string.common_functions__amount_label,
                    AccountHelper.getInstance().currencyCodeForInt,
                )
            binding.idNumber.text = intent.getStringExtra("pix_trade_id")
            binding.fromVal.text = "Pix ($fromAccount)"
            // A missing trade or payAmount is passed to the formatter as 0L.
            binding.tvTotalDepositAmount.text = AmountFormatter.formatAmount(response?.payAmount ?: 0L)

            when (successAction) {
                1 -> {
                    binding.successTextView.text =
                        getString(R.string.page_payment__deposit_succeeded)
                    binding.fromLabel.text = getString(R.string.page_payment__deposit_from)
                    binding.btnGoHome.setText(getString(R.string.common_functions__done))
                    // The deposit case hides the destination row, which only the withdrawal case
                    // fills.
                    binding.withdrawToLabel.visibility = View.GONE
                    binding.fromWithdrawToVal.visibility = View.GONE
                }

                2 -> {
                    binding.successTextView.text =
                        getString(R.string.page_withdraw__withdrawal_succeeded)
                    binding.fromLabel.text = getString(R.string.page_withdraw__withdraw_to)
                    binding.btnGoHome.setText(getString(R.string.page_payment__continue_betting))
                    binding.withdrawToLabel.visibility = View.VISIBLE
                    binding.withdrawToLabel.text =
                        getString(R.string.pix_confirm_withdraw_label)
                    binding.fromWithdrawToVal.visibility = View.VISIBLE
                    // The withdrawal case shows counterPart as the destination, or an empty text
                    // if it is absent.
                    binding.fromWithdrawToVal.text = response?.counterPart ?: ""
                }
            }
        }

        // The listeners are attached even when there is no intent, so both buttons always work.
        binding.btnGoHome.setOnClickListener { onHomeClick() }
        binding.txtCheckTxHistory.setOnClickListener { openTransactions() }
    }

    private fun onHomeClick() {
        AppRouter.getInstance().navigate(RouteFactory.build(NavTarget.HOME))
        // Finishing after navigating removes this screen, so going back does not return to it.
        finish()
    }

    private fun openTransactions() {
        val intent = this.intent
        // Re-reads the action with the same default as setupViews, so the filter matches the
        // screen shown. For any other value the Bundle is sent empty, with no category.
        val successAction = intent?.getIntExtra("SUCCESS_ACTION", 1)
        val params = Bundle()
        when (successAction) {
            1 -> params.putInt(
                "key_param_tx_category",
                TransactionCategory.DEPOSIT.id,
            )

            2 -> params.putInt(
                "key_param_tx_category",
                TransactionCategory.WITHDRAW.id,
            )
        }
        AppRouter.getInstance().navigateWithArgs(
            RouteFactory.build(NavTarget.ME_TRANSACTIONS),
            params,
        )
        finish()
    }

    override fun onPause() {
        super.onPause()
        // While paused, the window gets FLAG_SECURE, which blocks screenshots and blanks its
        // preview in the recent apps list. onResume clears the flag so the screen can be captured
        // again while it is shown.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onResume() {
        super.onResume()
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
