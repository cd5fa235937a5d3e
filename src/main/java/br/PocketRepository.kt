package br

import api.BetApi
import com.elnetia.android.data.BaseResponse
import com.elnetia.plugin.elmelio.data.SportBet
import io.reactivex.Single
import network.ApiClient

/** The account's money records on the back end: its statements. */
class PocketRepository(private val api: BetApi = ApiClient.getBetApi()) {

    fun fetchTransactions(type: Int, keyword: String?, page: Int, includeTotal: Boolean): Single<BaseResponse<SportBet>> =
        api.getStatements(type, keyword, page, includeTotal)
}
