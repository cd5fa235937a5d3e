/*
 * Loads the lobby home screen into the view model's homeLiveData, throttled by a timestamp kept in
 * shared preferences. A call within 2000 ms of the stored timestamp returns at once. Otherwise it
 * posts a loading state, or waits 2 s if content is already loaded, and fetches the home response.
 * A success is passed through processLobbyResponse and then modifyGamesIfRequired before loaded or
 * error is posted. onDone runs after the fetch on every outcome, but not when the call is
 * throttled, when the scope is no longer active, or on cancellation.
 */
package com.velravio.compose.lobbyv2.viewmodels

import android.content.Context
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.utils.SGSharedPreference
import com.velravio.compose.lobbyv2.models.UIState
import com.velravio.compose.lobbyv2.models.UIStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.getLobbyV2HomeBlock(
    context: Context,
    model: LobbyV2ViewModel,
    onDone: (() -> Unit)?
) {
    try {
        // The throttle timestamp lives in the "sg_user_search" preference file, so it is shared by
        // every caller and outlives this view model.
        val prefs = SGSharedPreference(context, "sg_user_search")
        val lastCallTimestamp = prefs.getLobbyCallTimestamp()
        val currentTime = System.currentTimeMillis()
        
        // If last call was within 2 seconds, skip this call
        if (lastCallTimestamp != 0L && (currentTime - lastCallTimestamp) < 2000L) {
            // Too soon since last call, skip
            prefs.saveLobbyCallTimestamp()
            return
        }
        
        // Mark this attempt in SharedPreferences
        prefs.saveLobbyCallTimestamp()
        
        // A LiveData that was never posted has a null value, which counts as not loaded, so the
        // first load shows the loading state.
        if (model.homeLiveData.value?.uiStatus != UIStatus.LOADED) {
            model.homeLiveData.postValue(UIState.loading())
        } else {
            // Already loaded: wait before refreshing, without a loading state
            delay(2000)
        }

        // Checked after the possible 2 s delay, so a scope cancelled while waiting stops before
        // the network request.
        if (!isActive) {
            return
        }

        val result = model.lobbyV2Repository.getHomeResponse()

        if (result is ResultWrapper.Success) {
            val resultValue = result.value
            if (resultValue.bizCode == BIZ_CODE_SUCCESS) {
                // A failure in post-processing keeps already loaded content, otherwise posts the
                // error state, while finally still reports completion.
                try {
                    resultValue.data = model.processLobbyResponse(resultValue.data)
                    resultValue.data = model.modifyGamesIfRequired(context, resultValue.data)
                    model.homeLiveData.postValue(UIState.loaded(result.value))
                } catch (e: Exception) {
                    e.printStackTrace()
                    // An already loaded screen keeps its old content rather than being replaced by
                    // an error when post-processing of a fresh response throws.
                    if (model.homeLiveData.value?.uiStatus != UIStatus.LOADED) {
                        model.homeLiveData.postValue(UIState.error())
                    }
                } finally {
                    onDone?.invoke()
                }
            } else {
                model.homeLiveData.postValue(UIState.error())
                onDone?.invoke()
            }
        } else {
            model.homeLiveData.postValue(UIState.error())
            onDone?.invoke()
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any other failure, such as one thrown by the repository call, leaves homeLiveData as it
        // was and only reports completion.
        onDone?.invoke()
    }
}
