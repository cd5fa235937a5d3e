/*
 * Declares two Retrofit services that ApiFactory creates. Each suspend call returns the
 * HTTPResponse envelope, which holds either a list of games or the gifts payload.
 */
package com.velravio.commons.remote

import com.velravio.common.ui.model.PromotionGiftsResponse
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sportyherov2.repositories.GameTypeHardwired
import retrofit2.http.GET
import retrofit2.http.Query

/** The games' shared exit recommendations. */
interface AllGamesInterface {
    /**
     * The game argument is sent as the game query parameter.
     */
    @GET("lobby/v1/exit-recommendations")
    suspend fun getExitGames(@Query("game") game: String): HTTPResponse<List<GameDetails>>
}

/** The games' shared promotion service: a game's gifts. */
interface PromotionServiceInterface {
    /**
     * The game type enum is written into the gameType query parameter.
     */
    @GET("games-common/v1/promotion/gifts")
    suspend fun getPromotionalGifts(@Query("gameType") gameType: GameTypeHardwired): HTTPResponse<PromotionGiftsResponse>
}
