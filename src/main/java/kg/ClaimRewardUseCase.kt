/*
 * Runs one reward claim at a time against the loyalty api and reports each outcome through flows.
 * claimable tells screens whether a claim can start, claimInfo carries what a granted claim
 * returns, and claimMessage carries a refusal or failure text.
 */
package kg

import com.elnetia.android.royalty.data.LoyaltyApiService
import com.elnetia.android.royalty.domain.model.ClaimInfo
import hg.BririVexRepo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Claims a reward: while a claim runs no other can start; a granted claim hands on its scratch cards
 * ([claimInfo]) and refreshes the rewards, a refused one its message.
 */
class ClaimRewardUseCase(private val api: LoyaltyApiService, private val repo: BririVexRepo) {

    private val claimable = MutableStateFlow(true)
    /**
     * extraBufferCapacity 1 lets emit return without waiting for a slow collector. With no
     * collector the value is dropped, since nothing is replayed.
     */
    private val claimInfo = MutableSharedFlow<ClaimInfo>(extraBufferCapacity = 1)
    private val claimMessage = MutableSharedFlow<String>(extraBufferCapacity = 1)

    fun claimable(): StateFlow<Boolean> = claimable

    fun claimInfo(): SharedFlow<ClaimInfo> = claimInfo

    fun claimMessage(): SharedFlow<String> = claimMessage

    suspend fun claim(rewardId: String) {
        // compareAndSet checks and takes the flag in one step, so a second call while a claim runs
        // returns at once and sends no second request.
        if (!claimable.compareAndSet(true, false)) return
        try {
            val response = api.claim(rewardId)
            val data = response.data
            if (response.isSuccessful && data != null) {
                claimInfo.emit(ClaimInfo.fromDto(data))
                repo.fetch()
            } else {
                claimMessage.emit(response.message ?: GENERIC_ERROR)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            claimMessage.emit(e.message ?: GENERIC_ERROR)
        } finally {
            claimable.value = true
        }
    }

    private companion object {
        const val GENERIC_ERROR = "Something went wrong, please try again later."
    }
}
