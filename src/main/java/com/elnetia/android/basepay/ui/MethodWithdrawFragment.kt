/*
 * The Tanzanian mobile-money withdrawal form. newInstance packs the phone, channel and limits into
 * arguments. onViewCreated sets up the form, passes those values to
 * TzMobileMoneyWithdrawViewModel, and draws each LiveData through the binding helpers below.
 * Typing, Withdraw and taps on the balance status go to the view model. Its one-shot events, the
 * withdrawal result and a switched-off channel, are acted on only when consumed, and the confirm
 * sheet comes from showResult.
 */
package com.elnetia.android.basepay.ui

import android.os.Bundle
import android.text.InputFilter
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import cb.AmountInputFilter
import cb.DialogHelper
import cc.ConfigFlags
import com.elnetia.android.basepay.PayViewModelFactory
import com.elnetia.android.basepay.ui.viewmodel.TzMobileMoneyWithdrawViewModel
import com.elnetia.android.fragment.BaseFragment
import com.renvato.app.android.R
import di.AppRouter
import ec.MobileMoneyWithdrawFragmentBinding
import te.WebUrlBuilder
import za.AmountErrorState
import za.AmountState
import za.BalanceInfoState
import za.ChannelErrorState
import za.PaymentMethodItem
import za.WithdrawInfoState
import za.WithdrawResultState
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

/**
 * Tanzania's withdrawal to the mobile-money channel the user's account names (TzWithdrawActivity shows it for a
 * selected channel): balance, withdrawable balance, channel and number, the amount; Withdraw opens the confirm sheet.
 */
class MethodWithdrawFragment : BaseFragment() {

    /**
     * The view model is scoped to this fragment. It is not the factory's extras case, so the
     * factory's two-argument create passes it on to the one-argument one, which builds it without
     * a SavedStateHandle.
     */
    private val viewModel: TzMobileMoneyWithdrawViewModel by viewModels { PayViewModelFactory() }
    private lateinit var binding: MobileMoneyWithdrawFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MobileMoneyWithdrawFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        // getLong gives 0 when the key is absent. The same minimum feeds both the field's hint and
        // the view model.
        val min = args.getLong(ARG_MIN)
        // The form is set up before the observers are added, so the amount listener is in place
        // before the first amount state is written back to the field.
        binding.setUp(this, min) { viewModel.onAmountChanged(it) }
        binding.next.setOnClickListener { viewModel.onSubmit() }
        binding.balanceStatus.setOnClickListener { viewModel.refreshAssetsInfo() }

        // channelName gets the string stored under ARG_METHOD, which is the methodId given to
        // newInstance. The limits become BigDecimal values, for example 1000 becomes 1000.
        viewModel.initialize(
            phone = args.getString(ARG_PHONE).orEmpty(),
            channelName = args.getString(ARG_METHOD).orEmpty(),
            minWithdrawAmount = BigDecimal.valueOf(min),
            maxWithdrawAmount = BigDecimal.valueOf(args.getLong(ARG_MAX)),
        )
        // Every observer is bound to viewLifecycleOwner, so it stops with the view and is added
        // again when the view is recreated.
        viewModel.paymentMethod.observe(viewLifecycleOwner) { binding.showChannel(it) }
        viewModel.maskedPhone.observe(viewLifecycleOwner) { binding.phoneText.text = ConfigFlags.formatPhone(it) }
        viewModel.withdrawInfoState.observe(viewLifecycleOwner) { binding.showWithdrawInfo(this, it) }
        viewModel.balanceInfo.observe(viewLifecycleOwner) { binding.balanceText.text = it.balanceText }
        viewModel.amountState.observe(viewLifecycleOwner) { binding.showAmount(it) }
        viewModel.submitState.observe(viewLifecycleOwner) { binding.showLoadState(it) }
        viewModel.isSubmitting.observe(viewLifecycleOwner) { binding.next.setLoading(it) }
        viewModel.submitEnabled.observe(viewLifecycleOwner) { binding.next.isEnabled = it }
        // The result is shown only when consume() yields a value, so an event that was already
        // handled is not acted on again when it is observed afresh.
        viewModel.withdrawRequest.observe(viewLifecycleOwner) { event -> event.consume()?.let { showResult(this, it) } }
        // A switched-off channel: its notice, and OK leaves the withdrawal page.
        viewModel.disablePaymentData.observe(viewLifecycleOwner) { event ->
            event.consume()?.let { data ->
                DialogHelper.showAlert(requireContext(), data.title, data.msg) { _, _ -> activity?.finish() }
            }
        }
    }

    /**
     * The balance is refreshed on every resume as well as on a tap of the balance status, so it is
     * reloaded each time the page comes back.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refreshAssetsInfo()
    }

    companion object {
        /**
         * Bundle keys shared by newInstance and onViewCreated. ARG_METHOD's key text is
         * "methodId", and the view model uses that value as the channel name.
         */
        internal const val ARG_PHONE = "phone"
        internal const val ARG_METHOD = "methodId"
        internal const val ARG_MIN = "minWithdrawAmount"
        internal const val ARG_MAX = "maxWithdrawAmount"
        internal const val ARG_AD = "supportAd"

        /**
         * Supplies the phone and methodId strings, the whole-number limits and supportAd as
         * fragment arguments, so they are restored with the fragment.
         */
        @JvmStatic
        fun newInstance(phone: String, methodId: String, minAmount: Long, maxAmount: Long, supportAd: Boolean) =
            MethodWithdrawFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PHONE, phone)
                    putString(ARG_METHOD, methodId)
                    putLong(ARG_MIN, minAmount)
                    putLong(ARG_MAX, maxAmount)
                    putBoolean(ARG_AD, supportAd)
                }
            }
    }
}

/** The form's labels and amount field (the minimum in its hint); [onAmount] gets the trimmed text. */
internal fun MobileMoneyWithdrawFragmentBinding.setUp(fragment: Fragment, min: Long, onAmount: (String) -> Unit) {
    // Two fixed decimals and US grouping for the hint. For example, min 1000 shows as "1,000.00"
    // whatever the device locale.
    val format = NumberFormat.getInstance(Locale.US).apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }
    val currency = ConfigFlags.currencyCode()
    balanceLabel.text = fragment.getString(R.string.common_functions__balance_label, currency)
    withdrawableLabel.text = fragment.getString(R.string.common_functions__withdrawable_balance_label, currency)
    amountLabel.text = fragment.getString(R.string.common_functions__amount_label, currency)
    amountInput.hint = fragment.getString(R.string.page_payment__min_vnum, format.format(min))
    amountInput.setErrorView(amountError)
    // The text is trimmed before it reaches the callback, so " 50 " arrives as "50".
    amountInput.setTextChangedListener { s, _, _, _ -> onAmount(s.toString().trim()) }
    // The key listener accepts only digits and a dot. AmountInputFilter then runs on every edit as
    // well.
    amountInput.keyListener = DigitsKeyListener.getInstance(".0123456789")
    amountInput.filters = arrayOf<InputFilter>(AmountInputFilter())
    next.buttonText = fragment.getString(R.string.common_functions__withdraw)
}

/**
 * A null item leaves the row unchanged. When iconRes is 0, the previous icon stays in place.
 */
internal fun MobileMoneyWithdrawFragmentBinding.showChannel(item: PaymentMethodItem?) {
    if (item == null) return
    channelName.text = item.name
    if (item.iconRes != 0) channelIcon.setImageDrawable(AppCompatResources.getDrawable(root.context, item.iconRes))
}

/**
 * Both null and INFO_NULL hide the withdrawable label, value and info button. The click listener
 * is replaced on each shown state, so the dialog shows the latest content.
 */
internal fun MobileMoneyWithdrawFragmentBinding.showWithdrawInfo(fragment: Fragment, state: WithdrawInfoState?) {
    val shown = state != null && state != WithdrawInfoState.INFO_NULL
    val visibility = if (shown) View.VISIBLE else View.GONE
    withdrawableLabel.visibility = visibility
    withdrawableBalance.visibility = visibility
    withdrawableInfo.visibility = visibility
    if (state == null || !shown) return
    withdrawableBalance.text = state.balance
    withdrawableInfo.setOnClickListener { DialogHelper.showWithdrawInfo(fragment.childFragmentManager, state.content) }
}

/** The amount as the view model shaped it (written back only when it differs, so the listener does not loop). */
internal fun MobileMoneyWithdrawFragmentBinding.showAmount(state: AmountState) {
    // Writing the text only when it differs stops the text-changed listener from calling
    // onAmountChanged again for the same value. The cursor then goes where the state puts it.
    if (state.input != amountInput.text.toString()) {
        amountInput.setText(state.input)
        amountInput.setSelection(state.cursorPosition)
    }
    val context = root.context
    val currency = ConfigFlags.currencyCode()
    // The when covers every error state, and None clears the field's error. The limit and balance
    // messages fill in the currency and the amount carried by the state.
    amountInput.error = when (val error = state.error) {
        AmountErrorState.None -> null
        is AmountErrorState.ExceedsMax ->
            context.getString(R.string.page_payment__maximum_per_transaction_is_vcurrency_vnum, currency, error.amount)
        is AmountErrorState.BelowMin ->
            context.getString(R.string.page_payment__please_enter_a_value_no_less_than_vcurrency_vamount, currency, error.amount)
        // DrawRange and Ineligible carry no amount, so their messages are fixed strings.
        AmountErrorState.DrawRange -> context.getString(R.string.page_withdraw__amount_has_exceeded_your_withdrawable_balance)
        is AmountErrorState.InsufficientBalance ->
            context.getString(R.string.page_withdraw__amount_exceeds_your_withdrawable_balance_vcurrency_vbalance, currency, error.amount)
        AmountErrorState.Ineligible -> context.getString(R.string.common_feedback__something_went_wrong_tip)
    }
}

/** Loading the channel and balance: the spinner, or the reason it failed (a tap on it retries). */
internal fun MobileMoneyWithdrawFragmentBinding.showLoadState(state: ChannelErrorState) {
    // Loading shows the spinner and Cleared hides it. An Error with messageRes 0 clears the error
    // instead of showing a message.
    when (state) {
        ChannelErrorState.Loading -> balanceStatus.showLoading()
        ChannelErrorState.Cleared -> balanceStatus.hideLoading()
        is ChannelErrorState.Error ->
            if (state.messageRes == 0) balanceStatus.clearError() else balanceStatus.showError(root.context.getString(state.messageRes))
    }
}

/** Withdraw's outcome: the confirm sheet, or the KYC block with the way to verify. */
internal fun showResult(fragment: Fragment, state: WithdrawResultState) {
    // Withdraw opens the confirm sheet in the parent fragment manager with the amount, remaining
    // balance, phone and channel. Blocked shows an alert whose button opens the materials-upload
    // web page through the router.
    when (state) {
        is WithdrawResultState.Withdraw -> WithdrawConfirmFragment.newInstance(
            amount = state.amount,
            remainingBalance = state.remainingBalance,
            phone = state.phone,
            channelName = state.channelName,
            payChId = state.payChId,
        ).show(fragment.parentFragmentManager, "WithdrawConfirmFragment")
        is WithdrawResultState.Blocked -> DialogHelper.showAlert(
            fragment.requireContext(),
            fragment.getString(R.string.page_withdraw__withdrawals_blocked),
            fragment.getString(R.string.component_withdraw_block_tip__withdrawals_blocked_tip),
        ) { _, _ ->
            AppRouter.router().openUrl(WebUrlBuilder.buildUrl("/m/my_accounts/transactions/materials_upload?from=withdraw"))
        }
    }
}
