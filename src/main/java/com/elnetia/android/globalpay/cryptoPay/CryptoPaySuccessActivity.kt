/*
 * Shows the result screen after a crypto deposit or withdrawal. The two companion starters put the
 * trade object, an action code, the currency and a trade id into the launching intent. onCreate
 * wires the buttons and then observes the view model's data flow. handleState turns each Resource
 * into a loading, failure or success view. On success, showSuccess fills the views from the view
 * model for action 1 (deposit) or 2 (withdraw), and stores the explorer link that the block button
 * later opens.
 */
package com.elnetia.android.globalpay.cryptoPay

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import com.renvato.app.android.R
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.data.BankTradeData
import com.elnetia.android.data.BankTradeResponse
import com.elnetia.android.globalpay.data.BankTradeCryptoData
import com.elnetia.android.globalpay.viewmodel.CryptoPaySuccessViewModel
import com.elnetia.android.transaction.domain.model.TransactionCategory
import di.AmountFormatter
import di.AppRouter
import ec.CryptoPaySuccessBinding
import bg.NavTarget
import ph.RouteFactory
import v7.ExternalNavigator
import v7.Resource
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CryptoPaySuccessActivity : BaseCryptoActivity() {
    private lateinit var binding: CryptoPaySuccessBinding

    private val viewModel by viewModels<CryptoPaySuccessViewModel>()
    /**
     * Stays null until showSuccess sets it, so tapping the block button before a successful load
     * does nothing.
     */
    private var explorerUrl: String? = null

    /**
     * Locale.US keeps the digits ASCII whatever the device locale is. The three spaces between the
     * date and the time are part of the pattern.
     */
    private val dateFormat = SimpleDateFormat("dd/MM   HH:mm:ss", Locale.US)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CryptoPaySuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Listeners are wired, and the loading view reset, before the first fetch, so the Loading
        // state that follows can show the spinner on a view that is already set up.
        setupClickListeners()

        fetchTradeStatus()
    }

    override fun onResume() {
        super.onResume()
        // FLAG_SECURE is off only while the screen is in the foreground, so screenshots are
        // allowed then. onPause sets it again, so content captured after the screen leaves the
        // foreground, such as the recent-apps preview, is blocked.
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onPause() {
        super.onPause()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    private fun setupClickListeners() {
        binding.loadingView.reset()

        binding.homeButton.setOnClickListener {
            AppRouter.getInstance().navigate(RouteFactory.buildRoute(NavTarget.HOME))
            finish()
        }

        binding.transactionsButton.setOnClickListener {
            // Defaults to 1 (deposit) when the extra is missing. Any value other than 1 or 2
            // leaves the bundle empty, so the transactions list opens with no category.
            val actionType = intent?.getIntExtra("SUCCESS_ACTION", 1)

            val data = Bundle().apply {
                when (actionType) {
                    1 -> { // 1: deposit
                        putInt("key_param_tx_category", TransactionCategory.DEPOSIT.id)
                    }

                    2 -> { // 2: withdraw
                        putInt("key_param_tx_category", TransactionCategory.WITHDRAW.id)
                    }
                }
            }
            AppRouter.getInstance().navigateWithExtras(RouteFactory.buildRoute(NavTarget.ME_TRANSACTIONS), data)
            finish()
        }

        // This local is captured by the listener and lives as long as it does. For example, taps
        // at 1000 ms and 1300 ms give a gap of 300, which is under 500, so the second tap is
        // dropped.
        var lastClickTime: Long = 0
        binding.viewOnBlock.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClickTime < 500) return@setOnClickListener
            lastClickTime = now

            explorerUrl?.let {
                val uri = Uri.parse(it)
                ExternalNavigator.openUri(this, uri)
                // The activity closes after handing the link to the external navigator, so
                // returning does not land on this screen.
                finish()
            }
        }

        var lastRetryClickTime: Long = 0
        // The loading view doubles as the retry target. Each tap refetches with getFromNet set to
        // true, and taps within 350 ms of the last accepted one are ignored.
        binding.loadingView.setOnClickListener {
            val now = System.currentTimeMillis()
            val debounceTime = 350L
            if (now - lastRetryClickTime < debounceTime) {
                return@setOnClickListener
            }
            lastRetryClickTime = now
            fetchTradeStatus(true)
        }
    }

    /**
     * Each call registers a new observer on the returned LiveData. The first load passes false and
     * retries pass true.
     */
    private fun fetchTradeStatus(getFromNet: Boolean = false) {
        val data = viewModel.getDataFlow(getFromNet)
        data.observe(this) { result ->
            handleState(result)

            // Stop observing once the request is no longer loading
            if (result !is Resource.Loading) {
                // Dropping the observers once a Success or failure arrives keeps a later retry
                // from stacking a second live observer on the same data.
                data.removeObservers(this)
            }
        }
    }

    /**
     * Any result that is neither Success nor Loading, such as an error, counts as failure. It puts
     * the loading view back to its reset state, where a tap triggers a network refetch.
     */
    private fun handleState(resource: Resource<Any?>) {
        when (resource) {
            is Resource.Success -> showSuccess()
            is Resource.Loading -> showPending()
            else -> showFailure()
        }
    }

    private fun showPending() {
        binding.loadingView.showLoading()
    }

    private fun showFailure() {
        binding.loadingView.reset()
    }

    private fun showSuccess() {
        // Only 1 and 2 fill the views. Any other value skips both branches, but the loading view
        // is still hidden below.
        val type = viewModel.successAction
        val currency = viewModel.cryptoCurrency
        val tradeData = viewModel.tradeParcel
        val cryptoData = viewModel.cryptoData

        when (type) {
            1 -> { // deposit
                binding.titleText.text = getString(R.string.page_payment__deposit_succeeded)
                binding.addressLabel.visibility = View.GONE
                binding.addressText.visibility = View.GONE

                binding.payInfoGroup.visibility = View.VISIBLE
                binding.payInfoText.text = viewModel.payAmountText()

                binding.amountLabel.text = getString(
                    R.string.common_functions__amount_label,
                    AccountHelper.getInstance().currencyCodeForInt,
                )
                binding.amountText.text = AmountFormatter.formatAmount((tradeData as BankTradeData).payAmount)
                // Eight fixed decimals. An amount of 0.5 shows as "0.50000000" followed by the
                // currency, and a null amount shows as "0.00000000".
                val cryptoAmount = java.lang.String.format(Locale.ENGLISH, "%.8f", cryptoData?.amount ?: 0.0)
                binding.cryptoAmountText.text = "$cryptoAmount $currency"

                binding.feeLabel.visibility = View.GONE
                binding.feeText.visibility = View.GONE

                binding.timeLabel.visibility = View.GONE
                binding.timeText.visibility = View.GONE

                explorerUrl = tradeData.crypto?.linkToTransactionExplorer
            }

            2 -> { // withdraw
                binding.titleText.text = getString(R.string.page_withdraw__withdrawal_initiated)
                binding.addressLabel.text = getString(R.string.crypto_withdraw_to_wallet_address)
                binding.addressText.text = cryptoData?.withrdrawTo ?: ""

                binding.amountLabel.text =
                    getString(
                        R.string.common_functions__amount_label,
                        AccountHelper.getInstance().currencyCodeForInt,
                    )
                // Withdrawals need a BankTradeResponse here, and its initAmount is converted to
                // Long before formatting.
                binding.amountText.text = AmountFormatter.formatAmount((tradeData as BankTradeResponse).initAmount.toLong())

                binding.payInfoGroup.visibility = View.GONE
                binding.payInfoText.visibility = View.GONE
                // This visibility is provisional, because the fee check below sets it again.
                binding.feeLabel.visibility = View.VISIBLE

                val cryptoAmount = String.format(Locale.ENGLISH, "%.8f", cryptoData?.amount ?: 0.0)
                binding.cryptoAmountText.text = "$cryptoAmount $currency"

                // A non-positive acceptTime hides the time row. Otherwise the value is read as
                // epoch milliseconds.
                if (tradeData.acceptTime > 0L) {
                    binding.timeText.text = dateFormat.format(Date(tradeData.acceptTime))
                    binding.timeLabel.visibility = View.VISIBLE
                    binding.timeText.visibility = View.VISIBLE
                } else {
                    binding.timeLabel.visibility = View.GONE
                    binding.timeText.visibility = View.GONE
                }

                // A non-null fee implies cryptoData is non-null, which is why the branch can use
                // cryptoData without a safe call.
                if (cryptoData?.fee != null) {
                    binding.feeLabel.visibility = View.VISIBLE
                    binding.feeText.visibility = View.VISIBLE
                    binding.feeLabel.text =
                        getString(R.string.page_transaction__withdrawal_fee_vcurrency__INT, cryptoData.currency)
                    binding.feeText.text = String.format(Locale.ENGLISH, "%.8f", cryptoData.fee)
                } else {
                    binding.feeLabel.visibility = View.GONE
                    binding.feeText.visibility = View.GONE
                }

                // Withdrawals take the link from the crypto data, while deposits take it from the
                // trade's own crypto field.
                explorerUrl = cryptoData?.linkToTransactionExplorer
            }
        }

        // The loading view is hidden only after all fields are set, and this runs for every action
        // value.
        binding.loadingView.hideLoading()
    }

    companion object {
        /**
         * Start activity with bundle data, it comes from the API deposit
         */
        fun startForTradeData(
            activity: Activity,
            response: BankTradeData,
            action: Int,
            tradeId: String,
            cryptoCurrency: String,
        ) {
            val intent = Intent(activity, CryptoPaySuccessActivity::class.java)
            val args = Bundle().apply {
                // The parcel goes into a nested bundle under "crypto_bundle" rather than straight
                // onto the intent. Both starters use the same keys, and they differ only in the
                // parcel's type.
                putParcelable("crypto_parcelable", response)
            }
            intent.putExtra("crypto_bundle", args)
            intent.putExtra("SUCCESS_ACTION", action)
            intent.putExtra("CRYPTO_CURRENCY", cryptoCurrency)
            intent.putExtra("crypto_trade_id", tradeId)
            activity.startActivity(intent)
        }

        /**
         * Start activity with bundle data, it comes from the API withdrawal
         */
        fun startForTradeResponse(
            activity: Activity,
            response: BankTradeResponse,
            action: Int,
            tradeId: String,
            cryptoCurrency: String,
        ) {
            // Mirrors startForTradeData, but takes a BankTradeResponse, the type the withdraw
            // branch of showSuccess casts to.
            val intent = Intent(activity, CryptoPaySuccessActivity::class.java)
            val args = Bundle().apply {
                putParcelable("crypto_parcelable", response)
            }
            intent.putExtra("crypto_bundle", args)
            intent.putExtra("SUCCESS_ACTION", action)
            intent.putExtra("CRYPTO_CURRENCY", cryptoCurrency)
            intent.putExtra("crypto_trade_id", tradeId)
            activity.startActivity(intent)
        }
    }
}
