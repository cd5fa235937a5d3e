/*
 * Fetches one page of transactions from PocketRepository and posts the whole response to
 * transactionLive, or null on failure. The fetchInProgress flag lets only one request run at a
 * time. The boolean result tells the caller whether a request was started.
 */
package com.elnetia.plugin.elmelio.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elnetia.android.data.BaseResponse
import com.elnetia.plugin.elmelio.data.SportBet
import com.dorrimex.android.common.extensions.applyScheduler
import br.PocketRepository
import ky.Logger
import base.BaseViewModel

class TransactionViewModel(
    private val repository: PocketRepository = PocketRepository()
) : BaseViewModel() {

    /**
     * Set when the request is subscribed and cleared in doFinally. doFinally runs after success,
     * error or disposal, so a cancelled request does not leave the flag stuck at true.
     */
    private var fetchInProgress: Boolean = false

    private val _transactionLive = MutableLiveData<BaseResponse<SportBet>?>()
    val transactionLive: LiveData<BaseResponse<SportBet>?> = _transactionLive

    fun fetchTransactions(type: Int, keyword: String?, page: Int, includeTotal: Boolean): Boolean {
        if (!fetchInProgress) {
            addDisposable(
                repository.fetchTransactions(type, keyword, page, includeTotal)
                    .applyScheduler(this.subscribeScheduler())
                    .doOnSubscribe {
                        Logger.tag("FT_TRANSACTION").info("fetch transaction list started")
                        fetchInProgress = true
                    }
                    .doFinally {
                        Logger.tag("FT_TRANSACTION").info("fetch transaction list completed")
                        fetchInProgress = false
                    }
                    .subscribe({
                        Logger.tag("FT_TRANSACTION")
                            .info("fetch transaction list success")
                        _transactionLive.postValue(it)
                    }) {
                        Logger.tag("FT_TRANSACTION")
                            .error(it, "fetch transaction list failure")
                        // Null tells observers the fetch failed, as opposed to receiving a
                        // response object.
                        _transactionLive.postValue(null)
                    }
            )
            return true
        } else {
            Logger.tag("FT_TRANSACTION").info("fetch transaction list is in process")
            // Nothing is posted in this case, so the caller has to call again after the running
            // fetch ends.
            return false
        }
    }

}
