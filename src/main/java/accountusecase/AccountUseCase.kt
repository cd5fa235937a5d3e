package accountusecase

import ah.TierAccountRequest
import cc.CountryCodes
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.tiersystem.TierLevel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import q9.INTAccountRepository
import zg.TierSystemUseCase

/**
 * Signs in with a mobile number (of the country's dialling code) and password, keeps the session as the log-in screen
 * does, and delivers the account's tier level; a refused sign-in delivers nothing.
 */
class AccountUseCase(private val repository: INTAccountRepository, private val tierSystemUseCase: TierSystemUseCase) {

    fun login(mobile: String, password: String): Flow<TierLevel> =
        repository.loginWithPhone(mobile, CountryCodes.defaultCountryCode(), password)
            .filter { it.isSuccessful && it.data != null }
            .map { answer ->
                val data = answer.data
                val helper = AccountHelper.getInstance()
                helper.saveToken(
                    null, mobile, data.accessToken, data.refreshToken, data.userId, null,
                    data.countryCode, data.currency, data.language, data.phoneCountryCode.toString()
                )
                tierSystemUseCase.updateAccount(TierAccountRequest(helper.account, null, data.accessToken))
                tierSystemUseCase.level()
            }
}
