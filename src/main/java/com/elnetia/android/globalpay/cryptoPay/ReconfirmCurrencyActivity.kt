/*
 * Shows a dropdown of currencies for the user's country and switches the account's wallet to the
 * chosen one. onCreate wires the buttons, installs the dropdown adapter and then starts loading
 * the list. A loaded list marks either the earlier pick or a default. The debounced confirm button
 * calls switchWalletType; a bizCode of 10000 chains to refreshCurrency, whose own 10000 stores the
 * returned currency code in AccountHelper, sets result 10 and finishes. viewModel.selectedCurrency
 * is shared between dropdown picks and list loads.
 */
package com.elnetia.android.globalpay.cryptoPay

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.renvato.app.android.R
import com.elnetia.android.account.international.data.model.Currency
import com.elnetia.android.account.international.data.model.DropdownData
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.globalpay.viewmodel.CryptoViewModel
import di.AppRouter
import di.ToastUtils
import ec.ReconfirmCurrencyBinding
import ky.Logger
import ph.RouteFactory
import bg.NavTarget
import te.WebUrlBuilder
import v7.Resource
import v9.DropdownListAdapter
import v9.DropdownListener
import v9.DropdownSelectCallback

class ReconfirmCurrencyActivity : BaseCryptoActivity() {

    private lateinit var binding: ReconfirmCurrencyBinding
    private val viewModel: CryptoViewModel by viewModels()
    /**
     * Passed to setSelectedDropdownItem and switchWalletType; nothing in this class reassigns it,
     * so every call sends "FIAT".
     */
    private var currencyType = "FIAT"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReconfirmCurrencyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupClickListeners()
        // Must run before observeCurrencyList, because updatePopupCurrency only refreshes the list
        // when popupCurrency already has a DropdownListAdapter.
        setupCurrencyList()
        observeCurrencyList()
    }

    private fun setupClickListeners() {
        binding.meButton.setOnClickListener { navigateToMe(it) }
        binding.homeButton.setOnClickListener { navigateToHome(it) }
        binding.depositHelpView.setOnClickListener { openDepositHelp(it) }
        // The popup list is visible only while the search view holds focus, so the clearFocus call
        // on selection is what closes it.
        binding.currencySearchView.configureDefault(0, object : DropdownListener {
            override fun onFocusChanged(hasFocus: Boolean) {
                binding.popupCurrency.isVisible = hasFocus
            }
        })
        // Ignore clicks that come within 350 ms of the last accepted one
        var lastClickTime = 0L
        binding.confirmButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The time is compared against the last accepted click, not the last tap. For example,
            // taps at 1000, 1200 and 1400 ms: 1200 is dropped (200 < 350), and 1400 is accepted
            // (400 since 1000).
            if (currentTimeMillis - lastClickTime < 350L) {
                return@setOnClickListener
            }
            lastClickTime = currentTimeMillis
            observeConfirmCurrency()
        }
    }

    private fun setupCurrencyList() {
        val adapter = DropdownListAdapter()
        adapter.setSelectCallback(object : DropdownSelectCallback {

            override fun onItemSelected(item: DropdownData) {
                // Picking the entry that is already marked only closes the popup and skips the
                // view-model update and the Brazil notice.
                if (item.selected) {
                    binding.currencySearchView.clearFocus()
                    return
                }
                binding.currencySearchView.bindData(item)
                // Stored so a later list emission reuses this pick instead of the default.
                viewModel.selectedCurrency = item
                adapter.submitList(viewModel.setSelectedDropdownItem(item, currencyType))
                // On a null countryCode, Kotlin's nullable equals returns false, so no notice is
                // shown.
                if (AccountHelper.getInstance().countryCode.equals("BR", ignoreCase = true)&&
                        viewModel.selectedCurrency?.code != "BRL") {
                    showDialogWithListener(
                        getString(R.string.page_payment__important_note),
                        getString(R.string.page_payment__if_you_are_planning_to_use_pix_to_deposit_and_withdraw),
                        { dialog, _ -> dialog?.dismiss() }
                    )
                }
                // Forces every row to rebind after the new list is submitted.
                adapter.notifyDataSetChanged()
            }
        })

        binding.popupCurrency.adapter = adapter
    }

    private fun observeCurrencyList() {
        // With no country code, no observer is registered, and the dropdown stays empty.
        AccountHelper.getInstance().countryCode?.let { countryCode ->
            viewModel.currencyList(countryCode).observe(this) { currencyResource ->
                hideLoading()
                when (currencyResource) {
                    is Resource.Success -> {
                        val data = currencyResource.data
                        // The user's earlier pick wins over selectDefaultCurrency; if both are
                        // null, the emission is ignored and updateFiatCurrencies is not called.
                        val dropdounSelected = viewModel.selectedCurrency ?: viewModel.selectDefaultCurrency(data)
                        if (dropdounSelected == null) return@observe
                        viewModel.updateFiatCurrencies(data)
                        updatePopupCurrency(dropdounSelected)
                        // Same notice as on a manual pick, shown for any preselected currency
                        // other than BRL when the country is BR.
                        if (countryCode.equals("BR", ignoreCase = true) && dropdounSelected.code != "BRL") {
                            showDialogWithListener(
                                getString(R.string.page_payment__important_note),
                                getString(R.string.page_payment__if_you_are_planning_to_use_pix_to_deposit_and_withdraw),
                                { dialog, _ -> dialog?.dismiss() }
                            )
                        }
                    }
                    is Resource.Error -> {
                        ToastUtils.showToast(R.string.common_feedback__something_went_wrong_please_try_again_later_thank_you, 0)
                        Logger.tag("FT_INT")
                            .error(currencyResource.throwable)
                    }
                    is Resource.Loading -> showLoading()
                else -> Unit
                }
            }
        }

    }

    private fun observeConfirmCurrency() {
        // Each confirm tap that passes the debounce registers a new observer on a fresh LiveData
        // from switchWalletType.
        viewModel.switchWalletType(currencyType).observe(this) { result ->
            hideLoading()
            when (result) {
                is Resource.Success -> {
                    // Only bizCode 10000 continues to the refresh step; any other code stops here
                    // with an error message, and the activity stays open.
                    if (result.data.bizCode == 10000) {
                        observeRefreshCurrency()
                    } else {
                        val errorDescription =
                            getString(R.string.common_feedback__something_went_wrong_please_try_again_later)
                        showErrorMessage(
                            "observeConfirmCurrency",
                            errorDescription,
                            true
                        )
                    }
                }
                is Resource.Error -> {
                    ToastUtils.showToast(R.string.common_feedback__something_went_wrong_please_try_again_later_thank_you, 0)
                    Logger.tag("FT_INT")
                        .error(result.throwable)
                }
                is Resource.Loading -> showLoading()
                else -> Unit
            }

        }
    }

    private fun observeRefreshCurrency() {
        // Runs only after a successful switchWalletType, so the order is always switch first, then
        // refresh.
        viewModel.refreshCurrency().observe(this) { refreshCurrencyResource ->
            hideLoading()
            when(refreshCurrencyResource) {
                is Resource.Success -> {
                    val data = refreshCurrencyResource.data
                    if (data.bizCode == 10000) {
                        // Uses the currency code returned by the refresh response, not
                        // viewModel.selectedCurrency, so the server's value is what gets cached.
                        AccountHelper.getInstance().updateCurrency(data.data.currency.code)
                        // Result code 10 is the only result this class sets, and it is set only on
                        // this fully successful path.
                        setResult(10)
                        finish()
                    } else {
                        val errorDescription =
                            getString(R.string.common_feedback__something_went_wrong_please_try_again_later)
                        showErrorMessage(
                            "RefreshCurrency Error",
                            errorDescription,
                            true
                        )
                    }
                }
                is Resource.Error -> {
                    ToastUtils.showToast(R.string.common_feedback__something_went_wrong_please_try_again_later_thank_you, 0)
                    Logger.tag("FT_INT")
                        .error(refreshCurrencyResource.throwable)
                }
                is Resource.Loading -> showLoading()
                else -> Unit
            }
        }
    }

    private fun navigateToMe(v: View) {
        val redirection = RouteFactory.buildRoute(NavTarget.ME)
        AppRouter.getInstance().navigate(redirection)
    }

    private fun navigateToHome(v: View) {
        val redirection = RouteFactory.buildRoute(NavTarget.HOME)
        AppRouter.getInstance().navigate(redirection)
    }

    private fun openDepositHelp(v: View) {
        // The path is resolved by WebUrlBuilder before routing.
        AppRouter.getInstance().navigate(WebUrlBuilder.getUrl("/m/help#/how-to-play/others/deposit"))
    }

    private fun updatePopupCurrency(dropdownData: DropdownData) {
        // Only Currency instances are bound; other DropdownData values leave the search view and
        // list unchanged.
        if (dropdownData is Currency) {
            val currencySearchView = binding.currencySearchView
            val popupCurrency = binding.popupCurrency

            currencySearchView.bindData(dropdownData)
            (popupCurrency.adapter as? DropdownListAdapter)?.let { adapter ->
                adapter.submitList(viewModel.setSelectedDropdownItem(dropdownData, currencyType))
                adapter.notifyDataSetChanged()
            }
        }
    }

    companion object
}
