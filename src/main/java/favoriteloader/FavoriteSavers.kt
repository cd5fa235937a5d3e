package favoriteloader

import androidx.lifecycle.MutableLiveData
import api.ApiProvider
import com.elnetia.android.data.BaseResponse
import com.elnetia.plugin.elmelio.data.MyFavoriteLeague
import com.elnetia.plugin.elmelio.data.MyFavoriteMarket
import com.elnetia.plugin.elmelio.data.MyFavoriteTeam
import com.elnetia.plugin.elmelio.data.PostSearchTeam
import com.elnetia.plugin.elmelio.data.PostSportId
import gk.loadInto
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ub.FavoriteResult

/** The lists the league, market and team search pages pick from. */
internal interface FavoriteListService {
    @POST("patron/favorite/leagueList")
    fun getLeagues(@Body sports: PostSportId): Call<BaseResponse<List<MyFavoriteLeague>>>

    @GET("patron/favorite/marketList")
    fun getMarkets(@Query("sportId") sportId: String?): Call<BaseResponse<List<MyFavoriteMarket>>>

    @POST("patron/favorite/teamSearch")
    fun searchTeams(@Body search: PostSearchTeam): Call<BaseResponse<List<MyFavoriteTeam>>>
}

private val service by lazy { ApiProvider.create(FavoriteListService::class.java) }

/** Loads the leagues of the given sports, which the user may pick as favourites, into [result]. */
class FavoriteLeagueSaver(private val result: MutableLiveData<FavoriteResult>) {
    private var call: Call<*>? = null

    fun fetch(sports: PostSportId) {
        call?.cancel()
        call = service.getLeagues(sports).also { it.loadInto(result) }
    }
}

/** Loads the markets of one sport, which the user may pick as favourites, into [result]. */
class FavoriteMarketSaver(private val result: MutableLiveData<FavoriteResult>) {
    private var call: Call<*>? = null

    fun fetch(sportId: String?) {
        call?.cancel()
        call = service.getMarkets(sportId).also { it.loadInto(result) }
    }
}

/** Loads the teams whose name holds the search term into [result]. */
class FavoriteSearchRepository(private val result: MutableLiveData<FavoriteResult>) {
    private var call: Call<*>? = null

    fun fetch(search: PostSearchTeam) {
        call?.cancel()
        call = service.searchTeams(search).also { it.loadInto(result) }
    }
}
