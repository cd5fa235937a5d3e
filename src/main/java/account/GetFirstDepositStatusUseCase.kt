package account

import com.elnetia.android.transaction.domain.model.TransactionCategory
import usecase.TxPageUseCase
import v7.ApiResponse

/** Whether the user is still to make a first deposit: no deposit in the whole history (false when unknown). */
class GetFirstDepositStatusUseCase(private val txPageUseCase: TxPageUseCase) {
    suspend operator fun invoke(): Boolean =
        (txPageUseCase(TransactionCategory.DEPOSIT, null, null) as? ApiResponse.DataResultSuccess)?.data?.items?.isEmpty()
            ?: false
}
