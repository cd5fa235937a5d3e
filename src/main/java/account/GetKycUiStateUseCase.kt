package account

import payment.PaymentApiService
import za.KycUiState

/** The user's KYC state, from the wallet's audit status; null when it can't be read. */
class GetKycUiStateUseCase(private val api: PaymentApiService) {
    suspend operator fun invoke(): KycUiState? = try {
        api.getAssetsInfo().data?.let { KycUiState(KycUiState.AuditInfo(it.auditStatus)) }
    } catch (e: Exception) {
        null
    }
}
