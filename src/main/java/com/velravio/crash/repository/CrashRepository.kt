/*
 * Fetches the crash game's data from remote services: each method makes one service call and
 * returns its result as a ResultWrapper around an HTTPResponse. Every call runs inside
 * BaseRepository.safeApiCall with the injected ioDispatcher, so callers only invoke the suspend
 * functions and read the wrapper. All methods except activeRoom obtain their service from
 * crashApiServiceProvider inside the call block, when the request runs rather than when the
 * repository is built. No state is kept between calls, and the methods can be called in any order.
 */
package com.velravio.crash.repository

import com.velravio.common.ui.model.PromotionGiftsResponse
import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.repositories.BaseRepository
import com.velravio.crash.domain.datasource.ICrashDataSource
import com.velravio.crash.remote.models.DraveNorItem
import com.velravio.crash.remote.models.BiggestResponse
import com.velravio.crash.remote.models.ChatRoomResponse
import com.velravio.crash.remote.models.DetailResponseData
import com.velravio.crash.remote.models.FairnessResponse
import com.velravio.crash.remote.models.PreviousMultiplierResponse
import com.velravio.crash.remote.models.QuanoRioRequest
import com.velravio.crash.remote.models.RoundResponse
import com.velravio.crash.remote.models.TopBets
import com.velravio.crash.remote.models.WalletInfo
import com.velravio.crash.repository.api.ICrashApiServiceProvider
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sportyherov2.remote.models.ActiveRoomResponse
import kotlinx.coroutines.CoroutineDispatcher

/**
 * @param crashApiServiceProvider A provider to access CrashApiService instances.
 * @param ioDispatcher The coroutine dispatcher for network operations.
 */
class CrashRepository(
    private val crashApiServiceProvider: ICrashApiServiceProvider,
    private val ioDispatcher: CoroutineDispatcher
) : ICrashDataSource {

    /**
     * This call goes through ApiFactory's LorriTec interface, not crashApiServiceProvider, so
     * swapping the provider does not change where this request is sent.
     */
    override suspend fun activeRoom(): ResultWrapper<HTTPResponse<ActiveRoomResponse>> {
        return BaseRepository.safeApiCall(ioDispatcher) { ApiFactory.lorriTecInterface.activeRoom() }
    }

    override suspend fun activeUserBet(): ResultWrapper<HTTPResponse<List<TopBets>>> {
        // The method name is singular but the endpoint is plural: this calls activeUserBets and
        // returns its list of TopBets.
        return BaseRepository.safeApiCall(ioDispatcher) { crashApiServiceProvider.provideCrashApiService().activeUserBets() }
    }

    override suspend fun fairness(roundId: String): ResultWrapper<HTTPResponse<FairnessResponse>> {
        // roundId is passed through without any check here, so an empty id reaches the service as
        // it is.
        return BaseRepository.safeApiCall(ioDispatcher) { crashApiServiceProvider.provideCrashApiService().fairness(roundId) }
    }

    override suspend fun gameDetails(): ResultWrapper<HTTPResponse<DetailResponseData>> {
        return BaseRepository.safeApiCall(ioDispatcher) { crashApiServiceProvider.provideCrashApiService().gameDetails() }
    }

    override suspend fun getArchiveDraveNor(
        offset: Int,
        limit: Int
    ): ResultWrapper<HTTPResponse<List<DraveNorItem>>> {
        // offset and limit are passed by name with no range check, so zero or negative values
        // reach the service unchanged.
        return BaseRepository.safeApiCall(ioDispatcher) {
            crashApiServiceProvider.provideCrashApiService().getArchiveDraveNor(
                offset = offset, limit = limit
            )
        }
    }

    override suspend fun getDraveNor(
        offset: Int,
        limit: Int
    ): ResultWrapper<HTTPResponse<List<DraveNorItem>>> {
        // Same paging contract as getArchiveDraveNor. Named arguments keep offset and limit from
        // being swapped.
        return BaseRepository.safeApiCall(ioDispatcher) {
            crashApiServiceProvider.provideCrashApiService().getDraveNor(
                offset = offset, limit = limit
            )
        }
    }

    override suspend fun getBiggestCoeff(
        limit: Int,
        offset: Int,
        timeRange: String
    ): ResultWrapper<HTTPResponse<List<BiggestResponse>>> {
        return BaseRepository.safeApiCall(ioDispatcher) {
            // Unlike the paging methods above, these arguments go by position, in the order
            // offset, limit, timeRange, which differs from this method's own parameter order of
            // limit, offset, timeRange.
            crashApiServiceProvider.provideCrashApiService().biggestCoeff(
                offset, limit, timeRange
            )
        }
    }

    override suspend fun getChatRoom(): ResultWrapper<HTTPResponse<ChatRoomResponse>> {
        // Takes no room argument; the service call alone decides which chat room comes back.
        return BaseRepository.safeApiCall(ioDispatcher) { crashApiServiceProvider.provideCrashApiService().getChatRoom() }
    }

    override suspend fun getExitGames(gameName: String): ResultWrapper<HTTPResponse<List<GameDetails>>> {
        // gameName is sent to the exitRecommendation endpoint, and the reply is a list of lobby
        // GameDetails rather than a crash model.
        return BaseRepository.safeApiCall(ioDispatcher) { crashApiServiceProvider.provideCrashApiService().exitRecommendation(gameName) }
    }

    override suspend fun getPromotionalGifts(): ResultWrapper<HTTPResponse<PromotionGiftsResponse>> {
        return BaseRepository.safeApiCall(ioDispatcher) { crashApiServiceProvider.provideCrashApiService().getPromotionalGifts() }
    }

    override suspend fun getRound(): ResultWrapper<HTTPResponse<RoundResponse>> {
        // getRound maps to the service's round call, with no parameters sent.
        return BaseRepository.safeApiCall(ioDispatcher) { crashApiServiceProvider.provideCrashApiService().round() }
    }

    override suspend fun previousMultiplier(): ResultWrapper<HTTPResponse<PreviousMultiplierResponse>> {
        return BaseRepository.safeApiCall(ioDispatcher) { crashApiServiceProvider.provideCrashApiService().previousMultiplier() }
    }

    override suspend fun userSetting(request: QuanoRioRequest): ResultWrapper<HTTPResponse<String>> {
        // The request object goes out as given. The reply is typed as a plain String inside
        // HTTPResponse, so no model parsing happens here.
        return BaseRepository.safeApiCall(ioDispatcher) { crashApiServiceProvider.provideCrashApiService().userSetting(request) }
    }

    override suspend fun walletInfo(): ResultWrapper<HTTPResponse<WalletInfo>> {
        // As in the other methods, provideCrashApiService is called on each invocation, so wallet
        // data comes from whichever service the provider returns at that moment.
        return BaseRepository.safeApiCall(ioDispatcher) { crashApiServiceProvider.provideCrashApiService().walletInfo() }
    }
}
