/*
 * Builds one payment tab from shared page state and a subclass's send call. onViewCreated links
 * the amount field to the submit button, and it rebuilds the channel list each time the activity's
 * withdraw view model selects a type. Checking a channel stores it in the BasePayManager singleton
 * and lists its wallets. A submit reads that stored channel back, observes the subclass's send
 * result, shows or hides the host's loading cover, and writes the outcome under the form.
 */
package com.elnetia.android.globalpay

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.basepay.BasePayManager
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.data.ChannelData
import com.elnetia.android.globalpay.data.TypeData
import com.elnetia.android.globalpay.cryptoPay.CryptoEditWalletActivity
import com.elnetia.android.globalpay.viewmodel.GlobalPayViewModel
import com.renvato.app.android.R
import payment.DepositViewModel
import resource.LoadingView
import v7.Resource
import withdraw.WithdrawViewModel
import java.math.BigDecimal
import java.util.Locale

/**
 * One tab of the international deposit and withdrawal pages: the channels of the type shown, the amount, and the
 * result of the payment the tab sends (the deposit's and the withdrawal's tabs differ only in that payment).
 */
abstract class GlobalPayChannelFragment : Fragment(R.layout.global_pay_channel_fragment) {

    /**
     * Activity-scoped, so both tab kinds and the activity share one instance; the deposit tab also
     * takes its selected type from here.
     */
    private val withdrawViewModel: WithdrawViewModel by activityViewModels()
    /**
     * Only told, after each channel rebuild, that the tab is enabled.
     */
    private val depositViewModel: DepositViewModel by activityViewModels()
    protected val globalPayViewModel: GlobalPayViewModel by activityViewModels()

    /** The submit button's text. */
    protected abstract val submitText: Int

    /** The text of a payment the back end took: currency, amount and channel. */
    protected abstract val sentText: Int

    /** Sends the payment of [amount] through [channel]. */
    protected abstract fun send(amount: BigDecimal, channel: ChannelData): LiveData<out Resource<BaseResponse<*>>>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val amount = view.requireViewById<EditText>(R.id.amount_input)
        val submit = view.requireViewById<Button>(R.id.submit_button)
        submit.setText(submitText)
        // Starts disabled and stays so until the amount parses as a positive number.
        submit.isEnabled = false
        amount.hint = getString(R.string.common_functions__amount_label, currency())
        // Checked on every edit: "abc", "0" or "-5" give null and disable submit, while "12.5"
        // enables it.
        amount.doAfterTextChanged { submit.isEnabled = amountOf(it.toString()) != null }
        withdrawViewModel.selectedType.observe(viewLifecycleOwner) { type ->
            showChannels(view, type)
            depositViewModel.setTabStatus("ENABLED")
        }
        // The text is parsed again at click time, and nothing is sent unless it is a positive
        // amount.
        submit.setOnClickListener { pay(view, amountOf(amount.text.toString()) ?: return@setOnClickListener) }
    }

    private fun showChannels(view: View, type: TypeData) {
        val group = view.requireViewById<RadioGroup>(R.id.channel_group)
        // Clears the previous type's buttons so that a new type replaces them instead of adding to
        // them.
        group.removeAllViews()
        type.list.forEachIndexed { index, channel ->
            group.addView(RadioButton(requireContext()).apply {
                // Distinct ids let the RadioGroup keep only one button checked.
                id = View.generateViewId()
                text = channel.provideName
                setOnCheckedChangeListener { _, checked ->
                    if (checked) {
                        BasePayManager.getInstance().channel = channel
                        showWallets(view, channel)
                    }
                }
                // Set after the listener, so checking the first channel fires it: that channel is
                // stored and its wallets are shown without a tap. An empty list leaves the stored
                // channel as it was.
                isChecked = index == 0
            })
        }
    }

    /**
     * A crypto channel's wallets: the deposit page's addresses to pay to, or the withdrawal page's saved addresses,
     * each of which opens its wallet's page (rename, delete).
     */
    private fun showWallets(view: View, channel: ChannelData) {
        val wallets = view.requireViewById<LinearLayout>(R.id.channel_wallets)
        // Removes the previous channel's rows; a null address or wallet list adds none.
        wallets.removeAllViews()
        channel.addressList?.forEach { address ->
            wallets.addView(TextView(requireContext()).apply {
                text = getString(R.string.page_payment_crypto__deposit_address, channel.name, address.network, address.address)
            })
        }
        channel.walletList?.forEach { wallet ->
            wallets.addView(TextView(requireContext()).apply {
                text = getString(R.string.page_payment_crypto__withdrawal_wallet, wallet.name, wallet.address)
                setOnClickListener {
                    // A missing address or name is passed as an empty string; a wallet without its
                    // own currency uses the channel name.
                    CryptoEditWalletActivity.start(requireActivity(), wallet.address.orEmpty(), wallet.name.orEmpty(),
                        wallet.walletId, wallet.currency ?: channel.name)
                }
            })
        }
    }

    private fun pay(view: View, amount: BigDecimal) {
        // Reads the channel the radio listener stored; with none stored, the click does nothing.
        val channel: ChannelData = BasePayManager.getInstance().channel ?: return
        val result = view.requireViewById<TextView>(R.id.trade_result)
        // Each submit observes a new LiveData, tied to the view's lifecycle so it stops when the
        // view is destroyed.
        send(amount, channel).observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> (activity as? LoadingView)?.showLoading()
                is Resource.Success -> {
                    (activity as? LoadingView)?.hideLoading()
                    showResult(result, it.data, amount, channel)
                }
                is Resource.Error -> {
                    (activity as? LoadingView)?.hideLoading()
                    // Null makes showResult use the generic error text.
                    showResult(result, null, amount, channel)
                }
                else -> Unit
            }
        }
    }

    private fun showResult(result: TextView, response: BaseResponse<*>?, amount: BigDecimal, channel: ChannelData) {
        result.visibility = View.VISIBLE
        // Only an explicit success counts; a null or failed response gets the error colour and the
        // back end's message, or the generic text when there is none.
        if (response?.isSuccessful == true) {
            result.setTextColor(requireContext().getColor(R.color.pay_text_primary))
            result.text = getString(sentText, currency(), format(amount), channel.provideName)
        } else {
            result.setTextColor(requireContext().getColor(R.color.pay_error))
            result.text = response?.message ?: getString(R.string.common_feedback__something_went_wrong_please_try_again_later)
        }
    }

    /**
     * Subclasses send the amount times MINOR_UNITS as a Long: 12.5 typed becomes 125000.
     */
    companion object {
        /** Amounts go to the back end in minor units. */
        internal val MINOR_UNITS: BigDecimal = BigDecimal.valueOf(10000)

        /**
         * Empty string when the account has no currency code.
         */
        internal fun currency(): String = AccountHelper.getInstance().currencyCodeForInt.orEmpty()

        /** The amount typed, when it is a positive number. */
        internal fun amountOf(text: String): BigDecimal? = text.toBigDecimalOrNull()?.takeIf { it.signum() > 0 }

        /**
         * Locale.US fixes comma grouping and a dot decimal whatever the device locale: 1234.5
         * becomes "1,234.50".
         */
        internal fun format(amount: BigDecimal): String = String.format(Locale.US, "%,.2f", amount)
    }
}
