/*
 * Feeds a paged list of games from the wallet repository into an Android Paging
 * PageKeyedDataSource, keeping only games that pass a launch-rate check and whose version
 * requirements the device meets. loadInitial fetches the first batch with the constructor's limit,
 * and loadAfter fetches further batches of 20, each keyed by a running item count. When a batch
 * yields no playable games but more may follow, the method calls loadAfter again with the next key
 * instead of returning an empty page. Both methods run in the supplied coroutine scope and report
 * RUNNING, SUCCESS or FAILED through one shared LiveData that observeLobbyLiveData exposes.
 */
package com.velravio.lobby.repositories

import android.os.Build

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource

import com.velravio.commons.VelraVioManager
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.lobby.remote.models.GameDetails

import java.security.NoSuchAlgorithmException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * categoryId is passed to the repository unchanged on every request; limit sizes only the first
 * request, and later requests always ask for 20.
 */
class GamesDataSource(
    private val scope: CoroutineScope,
    private val walletRepository: WalletRepository,
    private val categoryId: Int?,
    private val limit:Int?,
) : PageKeyedDataSource<Int, GameDetails>(){

    /**
     * Read once at construction and compared with each game's nativeSupportVersion; a game whose
     * required value exceeds the device's API level is dropped.
     */
    private val currentApiVersion = Build.VERSION.SDK_INT

    /**
     * Shared by both load methods and written with postValue, because updates come from coroutines
     * that may run off the main thread.
     */
    private var lobbyLiveData = MutableLiveData<LoadingState<List<GameDetails>>>()

    /**
     * Left empty because loadInitial always passes null as the previous key, so the paging library
     * has no earlier page to request.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, GameDetails>) {
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, GameDetails>) {
        scope.launch {
            try {
                lobbyLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
                // The key counts items already received and is sent as the second argument, with a
                // fixed size of 20 regardless of params.requestedLoadSize.
                val response = walletRepository.getLobbyResponse(categoryId, params.key, 20)
                if (response is ResultWrapper.Success) {
                    val chromeVersion = VelraVioManager.getInstance().versionCode
                    val content: List<GameDetails> = response.value.data ?: mutableListOf()
                    val adoptedContent = mutableListOf<GameDetails>()
                    val responseData = response.value
                    // The next key is the old key plus this page's item count, or null when total
                    // equals the current key or the page came back short. Example: key 20 with 20
                    // items and total 100 gives 40; key 40 with 12 items gives null, ending the
                    // list.
                    val loadKey = if (responseData.total != params.key && content.size >= 20) params.key + content.size else null
                    // a missing payload is only accepted together with the success biz code
                    if ((responseData.data != null) || (responseData.bizCode == 10000)) {
                        repeat(content.size) {
                            var isLaunchAvailable = false
                            val launchRate = content[it].launchRate
                            val gameName = content[it].name.toString()

                            if (launchRate != null) {
                                // A NoSuchAlgorithmException from the check only marks this game
                                // unavailable instead of failing the whole page.
                                isLaunchAvailable= try {
                                    LaunchRateAlgo().isLaunchAvailable(launchRate, gameName)
                                } catch (e: NoSuchAlgorithmException) {
                                    e.printStackTrace()
                                    false
                                }
                            }

                            val nativeSupportVersion=content[it].nativeSupportVersion
                            // A missing requirement counts as 0, which every API level satisfies.
                            val nativeVersion: Int = nativeSupportVersion?.toInt() ?: 0
                            // All four conditions must hold: a known rate, a rate above zero, a
                            // passed launch check and a device API level at least the game's
                            // required one.
                            if (launchRate != null && launchRate > 0 && isLaunchAvailable && currentApiVersion >= nativeVersion)
                            {
                                val minimumSdkVersion= content[it].metaInfo?.minimumSdkVersion
                                val miniVersion = minimumSdkVersion ?: 0
                                // The second gate compares the manager's versionCode with the
                                // game's minimumSdkVersion, again treating a missing value as 0.
                                if (chromeVersion >= miniVersion)
                                {
                                    adoptedContent.add(content[it])
                                }
                            }
                        }
                        // SUCCESS is posted with the filtered list before the callback runs, even
                        // when the list is empty and another page is about to be fetched.
                        lobbyLiveData.postValue(LoadingState(Status.SUCCESS, adoptedContent, null, null))
                        // The page is delivered when it has games or is the last one. Otherwise
                        // the recursive call launches a new coroutine, posts RUNNING again and
                        // repeats until some page yields games or the key becomes null; only then
                        // is callback invoked.
                        if(adoptedContent.isNotEmpty() || loadKey == null){
                            callback.onResult(adoptedContent, loadKey)
                        }else{
                            // nothing playable on this page, continue with the next one
                            loadAfter(LoadParams(loadKey, params.requestedLoadSize), callback)
                        }
                    }
                } else if (response is ResultWrapper.NetworkError) {
                    lobbyLiveData.postValue(LoadingState(Status.FAILED, null, null, response))
                } else {
                    // Any other result is cast to GenericError; a different subtype would throw
                    // here and end in the catch block as a FAILED state with no error attached.
                    lobbyLiveData.postValue(LoadingState(Status.FAILED, null, response as ResultWrapper.GenericError, null))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Exceptions from the request or from the filtering are reported as FAILED with no
                // error details.
                lobbyLiveData.postValue(LoadingState(Status.FAILED, null, null, null))
            }
        }
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, GameDetails>) {
        scope.launch {
            try {
                lobbyLiveData.postValue(LoadingState(Status.RUNNING, null, null, null))
                // The first request starts at key 0 and uses the constructor's limit, which may be
                // null.
                val response = walletRepository.getLobbyResponse(categoryId, 0, limit)
                if (response is ResultWrapper.Success) {
                    val chromeVersion = VelraVioManager.getInstance().versionCode
                    val content: List<GameDetails> = response.value.data ?: mutableListOf()
                    val adoptedContent = mutableListOf<GameDetails>()
                    // The next key is the number of items received, so a limit of 30 that returns
                    // 30 items yields key 30. A zero total or fewer than 20 items gives null, so
                    // nothing more is loaded.
                    val separatePage =
                        if (response.value.total != 0 && content.size >= 20) response.value.data?.size else null
                    val responseData = response.value
                    // a missing payload is only accepted together with the success biz code
                    if ((responseData.data != null) || (responseData.bizCode == 10000)) {
                        repeat(content.size) {
                            var isLaunchAvailable = false

                            val launchRate = content[it].launchRate
                            val gameName = content[it].name.toString()

                            if (launchRate != null) {
                                isLaunchAvailable= try {
                                    LaunchRateAlgo().isLaunchAvailable(launchRate, gameName)
                                } catch (e: NoSuchAlgorithmException) {
                                    e.printStackTrace()
                                    false
                                }
                            }
                            val nativeSupportVersion=content[it].nativeSupportVersion
                            val nativeVersion: Int = nativeSupportVersion?.toInt() ?: 0
                                if (launchRate != null && launchRate > 0 && isLaunchAvailable && currentApiVersion >= nativeVersion)
                                    {
                                val minimumSdkVersion= content[it].metaInfo?.minimumSdkVersion
                                val miniVersion = minimumSdkVersion ?: 0
                                if (chromeVersion >= miniVersion)
                                {
                                    adoptedContent.add(content[it])
                                }
                            }
                        }
                        lobbyLiveData.postValue(LoadingState(Status.SUCCESS, adoptedContent, null, null))
                        if(adoptedContent.isNotEmpty() || separatePage == null){
                            // The previous key is null, so the list can only grow forward.
                            callback.onResult(adoptedContent, null, separatePage)
                        }else{
                            // nothing playable on this page, continue with the next one
                            loadAfter(LoadParams(separatePage, params.requestedLoadSize), object : LoadCallback<Int, GameDetails>() {
                                // This adapter hands the first page that loadAfter finds with
                                // games to the initial callback, with no previous key and
                                // loadAfter's next key.
                                override fun onResult(data: List<GameDetails>, adjacentPageKey: Int?) {
                                    callback.onResult(data, null, adjacentPageKey)
                                }
                            })
                        }
                    }
                } else if (response is ResultWrapper.NetworkError) {
                    // Network failures go in the fourth slot and generic errors in the third, the
                    // same as in loadAfter.
                    lobbyLiveData.postValue(LoadingState(Status.FAILED, null, null, response))
                } else {
                    lobbyLiveData.postValue(LoadingState(Status.FAILED, null, response as ResultWrapper.GenericError, null))
                }
            } catch (e: Exception) {
                // failures of the first page are reported as a failed state
                lobbyLiveData.postValue(LoadingState(Status.FAILED, null, null, null))
            }
        }
    }

    /**
     * Returns the mutable LiveData itself, so observers see every state posted by both load
     * methods.
     */
    fun observeLobbyLiveData() = lobbyLiveData
}
