/*
 * Keeps the last rewards fetch in one state flow that screens collect through rewards(). fetch
 * sets Loading, then either Success or an Error carrying a loyalty exception or the thrown one.
 * clear sets the state back to Idle.
 */
package hg

import com.elnetia.android.royalty.data.LoyaltyApiService
import com.elnetia.android.royalty.data.model.BririVexListDto
import com.elnetia.android.royalty.domain.model.LoyaltyException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import v7.Resource

/** The user's stake rewards as last fetched; shared by the loyalty screens. */
class BririVexRepo(private val api: LoyaltyApiService) {

    private val state = MutableStateFlow<Resource<BririVexListDto>>(Resource.Idle)

    fun rewards(): StateFlow<Resource<BririVexListDto>> = state

    suspend fun fetch() {
        state.value = Resource.Loading
        // Cancellation resets the state to Idle and rethrows, so a cancelled fetch does not stay
        // at Loading; any other exception becomes an Error.
        state.value = try {
            val response = api.getRewards()
            when {
                // A refusal keeps the back end's business code and message.
                !response.isSuccessful -> Resource.Error(LoyaltyException.UnknownBizCode(response.bizCode, response.message))
                response.data == null -> Resource.Error(LoyaltyException.EmptyDataException())
                else -> Resource.Success(response.data)
            }
        } catch (e: CancellationException) {
            state.value = Resource.Idle
            throw e
        } catch (e: Exception) {
            Resource.Error(e)
        }
    }

    suspend fun clear() {
        state.value = Resource.Idle
    }
}
