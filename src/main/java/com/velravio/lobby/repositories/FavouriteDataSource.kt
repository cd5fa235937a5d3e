/*
 * Supplies the user's favourite games to Paging, fetching through
 * WalletRepository.getFavouriteResponse inside coroutines launched on the given scope. The first
 * page starts at offset 0, and later pages start at the key handed back to the callback. Each page
 * is filtered game by game on launch rate, device API level and app version code before it reaches
 * the paging callback. Loads that go to the network post RUNNING before the request, then SUCCESS
 * with the filtered list or FAILED with the error. These states go to one LiveData that callers
 * read through observeFavouriteLiveData. The total stored by the first load caps how far loadAfter
 * will request.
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
 * Keyed by item offset: a page key is the offset to request next from the server. The
 * constructor's limit applies only to the first request.
 */
class FavouriteDataSource(private val scope: CoroutineScope, private val walletRepository: WalletRepository, private val limit: Int?) : PageKeyedDataSource<Int, GameDetails>() {

    /**
     * Read once per instance and compared against each game's nativeSupportVersion, so games
     * needing a newer Android API level are hidden.
     */
    private val currentApiVersion = Build.VERSION.SDK_INT
    /**
     * Shared by loadInitial and loadAfter so one observer sees both. postValue is used because the
     * writes happen inside coroutines that may not run on the main thread.
     */
    private val favouriteLiveData = MutableLiveData<LoadingState<List<GameDetails>>>()
    /**
     * Total favourites reported by the server, or -1 before the first successful load; loadAfter
     * stops requesting once its key reaches this value.
     */
    private var mTotal = -1
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, GameDetails>) {
        // The method returns at once, and the callback is invoked later from the coroutine after
        // the response has been filtered.
        scope.launch {
            try {
                favouriteLiveData.postValue(LoadingState(status = Status.RUNNING))
                val response = walletRepository.getFavouriteResponse(offset = 0, limit)
                when (response) {
                    is ResultWrapper.Success -> {
                        var i = 0
                        var res: List<GameDetails> = arrayListOf()
                        val gameArrayList: ArrayList<GameDetails> = arrayListOf()
                        var previousLimit: Int? = null
                        // A key is produced only when the first page came back with at least 20
                        // items; 25 items gives 25, and 12 gives null. A null total still counts
                        // as non-zero here.
                        if (response.value.total != 0) {
                            previousLimit =
                                if (20 <= (response.value.data?.size ?: 0)) response.value.data?.size
                                else null
                        }

                        // Continues when data is present, or when data is absent but bizCode is
                        // 10000, in which case an empty list is delivered.
                        if (!(response.value.data == null && response.value.bizCode != 10000)) {
                            response.value.data?.let {
                                res = it
                            }

                            // A missing total is stored as 0, which makes loadAfter stop at any
                            // non-negative key.
                            mTotal = response.value.total ?: 0
                            while (i < res.size) {
                                val launchRate = res[i].launchRate
                                var isLaunchIsAvailable = false
                                // If the required algorithm is unavailable, the exception is
                                // printed and isLaunchIsAvailable stays false, so the game is
                                // filtered out.
                                try {
                                    if (launchRate != null) isLaunchIsAvailable = LaunchRateAlgo().isLaunchAvailable(launchRate, res[i].name.toString())
                                } catch (e: NoSuchAlgorithmException) {
                                    e.printStackTrace()
                                }
                                // A null nativeSupportVersion counts as 0, meaning any API level.
                                // A value whose text is not an integer makes Integer.valueOf
                                // throw, and the outer catch reports that as FAILED.
                                val supportedVersion: Int = Integer.valueOf(if (res.get(i).nativeSupportVersion != null) res.get(i).nativeSupportVersion.toString() else "0")
                                // A game is kept only when all of these hold: launchRate is above
                                // 0, LaunchRateAlgo accepts it for this game's name, SDK_INT is at
                                // least supportedVersion, and the app version code is at least
                                // metaInfo.minimumSdkVersion (a missing value counts as 0). Launch
                                // rate 0, or SDK_INT 28 against supportedVersion 30, drops the
                                // game.
                                if (launchRate != null && launchRate > 0 && isLaunchIsAvailable && currentApiVersion >= supportedVersion && VelraVioManager.getInstance().getVersionCode() >= (res[i].metaInfo?.minimumSdkVersion ?: 0)) gameArrayList.add(
                                    res[i])
                                i++
                            }
                            // The filtered list is posted rather than the raw response, so its
                            // size can be below what the server returned.
                            favouriteLiveData.postValue(LoadingState(status = Status.SUCCESS, data = gameArrayList))
                            callback.onResult(gameArrayList, previousLimit, null)
                        }
                    }
                    is ResultWrapper.GenericError -> {
                        favouriteLiveData.postValue(
                            LoadingState(
                                status = Status.FAILED,
                                error = response
                            )
                        )
                    }
                    is ResultWrapper.NetworkError -> {
                        favouriteLiveData.postValue(
                            LoadingState(
                                status = Status.FAILED,
                                networkError = response
                            )
                        )
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                favouriteLiveData.postValue(LoadingState(status = Status.FAILED))
            }
        }
    }
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, GameDetails>) {
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, GameDetails>) {
        scope.launch {
            try {
                // Returns before posting any state once the requested offset is at or past the
                // stored total, for example key 40 with total 40.
                if (params.key >= mTotal) {
                    return@launch
                }
                favouriteLiveData.postValue(LoadingState(status = Status.RUNNING))
                // Later pages always request 20 items, whatever limit was passed to the
                // constructor.
                val favGameResponse = walletRepository.getFavouriteResponse(offset = params.key, limit = 20)
                when (favGameResponse) {
                    is ResultWrapper.Success -> {
                        val gameArrayList: ArrayList<GameDetails> = arrayListOf()
                        // The next key is the offset just after this page: key 20 with 20 returned
                        // items gives 40. A short page, or a key equal to total, gives null, which
                        // ends paging forward.
                        val previousLimit = if (params.key == favGameResponse.value.total) null else if (20 <= (favGameResponse.value.data?.size ?: 0)) favGameResponse.value.data?.size?.plus(params.key) else null
                        // Same acceptance rule as the first load: absent data is tolerated only
                        // together with bizCode 10000.
                        if (favGameResponse.value.data == null && favGameResponse.value.bizCode != 10000) {
                            return@launch
                        }
                        val res = favGameResponse.value.data?: arrayListOf()
                        // Applies the same per-game filter as loadInitial.
                        for (i in res.indices) {
                            val launchRate = res[i].launchRate
                            var isLaunchIsAvailable = false
                            try {
                                if (launchRate != null) isLaunchIsAvailable = LaunchRateAlgo().isLaunchAvailable(launchRate, res[i].name.toString())
                            } catch (e: NoSuchAlgorithmException) {
                                e.printStackTrace()
                            }
                            val supportedVersion: Int = Integer.valueOf(if (res.get(i).nativeSupportVersion != null) res.get(i).nativeSupportVersion.toString() else "0")
                            if (launchRate != null && launchRate > 0 && isLaunchIsAvailable && currentApiVersion >= supportedVersion && VelraVioManager.getInstance().getVersionCode() >= (res[i].metaInfo?.minimumSdkVersion ?: 0)) gameArrayList.add(
                                    res[i])
                        }
                        favouriteLiveData.postValue(LoadingState(status = Status.SUCCESS, data = gameArrayList))
                        if (gameArrayList.isNotEmpty()) {
                            callback.onResult(gameArrayList, previousLimit)
                        }
                    }
                    is ResultWrapper.GenericError -> {
                        favouriteLiveData.postValue(
                            LoadingState(
                                status = Status.FAILED,
                                error = favGameResponse
                            )
                        )
                    }
                    is ResultWrapper.NetworkError -> {
                        favouriteLiveData.postValue(
                            LoadingState(
                                status = Status.FAILED,
                                networkError = favGameResponse
                            )
                        )
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                favouriteLiveData.postValue(LoadingState(status = Status.FAILED))
            }
        }
    }

    /**
     * Returns the mutable instance itself, so observers receive every state posted by both loads.
     */
    fun observeFavouriteLiveData(): MutableLiveData<LoadingState<List<GameDetails>>> {
        return favouriteLiveData
    }
}
