/*
 * Shows one saved crypto wallet, with its address, name and currency taken from the launching
 * Intent, and lets the user rename or delete it. start() packs the extras, and onCreate inflates
 * the binding, fills the views in initViews and attaches throttled save and delete listeners. Each
 * listener opens a confirmation dialog whose confirm action calls updateWallet or loadWallet.
 * Those calls observe LiveData from CryptoViewModel through result observers that finish the
 * screen on success or offer a retry. walletId is the state shared by both requests and is set
 * only in initViews.
 */
package com.elnetia.android.globalpay.cryptoPay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.renvato.app.android.R
import com.dorrimex.android.common.extensions.FunctionObserver
import com.elnetia.android.globalpay.viewmodel.CryptoViewModel
import di.AppRouter
import ec.CryptoEditWalletBinding
import ph.RouteFactory
import te.WebUrlBuilder
import vc.CryptoCurrency
import org.json.JSONObject
import bg.NavTarget
import kotlin.jvm.internal.Ref

class CryptoEditWalletActivity : BaseCryptoActivity() {

    companion object {
        /**
         * The extra keys written here must match the ones initViews reads. cryptoCurrency travels
         * as a code string that CryptoCurrency.fromCode parses back.
         */
        fun start(
            activity: Activity,
            walletAddress: String,
            walletName: String,
            walletId: String,
            cryptoCurrency: String
        ) {
            val intent = Intent(activity, CryptoEditWalletActivity::class.java)
            intent.putExtra("edit_wallet_address", walletAddress)
            intent.putExtra("edit_wallet_name", walletName)
            intent.putExtra("edit_wallet_id", walletId)
            intent.putExtra("currency_type", cryptoCurrency)
            activity.startActivity(intent)
        }
    }

    /**
     * Assigned in onCreate before initViews runs, so any earlier access throws.
     */
    private lateinit var binding: CryptoEditWalletBinding
    private val viewModel: CryptoViewModel by viewModels()

    /**
     * Stays UNDEFINED until initViews reads the "currency_type" extra, so the labels and icon
     * below use whatever fromCode returns for a missing value.
     */
    private var cryptoCurrency: CryptoCurrency = CryptoCurrency.UNDEFINED
    /**
     * Stays empty if the "edit_wallet_id" extra is missing, and both requests then send an empty
     * id.
     */
    private var walletId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initViews, because initViews writes straight into its
        // views.
        binding = CryptoEditWalletBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        // The button listeners read walletId and the name field only when clicked, through the
        // activity and the binding.
        setupSaveButton()
        setupDeleteButton()
    }

    @SuppressLint("StringFormatMatches")
    private fun initViews() {
        // With a null Intent, cryptoCurrency stays UNDEFINED, walletId stays empty and the address
        // and name views keep their layout text.
        intent?.let {
            binding.walletAddressView.text = it.getStringExtra("edit_wallet_address")
            // The name is set before NameTextWatcher is attached, so this first value is never
            // checked and the save button keeps its layout state until the first edit.
            binding.walletNameEditView.setText(it.getStringExtra("edit_wallet_name"))
            cryptoCurrency =
                CryptoCurrency.fromCode(it.getStringExtra("currency_type"))
            walletId = it.getStringExtra("edit_wallet_id").orEmpty()
        }
        binding.titleView.text =
            getString(R.string.component_crypto_address_detail__withdraw_wallet_detail)
        binding.currencyNameView.text = cryptoCurrency.label()
        binding.currencyIconView.setImageResource(cryptoCurrency.iconRes())
        binding.currencyValueView.text = cryptoCurrency.displayName(this)
        binding.withdrawHintView.text =
            getString(R.string.page_withdraw__wallet_address_vcrypto__INT, cryptoCurrency)

        // The error view is linked before the watcher is added, so the watcher's setError calls
        // have somewhere to show.
        binding.walletNameEditView.setErrorView(binding.walletNameErrorView)
        binding.walletNameEditView.addTextChangedListener(
            NameTextWatcher(binding, this)
        )
        binding.backButton.setOnClickListener { event ->
            closeScreen(event)
        }
        binding.homeButton.setOnClickListener {
            openHome(it)
        }
        binding.helpButton.setOnClickListener {
            openHelp(it)
        }
    }

    private fun closeScreen(view: View) {
        finish()
    }

    private fun openHome(view: View) {
        AppRouter.getInstance().navigate(RouteFactory.buildUri(NavTarget.HOME))
    }

    private fun openHelp(view: View) {
        // The help path is turned into a full URL by WebUrlBuilder and then routed like the home
        // link.
        val url = WebUrlBuilder.getUrl("/m/help#/how-to-play/others/how-to-withdraw")
        AppRouter.getInstance().navigate(url)
    }

    // Lets the result observers reach the inherited error dialog helper.
    internal fun showFailureDialog(
        title: String,
        message: String?,
        listener: DialogInterface.OnClickListener
    ) {
        showErrorDialog(title, message, listener)
    }

    /**
     * Sends walletId to deleteWalletAddress. DeleteConfirmCallback and the LoadClickListener retry
     * both call this, and each call attaches a new observer to the LiveData that the call returns.
     */
    internal fun loadWallet() {
        val data = viewModel.deleteWalletAddress(walletId)
        data.observe(this, FunctionObserver(LoadResultObserver(data, this, this)))
    }

    internal fun updateWallet() {
        // Builds a payload such as {"walletId":"w1","walletName":"Main"}, using the name field's
        // text at the moment of the call, and sends it as a string.
        val jsonObject = JSONObject()
        jsonObject.put("walletId", walletId)
        jsonObject.put("walletName", binding.walletNameEditView.text.toString())
        val data = viewModel.updateWallet(jsonObject.toString())
        data.observe(this, FunctionObserver(UpdateResultObserver(data, this, this)))
    }

    private fun setupDeleteButton() {
        // Each listener gets its own LongRef starting at 0, so its first tap always passes, and
        // save and delete are throttled separately with a 350 ms window.
        binding.deleteButton.setOnClickListener (DeleteClickListener(Ref.LongRef(), 350L, this, binding))
    }

    private fun setupSaveButton() {
        binding.saveButton.setOnClickListener (SaveClickListener(Ref.LongRef(), 350L, this, binding))
    }

}
