package br

import api.ApiProvider
import api.BetApi
import com.elnetia.android.basepay.data.model.TaxInfo
import com.elnetia.android.data.BaseResponse
import com.elnetia.plugin.elmelio.data.SportBet
import io.reactivex.Single
import network.ApiClient
import payment.PaymentApiService
import v7.ApiResponse

/** The account's money records on the back end: its statements. */
class PocketRepository(private val api: BetApi = ApiClient.getBetApi()) {

    fun fetchTransactions(type: Int, keyword: String?, page: Int, includeTotal: Boolean): Single<BaseResponse<SportBet>> =
        api.getStatements(type, keyword, page, includeTotal)

    /** The withholding tax of withdrawing [amount] (the pocket service's wht/tax). */
    suspend fun fetchTaxInfo(amount: Float): ApiResponse<TaxInfo> = try {
        val res = ApiProvider.create(PaymentApiService::class.java).getTaxInfo(amount)
        if (res.hasData()) ApiResponse.DataResultSuccess(res.data) else ApiResponse.DataResultError(res.message ?: "No data")
    } catch (e: Exception) {
        ApiResponse.DataResultError(e.message.toString(), e)
    }
}
