package usecase

import com.elnetia.android.transaction.domain.model.TransactionCategory
import com.elnetia.android.transaction.domain.model.TxPage
import payment.PaymentApiService
import v7.ApiResponse
import java.util.Date

/** One page of the user's transactions of a category within a date range (all time without one), from [cursor] on. */
class TxPageUseCase(private val api: PaymentApiService) {
    suspend operator fun invoke(category: TransactionCategory, range: Pair<Date, Date>?, cursor: String?): ApiResponse<TxPage> =
        try {
            val response = api.getTransactions(category.id, range?.first?.time, range?.second?.time, cursor, PAGE_SIZE)
            if (response.isSuccessful && response.data != null) ApiResponse.DataResultSuccess(response.data)
            else ApiResponse.DataResultError(response.message.orEmpty())
        } catch (e: Exception) {
            ApiResponse.DataResultError(e.message.orEmpty(), e)
        }

    companion object {
        /** The rows of a full page: the list offers more after one. */
        const val PAGE_SIZE = 20
    }
}
