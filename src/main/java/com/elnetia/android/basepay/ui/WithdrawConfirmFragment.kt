/*
 * Shows a dialog that confirms a withdrawal. It passes its arguments to
 * CommonWithdrawConfirmViewModel and fills the summary texts from that view model's LiveData. The
 * same button first submits the withdrawal. After a confirmed result it turns into OK, which
 * closes the dialog and finishes the host activity. Every result is shown in the confirm_result
 * text view.
 */
package com.elnetia.android.basepay.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import cc.ConfigFlags
import com.elnetia.android.basepay.PayViewModelFactory
import com.elnetia.android.basepay.ui.viewmodel.CommonWithdrawConfirmViewModel
import com.elnetia.android.widget.ProgressButton
import com.renvato.app.android.R
import za.WithdrawConfirmResult

/**
 * Asks the user to confirm a mobile-money withdrawal (amount, channel, number, balance left), sends
 * it, and shows the server's answer; after a sent withdrawal, OK closes the withdrawal page.
 */
class WithdrawConfirmFragment : DialogFragment() {

    private val viewModel: CommonWithdrawConfirmViewModel by viewModels { PayViewModelFactory() }
    /**
     * Set only by a Confirm result. It is a plain field, so a recreated dialog starts with it
     * false again.
     */
    private var done = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.withdraw_confirm_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        // Note the order: amount, remaining balance, channel name, then phone. newInstance takes
        // phone before channel. Each !! throws NullPointerException if its string is missing.
        // newInstance always puts all four.
        viewModel.setWithdrawInfo(
            args.getString(ARG_AMOUNT)!!,
            args.getString(ARG_REMAIN)!!,
            args.getString(ARG_CHANNEL)!!,
            args.getString(ARG_PHONE)!!,
            args.getInt(ARG_CHANNEL_ID),
            null,
        )
        // Read once per view and shared by the amount, balance-left and success texts.
        val currency = ConfigFlags.currencyCode()
        // requireViewById throws if the layout lacks the id, instead of returning null.
        val result = view.requireViewById<TextView>(R.id.confirm_result)
        val button = view.requireViewById<ProgressButton>(R.id.confirm_button)
        button.buttonText = getString(R.string.common_functions__confirm)
        button.setOnClickListener {
            // Once the withdrawal is confirmed, another tap must not submit it again. It closes
            // the dialog and ends the withdrawal page instead. activity is null-safe in case the
            // dialog is detached.
            if (done) {
                dismiss()
                activity?.finish()
            } else {
                viewModel.submitWithdraw()
            }
        }
        viewModel.amountText.observe(viewLifecycleOwner) {
            view.requireViewById<TextView>(R.id.confirm_amount).text = getString(R.string.page_withdraw__amount_with_currency, currency, it)
        }
        viewModel.maskedPhone.observe(viewLifecycleOwner) {
            // The channel name comes straight from the arguments, while the number comes from the
            // view model's masked phone.
            view.requireViewById<TextView>(R.id.confirm_to).text =
                getString(R.string.page_withdraw__withdraw_to, args.getString(ARG_CHANNEL), it)
        }
        viewModel.remainText.observe(viewLifecycleOwner) {
            view.requireViewById<TextView>(R.id.confirm_remain).text =
                getString(R.string.page_withdraw__balance_after, currency, it)
        }
        // Drives the button's progress state while a submit is running.
        viewModel.loading.observe(viewLifecycleOwner) { button.setLoading(it) }
        viewModel.result.observe(viewLifecycleOwner) { event ->
            val outcome = event.consume() ?: return@observe
            result.visibility = View.VISIBLE
            // Because this when is an expression, it must cover every WithdrawConfirmResult. A new
            // result type needs its own branch here.
            result.text = when (outcome) {
                is WithdrawConfirmResult.Confirm -> {
                    // Only this branch flips the button. After any other result the button still
                    // reads Confirm, so a tap submits again.
                    done = true
                    button.buttonText = getString(R.string.common_functions__ok)
                    getString(R.string.page_withdraw__withdrawal_sent, currency, outcome.amount, outcome.bankName, outcome.maskedPhone)
                }
                WithdrawConfirmResult.Pending -> getString(R.string.page_withdraw__withdrawal_pending)
                // A network error shows a generic retry text rather than a server message.
                WithdrawConfirmResult.NetworkError -> getString(R.string.common_feedback__something_went_wrong_please_try_again)
                is WithdrawConfirmResult.Expired -> outcome.message
                is WithdrawConfirmResult.Declined -> outcome.message
                is WithdrawConfirmResult.Failed -> outcome.message
                is WithdrawConfirmResult.Rejected -> outcome.message
                is WithdrawConfirmResult.Warning -> outcome.message
                is WithdrawConfirmResult.Timeout -> outcome.message
                is WithdrawConfirmResult.Blocked -> outcome.message
                is WithdrawConfirmResult.OtherError -> outcome.message
            }
        }
    }

    companion object {
        private const val ARG_AMOUNT = "amount"
        private const val ARG_REMAIN = "remainingBalance"
        private const val ARG_PHONE = "phone"
        private const val ARG_CHANNEL = "channelName"
        private const val ARG_CHANNEL_ID = "payChId"

        /**
         * Each value is stored under its own key. payChId is read back with getInt and defaults to
         * 0 if it is missing.
         */
        fun newInstance(amount: String, remainingBalance: String, phone: String, channelName: String, payChId: Int) =
            WithdrawConfirmFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_AMOUNT, amount)
                    putString(ARG_REMAIN, remainingBalance)
                    putString(ARG_PHONE, phone)
                    putString(ARG_CHANNEL, channelName)
                    putInt(ARG_CHANNEL_ID, payChId)
                }
            }
    }
}
