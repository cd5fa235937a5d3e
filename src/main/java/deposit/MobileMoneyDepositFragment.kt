package deposit

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import api.ApiProvider
import cc.ConfigFlags
import com.elnetia.android.basepay.PayViewModelFactory
import com.elnetia.android.basepay.data.NetworkPayChannelDataSource
import com.elnetia.android.basepay.ui.viewmodel.MultiChannelMobileMoneyDepositViewModel
import com.elnetia.android.data.PayHintData
import com.elnetia.android.transaction.KeDepositActivity
import com.google.gson.Gson
import com.renvato.app.android.R
import di.AmountFormatter
import kotlinx.coroutines.launch
import uistate.DepositResult
import uistate.ShortcutItem
import v7.ApiResponse
import we.PayChannelApiService
import za.AmountErrorState
import java.math.BigDecimal

/**
 * The mobile-money tab of the deposit page: the user's number and the channel it pays from, the
 * amount with the channel's quick picks and cash back, and the top-up request.
 */
class MobileMoneyDepositFragment : Fragment(R.layout.fragment_mobile_money_deposit) {

    private val viewModel: MultiChannelMobileMoneyDepositViewModel by viewModels { PayViewModelFactory() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val hint = args.getString(ARG_PAY_HINT)?.let { Gson().fromJson(it, PayHintData::class.java) }
        val amount = view.requireViewById<EditText>(R.id.deposit_amount)
        val quickInputs = view.requireViewById<LinearLayout>(R.id.deposit_quick_inputs)
        val cashBack = view.requireViewById<TextView>(R.id.deposit_cash_back)
        val button = view.requireViewById<Button>(R.id.deposit_button)
        val buttonHint = view.requireViewById<TextView>(R.id.deposit_button_hint)
        val progress = view.requireViewById<View>(R.id.deposit_progress)

        view.requireViewById<TextView>(R.id.deposit_hint).text = hint?.descriptionLines.orEmpty()
            .filter { it.isNotEmpty() }.joinToString("\n")
        view.requireViewById<TextView>(R.id.deposit_free_threshold).text = getString(
            R.string.page_payment__free_deposit_threshold, ConfigFlags.getCurrencyTrim(),
            args.getString(ARG_FREE_DEPOSIT_THRESHOLD).orEmpty(),
        )

        viewModel.displayPhoneState.observe(viewLifecycleOwner) {
            view.requireViewById<TextView>(R.id.deposit_phone).text = it
        }
        viewModel.channelInfoState.observe(viewLifecycleOwner) {
            view.requireViewById<TextView>(R.id.deposit_channel).text = it.name
            // amounts are checked against the channels' limits, known from here on
            amount.isEnabled = true
        }
        viewModel.inputState.observe(viewLifecycleOwner) { state ->
            if (state.input != amount.text.toString()) {
                amount.setText(state.input)
                amount.setSelection(state.cursorPosition)
            }
            amount.error = when (val error = state.error) {
                is AmountErrorState.ExceedsMax -> getString(
                    R.string.page_payment__maximum_per_transaction_is_vcurrency_vnum, ConfigFlags.currencyCode(), error.amount,
                )
                is AmountErrorState.BelowMin -> getString(
                    R.string.page_payment__please_enter_a_value_no_less_than_vcurrency_vamount,
                    ConfigFlags.currencyCode(), error.amount,
                )
                else -> null
            }
        }
        viewModel.getChannelQuickInputs().observe(viewLifecycleOwner) { items ->
            quickInputs.removeAllViews()
            for (item in items) {
                quickInputs.addView(Button(requireContext()).apply {
                    text = AmountFormatter.long2StringFlexible(item.item.amount + item.item.bounty)
                    isSelected = item.selected
                    setOnClickListener { viewModel.onQuickInputSelected(item.item) }
                })
            }
        }
        viewModel.cashBackState.observe(viewLifecycleOwner) { item ->
            cashBack.isVisible = item != null
            cashBack.text = when (item) {
                is ShortcutItem.WithCashBack -> getString(R.string.page_payment__cash_back_vnum, item.amount, item.cashBack)
                is ShortcutItem.Currency ->
                    getString(R.string.page_payment__cash_back_from, item.currency, AmountFormatter.long2StringFlexible(item.minAmount))
                null -> null
            }
        }
        viewModel.buttonState.observe(viewLifecycleOwner) {
            button.isEnabled = it.enabled
            button.text = it.text.text(requireContext())
            buttonHint.text = it.hint.text(requireContext())
        }
        viewModel.loadingState.observe(viewLifecycleOwner) { progress.isVisible = it }
        viewModel.resultState.observe(viewLifecycleOwner) { event -> event.consume()?.let(::showResult) }

        amount.isEnabled = false
        amount.doAfterTextChanged { viewModel.inputAmount(it.toString()) }
        button.setOnClickListener { viewModel.submitDeposit() }

        viewModel.loadAccountInfo()
        viewLifecycleOwner.lifecycleScope.launch {
            val channels = NetworkPayChannelDataSource(ApiProvider.create(PayChannelApiService::class.java))
                .getDepositChannels()
            val list = (channels as? ApiResponse.DataResultSuccess)?.data?.channels.orEmpty()
            if (list.isEmpty()) {
                buttonHint.text = getString(R.string.common_feedback__something_went_wrong_please_try_again)
                return@launch
            }
            // the channels' limits are in minor units (10000 = 1)
            viewModel.loadChannels(
                list,
                BigDecimal.valueOf(list.minOf { it.minAmount }).divide(UNIT),
                BigDecimal.valueOf(list.maxOf { it.maxAmount }).divide(UNIT),
            )
        }
    }

    private fun showResult(result: DepositResult) {
        val message = when (result) {
            is DepositResult.Success -> {
                (activity as? KeDepositActivity)?.needsRefresh = true
                getString(R.string.page_payment__deposit_sent, result.channel.name, result.accountNumber)
            }
            is DepositResult.Pending -> result.message
            is DepositResult.Rejected -> result.message
            is DepositResult.Restricted -> result.message
            is DepositResult.Limit -> result.message
            is DepositResult.Failed -> result.message
            DepositResult.NetworkError -> getString(R.string.common_feedback__no_internet_connection_try_again)
        }
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.common_functions__ok, null)
            .show()
    }

    companion object {
        private const val ARG_ACCOUNT_NAME = "account_name"
        private const val ARG_PAY_HINT = "pay_hint"
        private const val ARG_FREE_DEPOSIT_THRESHOLD = "free_deposit_threshold"
        private val UNIT = BigDecimal(10000)

        @JvmStatic
        fun newInstance(accountName: String?, payHint: PayHintData?, freeDepositThreshold: String?) =
            MobileMoneyDepositFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_ACCOUNT_NAME, accountName)
                    putString(ARG_PAY_HINT, payHint?.let { Gson().toJson(it) })
                    putString(ARG_FREE_DEPOSIT_THRESHOLD, freeDepositThreshold)
                }
            }
    }
}
