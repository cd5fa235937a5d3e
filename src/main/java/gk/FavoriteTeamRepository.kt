/*
 * Loads a league's teams into teamResult through loadInto. It forwards name searches to a
 * FavoriteSearchRepository that writes searchResult. The two LiveData are updated independently,
 * so a team load and a search can run at the same time.
 */
package gk

import androidx.lifecycle.MutableLiveData
import api.ApiProvider
import com.elnetia.android.data.BaseResponse
import com.elnetia.plugin.elmelio.data.MyFavoriteTeam
import com.elnetia.plugin.elmelio.data.PostSearchTeam
import favoriteloader.FavoriteSearchRepository
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import ub.FavoriteResult

/** Loads a league's teams, which the user may pick as favourites, into [teamResult]; teams found by name into [searchResult]. */
class FavoriteTeamRepository(
    private val teamResult: MutableLiveData<FavoriteResult>,
    searchResult: MutableLiveData<FavoriteResult>,
) {
    interface Service {
        @GET("patron/favorite/teamList")
        fun getTeams(@Query("tournamentId") tournamentId: String?): Call<BaseResponse<List<MyFavoriteTeam>>>
    }

    private val api by lazy { ApiProvider.create(Service::class.java) }
    /**
     * Created together with this repository and bound to searchResult for its whole life.
     */
    private val search = FavoriteSearchRepository(searchResult)
    private var call: Call<BaseResponse<List<MyFavoriteTeam>>>? = null

    /**
     * A null tournamentId leaves the query parameter out of the request.
     */
    fun loadTeams(tournamentId: String?) {
        // Cancels the previous team load, so only the latest league's answer reaches teamResult.
        call?.cancel()
        call = api.getTeams(tournamentId).also { it.loadInto(teamResult) }
    }

    fun searchTeams(search: PostSearchTeam) {
        // this.search is needed because the parameter has the same name as the property.
        this.search.fetch(search)
    }
}
