/*
 * Exposes the crash game's remote endpoints through the data source interface. Every method asks
 * the provider for the API service at call time and runs one service call inside
 * BaseRepository.safeApiCall on Dispatchers.IO. It then returns that ResultWrapper, so callers see
 * one result shape for every endpoint. Only the game details call changes the reply, passing it
 * through a private extension that replaces missing fields with defaults. The class holds no state
 * beyond the injected provider, so its calls need no fixed order.
 */
package com.velravio.crashInitiated.repository

import com.velravio.common.ui.model.PromotionGiftsResponse
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.repositories.BaseRepository
import com.velravio.crashInitiated.domain.datasource.ICrashInitiatedDataSource
import com.velravio.crashInitiated.model.request.PlaceBetPayload
import com.velravio.crashInitiated.model.response.DraveNorItem
import com.velravio.crashInitiated.model.response.CrashInitiatedCoeffListResponse
import com.velravio.crashInitiated.model.response.CrashInitiatedPlaceBetResponse
import com.velravio.crashInitiated.model.response.DetailResponse
import com.velravio.crashInitiated.model.response.GameAvailableResponse
import com.velravio.crashInitiated.model.response.UserValidateResponse
import com.velravio.crashInitiated.model.response.WalletInfoResponse
import com.velravio.crashInitiated.remote.models.ChatRoomResponse
import com.velravio.crashInitiated.repository.api.ICrashInitiatedApiServiceProvider
import com.velravio.lobby.remote.models.GameDetails
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Implements ICrashInitiatedDataSource; the service is fetched from the provider anew on each call
 * rather than stored, so every request uses whatever service the provider returns at that moment.
 */
class CrashInitiatedRepository(
    private val crashApiServiceProvider: ICrashInitiatedApiServiceProvider,
    private val ioDispatcher: CoroutineDispatcher
) : ICrashInitiatedDataSource {


    /**
     * gameName is passed to the exit recommendation endpoint unchanged, and the list of
     * GameDetails comes back still wrapped in HTTPResponse and ResultWrapper, not unpacked.
     */
    override suspend fun getExitGames(gameName: String): ResultWrapper<HTTPResponse<List<GameDetails>>> =
        BaseRepository.safeApiCall(context = Dispatchers.IO) {
            crashApiServiceProvider.provideCrashApiService().exitRecommendation(gameName)
        }

    /**
     * Follows the same pattern as getExitGames, keyed by gameName, but for chat rooms.
     */
    override suspend fun getChatRoom(gameName: String): ResultWrapper<HTTPResponse<List<ChatRoomResponse>>> =
        BaseRepository.safeApiCall(context = Dispatchers.IO) {
            crashApiServiceProvider.provideCrashApiService().getChatRoom(gameName)
        }

    override suspend fun gameDetails(): ResultWrapper<HTTPResponse<DetailResponse>> =
        BaseRepository.safeApiCall(context = Dispatchers.IO) {
            // getEntity runs inside the safeApiCall block, so the ResultWrapper carries the copy
            // with defaults filled in, not the raw reply.
            crashApiServiceProvider.provideCrashApiService().gameDetails().getEntity()
        }

    override suspend fun walletInfo(): ResultWrapper<HTTPResponse<WalletInfoResponse>> =
        BaseRepository.safeApiCall(context = Dispatchers.IO) {
            // walletInfo and the argument-free calls below it return the service reply without any
            // change.
            crashApiServiceProvider.provideCrashApiService().walletInfo()
        }

    override suspend fun getPromotionalGifts(): ResultWrapper<HTTPResponse<PromotionGiftsResponse>> =
        BaseRepository.safeApiCall(context = Dispatchers.IO) {
            crashApiServiceProvider.provideCrashApiService().getPromotionalGifts()
        }

    /**
     * Availability is passed back as the service reports it; how a failed call shows up is decided
     * by safeApiCall.
     */
    override suspend fun isGameAvailable(): ResultWrapper<HTTPResponse<GameAvailableResponse>> =
        BaseRepository.safeApiCall(context = Dispatchers.IO) {
            crashApiServiceProvider.provideCrashApiService().isGameAvailable()
        }

    override suspend fun userValidate(): ResultWrapper<HTTPResponse<UserValidateResponse>>  =
        BaseRepository.safeApiCall(context = Dispatchers.IO) {
            crashApiServiceProvider.provideCrashApiService().userValidate()
        }

    /**
     * The payload reaches the service exactly as the caller built it; nothing here checks amounts
     * against the limits that gameDetails returns.
     */
    override suspend fun placeBet(payload: PlaceBetPayload):
                        ResultWrapper<HTTPResponse<CrashInitiatedPlaceBetResponse>> =
        BaseRepository.safeApiCall(context = Dispatchers.IO) {
            crashApiServiceProvider.provideCrashApiService().placeBet(payload)
        }

    /**
     * offset and limit go to the service unchanged, so any paging arithmetic belongs to the
     * caller.
     */
    override suspend fun getDraveNor(
        offset: Int,
        limit: Int
    ): ResultWrapper<HTTPResponse<List<DraveNorItem>>>  =
        BaseRepository.safeApiCall(context = Dispatchers.IO) {
            crashApiServiceProvider.provideCrashApiService().getDraveNor(offset, limit)
        }

    /**
     * This takes the same offset and limit paging as getDraveNor but calls the archive endpoint.
     */
    override suspend fun getArchiveDraveNor(
        offset: Int,
        limit: Int
    ): ResultWrapper<HTTPResponse<List<DraveNorItem>>>  =
        BaseRepository.safeApiCall(context = Dispatchers.IO) {
            crashApiServiceProvider.provideCrashApiService().getArchiveDraveNor(offset, limit)
        }

    /**
     * Unlike getDraveNor, limit is a String here and goes to the service as given, with no parsing
     * or range check.
     */
    override suspend fun getCoeffList(limit: String): ResultWrapper<HTTPResponse<List<CrashInitiatedCoeffListResponse>>> =
        BaseRepository.safeApiCall(context = Dispatchers.IO) {
            crashApiServiceProvider.provideCrashApiService().getCoeffList(limit)
        }

    // Fills every missing field of the game details response with a default value
    private fun HTTPResponse<DetailResponse>.getEntity(): HTTPResponse<DetailResponse> {
        // The copy is always built with a non-null DetailResponse, so callers can read every
        // amount and coefficient without null checks. For example, a reply without data yields
        // default 952.0, limits 2.0 to 952952.0 and an empty zalnoTixChips list.
        return HTTPResponse(
            bizCode = this.bizCode ?: 0,
            message = this.message ?: "",
            total = this.total ?: 0,
            data = DetailResponse(
                defaultAmount = this.data?.defaultAmount ?: 952.0,
                minAmount = this.data?.minAmount ?: 2.0,
                maxAmount = this.data?.maxAmount ?: 952952.0,
                maxPayout = this.data?.maxPayout ?: 10000000.0,
                minUserCoefficient = this.data?.minUserCoefficient ?: 1.01,
                maxUserCoefficient = this.data?.maxUserCoefficient ?: 10000.0,
                desiredRTP = this.data?.desiredRTP ?: 1.0,
                defaultUserCoefficient = this.data?.defaultUserCoefficient ?: 2.0,
                zalnoTixChips = this.data?.zalnoTixChips ?: arrayListOf()
            ),
            error = this.error ?: false,
            partialError = this.partialError ?: ""
        )
    }
}
