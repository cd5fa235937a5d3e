/*
 * Reads a crypto trade from saved navigation state and, when the trade's crypto details are
 * missing, fetches them by trade id from the wallet repository. The parcel's class depends on the
 * success action: 1 reads BankTradeData, any other value reads BankTradeResponse. getDataFlow
 * returns LiveData that either succeeds at once or emits Loading and then the fetched result,
 * retrying while the repository answers with bizCode 19999. A successful fetch overwrites
 * cryptoData, so later calls see the data as present and skip the request.
 */
package com.elnetia.android.globalpay.viewmodel

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.elnetia.android.data.BankTradeData
import com.elnetia.android.data.BankTradeResponse
import com.elnetia.android.globalpay.data.BankTradeCryptoData
import gd.WalletRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen
import v7.Resource

class CryptoPaySuccessViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: WalletRepository,
) : ViewModel() {

    /**
     * Defaults to 1 when the key is absent, which selects the BankTradeData parcel below.
     */
    val successAction = savedStateHandle.get<Int>("SUCCESS_ACTION") ?: 1
    val cryptoCurrency = savedStateHandle.get<String>("CRYPTO_CURRENCY")

    val tradeParcel: Parcelable? = if (successAction == 1) {
        savedStateHandle.get<Bundle>("crypto_bundle")?.getParcelable<BankTradeData>("crypto_parcelable")
    } else {
        savedStateHandle.get<Bundle>("crypto_bundle")?.getParcelable<BankTradeResponse>("crypto_parcelable")
    }

    var cryptoData: BankTradeCryptoData? = if (successAction == 1) {
        (tradeParcel as? BankTradeData)?.crypto
    } else {
        (tradeParcel as? BankTradeResponse)?.crypto
    }

    val tradeId = savedStateHandle.get<String>("crypto_trade_id")

    /** The deposit's pay info: the address the crypto came from ("" until the trade has it). */
    fun payAmountText(): String = cryptoData?.depositFrom.orEmpty()

    fun getDataFlow(retry: Boolean): LiveData<Resource<Any?>> = flow<Resource<Any?>> {
        if (!hasCryptoData() && !tradeId.isNullOrBlank()) {
            // A first request waits 2s before fetching, while a retry call fetches at once.
            if (!retry) delay(2000)
            emitAll(getTransactionDetails(tradeId))
        } else {
            // There is nothing to load, so the observer gets Success without any trade payload.
            emit(Resource.Success(Any()))
        }
    }.asLiveData(viewModelScope.coroutineContext)

    /**
     * cryptoData is checked as well, so a value stored by an earlier fetch counts as present.
     */
    private fun hasCryptoData() = (tradeParcel as? BankTradeData)?.crypto != null ||
            (tradeParcel as? BankTradeResponse)?.crypto != null || cryptoData != null

    private fun getTransactionDetails(tradeId: String) = repository.getTransaction(tradeId).map<_, Resource<BankTradeCryptoData?>> { response ->
        if (response.bizCode == 19999) {
            // This exception is what retryWhen retries on, while any other exception goes straight
            // to catch.
            throw IllegalStateException("Transaction not yet available")
        }
        // A null crypto sets cryptoData to null, so the result is Success(null).
        cryptoData = response.data.crypto?.let {
            BankTradeCryptoData(
                it.depositFrom,
                it.withdrawTo,
                it.currency,
                it.amount,
                it.fee,
                it.linkToTransactionExplorer,
            )
        }
        Resource.Success(cryptoData)
    }.retryWhen { cause, attempt ->
        // Up to 3 retries while the transaction is not yet available, waiting 1s, 1.5s, 2s
        if (cause is IllegalStateException && attempt < 3) {
            delay(1000 + (attempt * 500))
            true
        } else {
            false
        }
    }.onStart {
        // Because onStart wraps the retried flow, Loading is emitted only once, not once per
        // retry.
        emit(Resource.Loading)
    }.catch {
        // After the third retry, or on any other failure, the exception is emitted as Error and
        // the flow ends.
        emit(Resource.Error(it))
    }
}
