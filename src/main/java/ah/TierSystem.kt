package ah

import android.accounts.Account
import com.elnetia.android.tiersystem.TierLevel
import model.AccountInfo

/** The account the tier system works for, as the Me tab hands it on. */
data class TierAccountRequest(val account: Account, val accountInfo: AccountInfo?, val accessToken: String?)

/** The signed-in user's tier as the back end answers it ([progress] in percent towards the next tier). */
data class TierSystemData(
    val userId: String,
    val name: String,
    val level: TierLevel,
    val progress: Float,
    val currency: String,
    val validUntil: Long,
)

/** The tier shown: [Basic] (no user, or the tier system is off) or [Detailed] with the user's tier. */
sealed class TierSystemState {
    abstract fun level(): TierLevel

    data class Basic(private val level: TierLevel = TierLevel.ZERO) : TierSystemState() {
        override fun level() = level
    }

    data class Detailed(private val data: TierSystemData) : TierSystemState() {
        override fun level() = data.level
        fun tierData() = data
    }
}
