package gd

import api.ApiProvider
import com.elnetia.android.account.international.data.model.Currency
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.globalpay.cryptoPay.addwallet.AddWalletRequest
import com.elnetia.android.globalpay.data.AddWalletData
import com.elnetia.android.globalpay.data.CheckNewDepositData
import com.elnetia.android.globalpay.data.CryptoFeeListData
import com.elnetia.android.globalpay.data.CryptoReconfirmStatus
import com.elnetia.android.globalpay.data.DepositWalletData
import com.elnetia.android.globalpay.data.RefreshCurrencyData
import com.elnetia.android.globalpay.data.TransactionDetailData
import com.elnetia.android.globalpay.data.WalletAddressListData
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The user's crypto wallets on the pocket service: addresses, deposits, fees and the currency.
 * Each call is a cold flow that asks the server when collected; the polling ones ask again every
 * few seconds until their collector stops.
 */
class WalletRepository(
    private val api: WalletApiService = ApiProvider.create(WalletApiService::class.java),
) {
    /** The trade ids of deposits already reported as new. */
    private val seenDeposits = mutableSetOf<String>()

    fun getWalletAddressList(): Flow<BaseResponse<WalletAddressListData>> = flow { emit(api.getWalletAddressList()) }

    fun newDeposit(payChId: String): Flow<BaseResponse<CheckNewDepositData>> = flow {
        while (true) {
            emit(api.checkNewDeposit(payChId))
            delay(POLL_MILLIS)
        }
    }

    /** True when the answer names a deposit not reported before (and remembers it). */
    fun checkNewDeposit(data: CheckNewDepositData): Boolean {
        if (!data.hasNewDeposits) return false
        val fresh = data.transactions.orEmpty().map { it.tradeId }.filter { it !in seenDeposits }
        seenDeposits.addAll(fresh)
        return fresh.isNotEmpty()
    }

    fun refreshCurrency(): Flow<BaseResponse<RefreshCurrencyData>> = flow { emit(api.refreshCurrency()) }

    fun updateWallet(request: String): Flow<BaseResponse<JsonObject>> = flow { emit(api.updateWallet(request)) }

    fun addWalletAddress(request: String): Flow<BaseResponse<AddWalletData>> = flow { emit(api.addWalletAddress(request)) }

    suspend fun addWallet(request: AddWalletRequest): Result<BaseResponse<AddWalletData>> =
        runCatching { api.addWalletAddress(Gson().toJson(request)) }

    fun reconfirmStatus(currency: String): Flow<BaseResponse<CryptoReconfirmStatus>> =
        flow { emit(api.reconfirmStatus(currency)) }

    fun switchWalletType(currency: String): Flow<BaseResponse<JsonObject>> = flow { emit(api.switchWalletType(currency)) }

    fun deleteWalletAddress(id: String): Flow<BaseResponse<JsonObject>> = flow { emit(api.deleteWalletAddress(id)) }

    fun currencyList(countryCode: String): Flow<BaseResponse<List<Currency>>> = flow { emit(api.currencyList(countryCode)) }

    fun cryptoFees(walletId: String?): Flow<BaseResponse<CryptoFeeListData>> = flow { emit(api.cryptoFees(walletId)) }

    fun depositWallet(): Flow<BaseResponse<DepositWalletData>> = flow { emit(api.depositWallet()) }

    /** The rate from one currency to another, asked again every few seconds. */
    fun exchangeRate(from: String, to: String): Flow<Double> = flow {
        while (true) {
            api.exchangeRate(from, to).data?.rate?.let { emit(it) }
            delay(POLL_MILLIS)
        }
    }

    fun getTransaction(tradeId: String): Flow<BaseResponse<TransactionDetailData>> = flow { emit(api.getTransaction(tradeId)) }

    private companion object {
        const val POLL_MILLIS = 5000L
    }
}
