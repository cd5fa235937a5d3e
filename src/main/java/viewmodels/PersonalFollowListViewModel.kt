/*
 * Loads a personal page's following or followers list and loads it again whenever the search
 * keyword changes. The screen feeds text through onSearchTextChanged into one keyword flow.
 * users() turns each keyword into a fresh request with flatMapLatest, so a newer keyword cancels a
 * request still running for the older one.
 */
package viewmodels

import androidx.lifecycle.ViewModel
import api.ApiProvider
import com.elnetia.android.data.BaseResponse
import fragments.PersonalUserListFragment
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import retrofit2.http.GET
import retrofit2.http.Query

/** A personal page's following or followers list: loaded for the search keyword the screen last took. */
class PersonalFollowListViewModel(
    private val api: Service = ApiProvider.create(Service::class.java),
) : ViewModel() {

    interface Service {
        @GET("patron/personal/follow/list")
        suspend fun getFollowList(
            @Query("username") username: String,
            @Query("type") type: String,
            @Query("keyword") keyword: String,
        ): BaseResponse<FollowList>
    }

    data class FollowUser(val userId: String, val nickname: String)

    data class FollowList(val users: List<FollowUser>?)

    sealed interface ListState {
        object Loading : ListState
        data class Loaded(val users: List<FollowUser>) : ListState
        data class Failed(val message: String) : ListState
    }

    private val keyword = MutableStateFlow("")

    fun onSearchTextChanged(text: CharSequence?) {
        // Null text becomes "" and spaces are trimmed, so "  ann " and "ann" give the same
        // keyword; a StateFlow skips an equal value, so this does not reload.
        keyword.value = text?.toString()?.trim().orEmpty()
    }

    /** The list of [username]'s page of this type, loaded again for each new keyword. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun users(username: String, type: PersonalUserListFragment.ListType): Flow<ListState> =
        keyword.flatMapLatest { word ->
            flow {
                // Loading is sent first, so each new keyword shows loading before its result.
                emit(ListState.Loading)
                // runCatching turns a thrown network error into Failed with its message instead of
                // ending the flow; the type is sent as its enum name in lowercase.
                val response = runCatching { api.getFollowList(username, type.name.lowercase(), word) }
                emit(
                    response.fold(
                        { if (it.isSuccessful) ListState.Loaded(it.data?.users.orEmpty()) else ListState.Failed(it.message.orEmpty()) },
                        { ListState.Failed(it.message.orEmpty()) },
                    )
                )
            }
        }
}
