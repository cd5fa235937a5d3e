/*
 * Runs network calls and turns failed ones into StackerNetworkError values on one shared flow that
 * error observers collect. safeApiCall invokes the supplied request and returns its data. On null
 * data or a thrown HTTP, IO or other exception, it emits the error mapped from the request type
 * and returns null. propagateWebsocketError reports a websocket failure by launching an emit in
 * the supplied scope, so non-suspending code can call it.
 */
package com.velravio.stacker.data.repository.error

import com.velravio.common.framework.network.HTTPResponse
import com.velravio.stacker.data.model.http.NetworkRequestType
import com.velravio.stacker.domain.model.error.StackerNetworkError
import com.velravio.stacker.domain.provider.error.IErrorProvider
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException

internal class NetworkCallsHandler(private val stackerScope: CoroutineScope) : IErrorProvider,
    INetworkCallsHandler {

    override val networkErrors: SharedFlow<StackerNetworkError>
        get() = _networkErrors

    /**
     * Created with no replay and no buffer, so emit suspends until current subscribers take the
     * value, and errors emitted while nobody collects are dropped.
     */
    private val _networkErrors = MutableSharedFlow<StackerNetworkError>()

    override suspend fun <T> safeApiCall(
        type: NetworkRequestType,
        function: suspend () -> HTTPResponse<T>
    ): T? {
        return try {
            val call = function()
            // A response with null data counts as a failure: a START call whose data is null emits
            // StackerNetworkError.START and returns null.
            call.data?.let {
                call.data
            } ?: run {
                _networkErrors.emit(type.toStackerNetworkError())
                null
            }
        } catch (e: HttpException) {
            _networkErrors.emit(type.toStackerNetworkError())
            null
        } catch (e: IOException) {
            _networkErrors.emit(type.toStackerNetworkError())
            null
        } catch (e: CancellationException) {
            // This branch must stay above the generic Exception branch, which would otherwise
            // swallow cancellation and keep the caller's coroutine running.
            throw e
        } catch (e: Exception) {
            // CancellationException is rethrown above, so a cancelled call emits no error.
            _networkErrors.emit(type.toStackerNetworkError())
            null
        }
    }

    override fun propagateWebsocketError() {
        // Launched because emit suspends and this method does not, so the error reaches collectors
        // after this call has returned.
        stackerScope.launch {
            _networkErrors.emit(StackerNetworkError.WEB_SOCKET)
        }
    }

    /**
     * Maps each request type onto the error of the same name; with no else branch, a new request
     * type will not compile until it is mapped here.
     */
    private fun NetworkRequestType.toStackerNetworkError(): StackerNetworkError {
        return when (this) {
            NetworkRequestType.IS_AVAILABLE -> StackerNetworkError.IS_AVAILABLE
            NetworkRequestType.WEB_SOCKET -> StackerNetworkError.WEB_SOCKET
            NetworkRequestType.USER_VALIDATION -> StackerNetworkError.USER_VALIDATION
            NetworkRequestType.START -> StackerNetworkError.START
            NetworkRequestType.RESUME -> StackerNetworkError.RESUME
            NetworkRequestType.CLAIM -> StackerNetworkError.CLAIM
            NetworkRequestType.FINISH -> StackerNetworkError.FINISH
            NetworkRequestType.CAMPAIGN -> StackerNetworkError.CAMPAIGN
            NetworkRequestType.SEARCH -> StackerNetworkError.SEARCH
        }
    }
}
