/*
 * Bridges a wallet repository to the UI by turning its flows into LiveData. Most request methods
 * wrap the result as Loading first, then Success, or Error with the exception message. Fiat
 * currencies and wallet addresses are cached in memory after being pushed in through the update
 * methods. Those lists back the dropdown selection and search. The chosen currency and wallet
 * address are then read by switchWalletType and cryptoFees, so a selection should be made before
 * those calls. Two long-running collections, for new deposits and exchange rates, write into
 * public MutableLiveData and keep their Jobs so callers can cancel them.
 */
package com.elnetia.android.globalpay.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.dorrimex.android.common.extensions.replaceAll
import com.elnetia.android.R
import com.elnetia.android.account.international.data.model.Currency
import com.elnetia.android.account.international.data.model.DropdownData
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.data.AddWalletData
import com.elnetia.android.globalpay.data.CheckNewDepositData
import com.elnetia.android.globalpay.data.CryptoFeeListData
import com.elnetia.android.globalpay.data.CryptoReconfirmStatus
import com.elnetia.android.globalpay.data.DepositWalletData
import com.elnetia.android.globalpay.data.RefreshCurrencyData
import com.elnetia.android.globalpay.data.WalletAddressData
import com.elnetia.android.globalpay.data.WalletAddressListData
import gd.WalletRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import ky.Logger
import v7.Resource

class CryptoViewModel(
    ctx: Context,
    private val repo: WalletRepository,
) : ViewModel() {

    // Placeholder item returned when a search matches nothing
    private val walletHelper by lazy {
        object : DropdownData {
            override val code: String = ""
            override val title: String = ctx.getString(R.string.common_functions__no_data)
            override val flag: String? = null
            override var selected: Boolean = false
            override fun isDefault() = false
        }
    }
    /**
     * Backing list for the "FIAT" dropdown; setSelectedDropdownItem and searchDropdownItems hand
     * out this same list object rather than a copy.
     */
    private val fiatCurrencies: MutableList<Currency> = ArrayList()
    /**
     * Backing list for the "WALLET_ADDRESS" dropdown; its elements are also used as DropdownData
     * by the selection and search methods.
     */
    private var walletAddresses: MutableList<WalletAddressData> = ArrayList()
    private var pollingJob: Job? = null
    private var exchangeRateJob: Job? = null

    /**
     * Each call builds a new LiveData over a fresh repository flow. The request runs only while
     * that LiveData is observed, and a thrown exception becomes a single Error.
     */
    fun getWalletAddressList(): LiveData<Resource<BaseResponse<WalletAddressListData>>> {
        return repo.getWalletAddressList()
            .map<_, Resource<BaseResponse<WalletAddressListData>>> { Resource.Success(data = it) }
            .onStart { emit(Resource.Loading) }
            .catch { emit(Resource.Error(message = it.message)) }
            .asLiveData(viewModelScope.coroutineContext)
    }

    val newDeposit = MutableLiveData<BaseResponse<CheckNewDepositData>>()

    /**
     * Keeps only deposit results whose data is non-null and that differ from the previous
     * emission. The first exception is logged and stops the collection without reaching
     * newDeposit. The returned Job is also stored for getPollingJob.
     */
    fun pollingNewDeposit(payChId: String) =
        viewModelScope.launch {
            repo.newDeposit(payChId)
                .distinctUntilChanged()
                .catch { Logger.tag("FT_COMMON").error(it) }
                .collect { if (it.data != null) newDeposit.value = it }
        }.also {
            pollingJob = it
        }

    fun refreshCurrency(): LiveData<Resource<BaseResponse<RefreshCurrencyData>>> {
        return repo.refreshCurrency()
            .map<_, Resource<BaseResponse<RefreshCurrencyData>>> { Resource.Success(data = it) }
            .onStart { emit(Resource.Loading) }
            .catch { emit(Resource.Error(message = it.message)) }
            .asLiveData(viewModelScope.coroutineContext)
    }

    fun updateFiatCurrencies(list: List<Currency>) {
        fiatCurrencies.replaceAll(list)
    }

    fun updateWalletAddresses(list: List<WalletAddressData>) {
        walletAddresses.replaceAll(list)
    }

    /**
     * Read by switchWalletType when the type is "FIAT"; set by selectDefaultCurrency or directly
     * by the UI.
     */
    var selectedCurrency: DropdownData? = null
    /**
     * Its walletId is passed to cryptoFees; while nothing is selected that argument is null.
     */
    var selectedWalletAddress: WalletAddressData? = null
    fun setSelectedDropdownItem(
        data: DropdownData,
        type: String
    ): List<DropdownData> {
        // Any type other than the two known keys yields an empty list, so nothing is changed and
        // an empty list is returned.
        val list: List<DropdownData> = when (type) {
            "FIAT" -> fiatCurrencies
            "WALLET_ADDRESS" -> walletAddresses
            else -> emptyList()
        }
        // Marks selection in place on the cached items, leaving exactly the items with a matching
        // code selected. For example, with items USD and EUR and data code EUR, USD becomes false
        // and EUR becomes true.
        list.forEach {
            it.selected = it.code == data.code
        }
        return list
    }

    fun searchDropdownItems(query: String, type: String): List<DropdownData> {
        val dropdownItems: List<DropdownData> = when (type) {
            "FIAT" -> fiatCurrencies
            "WALLET_ADDRESS" -> walletAddresses
            else -> emptyList()
        }

        val filteredCurrencies: MutableList<DropdownData> = ArrayList()
        // A blank query such as "  " returns the whole backing list unfiltered.
        if (query.isNotBlank()) {
            for (currency in dropdownItems) {
                // Case-insensitive substring match on the title, so the query "dol" matches the
                // title "US Dollar".
                if (currency.title.contains(query, ignoreCase = true)) {
                    filteredCurrencies.add(currency)
                }
            }
            if (filteredCurrencies.isEmpty()) {
                // No matches: show the placeholder item
                filteredCurrencies.add(walletHelper)
            }
        } else {
            return dropdownItems
        }
        return filteredCurrencies
    }

    fun updateWallet(request: String): LiveData<Resource<BaseResponse<JsonObject>>> {
        return repo.updateWallet(request)
            .map<_, Resource<BaseResponse<JsonObject>>> { Resource.Success(data = it) }
            .onStart { emit(Resource.Loading) }
            .catch { emit(Resource.Error(message = it.message)) }
            .asLiveData(viewModelScope.coroutineContext)
    }

    fun addWalletAddress(request: String): LiveData<Resource<BaseResponse<AddWalletData>>> {
        return repo.addWalletAddress(request).map<_, Resource<BaseResponse<AddWalletData>>> {
            Resource.Success(data = it)
        }.onStart { emit(Resource.Loading) }
            .catch { emit(Resource.Error(message = it.message)) }
            .asLiveData(viewModelScope.coroutineContext)
    }

    fun checkNewDeposit(checkNewDepositData: CheckNewDepositData): Boolean {
        return repo.checkNewDeposit(checkNewDepositData)
    }

    fun reconfirmStatus(currency: String): LiveData<Resource<BaseResponse<CryptoReconfirmStatus>>> {
        return repo.reconfirmStatus(currency)
            .map<_, Resource<BaseResponse<CryptoReconfirmStatus>>> { Resource.Success(data = it) }
            .onStart { emit(Resource.Loading) }
            .catch { emit(Resource.Error(message = it.message)) }
            .asLiveData(viewModelScope.coroutineContext)
    }

    fun switchWalletType(switchType: String): LiveData<Resource<BaseResponse<JsonObject>>> {
        // The elvis applies only inside the "FIAT" branch. "FIAT" with no selected currency
        // therefore sends "", and every other type also sends "".
        return repo.switchWalletType(
            if (switchType == "FIAT") selectedCurrency?.code
                ?: "" else ""
        ).map<_, Resource<BaseResponse<JsonObject>>> { Resource.Success(data = it) }
            .onStart { emit(Resource.Loading) }
            .catch { emit(Resource.Error(message = it.message)) }
            .asLiveData(viewModelScope.coroutineContext)
    }

    fun deleteWalletAddress(id: String): LiveData<Resource<BaseResponse<JsonObject>>> {
        return repo.deleteWalletAddress(id)
            .map<_, Resource<BaseResponse<JsonObject>>> { Resource.Success(data = it) }
            .onStart { emit(Resource.Loading) }
            .catch { emit(Resource.Error(message = it.message)) }
            .asLiveData(viewModelScope.coroutineContext)
    }

    fun currencyList(countryCode: String): LiveData<Resource<List<Currency>>> {
        return repo.currencyList(countryCode)
            .map<_, Resource<List<Currency>>> { Resource.Success(data = it.data) }
            .onStart { emit(Resource.Loading) }
            .catch { emit(Resource.Error(message = it.message)) }
            .asLiveData(viewModelScope.coroutineContext)
    }

    fun cryptoFees(): LiveData<Resource<BaseResponse<CryptoFeeListData>>> {
        return repo.cryptoFees(selectedWalletAddress?.walletId)
            .map<_, Resource<BaseResponse<CryptoFeeListData>>> { Resource.Success(data = it) }
            .onStart { emit(Resource.Loading) }
            .catch { emit(Resource.Error(message = it.message)) }
            .asLiveData(viewModelScope.coroutineContext)
    }

    fun selectDefaultCurrency(list: List<DropdownData>): DropdownData? {
        // Matches against the account's currencyCodeForInt. When no item matches, it returns null
        // and leaves selectedCurrency as it was.
        return list.find {
            it.code == AccountHelper.getInstance().currencyCodeForInt
        }?.also {
            selectedCurrency = it
        }
    }

    fun selectDefaultWalletAddress(list: List<WalletAddressData>): DropdownData? {
        // Prefers the item flagged as default and otherwise falls back to the first element.
        // Whichever is chosen is also stored as selectedWalletAddress. An empty list returns null
        // and leaves the selection unchanged.
        return list.find {
            it.isDefault()
        }?.also {
            selectedWalletAddress = it
        } ?: list.firstOrNull()?.also {
            selectedWalletAddress = it
        }
    }

    fun depositWallet(): LiveData<Resource<BaseResponse<DepositWalletData>>> {
        return repo.depositWallet()
            .map<_, Resource<BaseResponse<DepositWalletData>>> { Resource.Success(data = it) }
            .onStart { emit(Resource.Loading) }
            .catch { emit(Resource.Error(message = it.message)) }
            .asLiveData(viewModelScope.coroutineContext)
    }

    val exchangeRate = MutableLiveData<Double>()

    /**
     * Follows the same pattern as pollingNewDeposit: consecutive equal rates are skipped, the
     * first error is logged and ends collection, and the Job is kept for getExchangeRateJob.
     */
    fun getExchangeRate(from: String, to: String) =
        viewModelScope.launch {
            repo.exchangeRate(from, to)
                .distinctUntilChanged()
                .catch { Logger.tag("FT_COMMON").error(it) }
                .collect {
                    exchangeRate.value = it
                }
        }.also {
            exchangeRateJob = it
        }

    /**
     * Returns the Job from the most recent pollingNewDeposit call, or null if it was never
     * started.
     */
    fun getPollingJob() = pollingJob
    fun getExchangeRateJob() = exchangeRateJob
}
