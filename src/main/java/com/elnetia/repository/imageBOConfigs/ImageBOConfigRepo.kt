/*
 * Keeps one process-wide map from a fixed set of image keys to URLs and gives each URL to
 * listeners as fresh data, expired data or an error. loadFromCache reads the map from preferences,
 * and fetchFromApi fetches it from a CMS API and saves it. Both post an ImageMapState into
 * cacheState and report their progress in apiState and fetchState. The observers set up in
 * observeStates react to those three LiveData values: they settle or keep the queued listeners,
 * prefetch every URL, and fall back to the network when stored data is missing or stale. Observer
 * setup and reset both run on the main looper through the handler, which the init block first
 * messages.
 */
package com.elnetia.repository.imageBOConfigs

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.MutableLiveData
import cc.ConfigFlags
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dorrimex.android.common.extensions.applyObservableSchedulers
import com.dorrimex.android.common.extensions.applySingleSchedulers
import com.elnetia.android.App
import com.elnetia.android.data.CMSRequest
import com.elnetia.android.service.ImageServiceCallback
import di.AppRouter
import di.PrefScope
import di.PreferenceHelper
import io.reactivex.Observable
import v7.Resource
import wq.TimeProvider
import api.ApiProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException

object ImageBOConfigRepo {
    /**
     * assetName is both the CMS request key and the suffix of the stored preference key, so
     * changing a string leaves its old stored value unread.
     */
    enum class ImageKey(private val key: String) {
        MAIN_FOOTER__WAP_PARTNERSHIP("main_footer__partnership"),
        ON_BOARDING__PARTNERSHIP_1("on_boarding__partnership_1"),
        ON_BOARDING__PARTNERSHIP_2("on_boarding__partnership_2"),
        ON_BOARDING__PARTNERSHIP_3("on_boarding__partnership_3"),
        SPORTY_SOCCER__MAIN_BG("sporty_soccer__main_bg");

        val assetName: String
            get() = key
    }

    // 1.1
    class KeyNotFoundException(key: String, isFromApi: Boolean) : IllegalStateException(
        "$key is not found in ${if (isFromApi) "API" else "storage"}"
    )

    // 1.2
    class ExpiredImmediatelyException : IllegalStateException(
        "The image data is from API, but these file is expired immediately"
    )

    // 1.3
    class BOConfigApiFailedException(throwable: Throwable?) : IllegalStateException(
        "The BO config API is failed - $throwable"
    )

    /**
     * A listener can get ExpiredData first and then Data or Error for the same key, because it
     * stays queued while the data is expired.
     */
    sealed class LoadResult {
        data class Error(val throwable: Throwable) : LoadResult()   // 1 (<- Actually, there are 3 sub cases)
        data class Data(val data: String) : LoadResult()            // 2
        data class ExpiredData(val data: String) : LoadResult()     // 3

        override fun toString(): String = when (this) {
            is ExpiredData -> "ExpiredData[data=$data]"
            is Data -> "Data[data=$data]"
            is Error -> "Error[throwable=${throwable.message}]"
        }
    }

    /**
     * removeListener matches by equality, so the same instance given to observe must be passed to
     * remove it.
     */
    fun interface ImageListener {
        fun onResult(result: LoadResult)
    }

    private sealed class CacheState {
        object EmptyState : CacheState()  // Initial state
        data class ImageMapState(         // Normal State
            val map: HashMap<ImageKey, String>,
            val updateTime: Long,
            val isFromApi: Boolean
        ) : CacheState() {
            override fun toString(): String {
                return "ImageMap(map=$map, updateTime=$updateTime, isFromApi=$isFromApi)"
            }
        }
    }

    private val disposables = CompositeDisposable()

    /**
     * Holds the current map. Every post of an ImageMapState runs the cacheState observer again.
     */
    private var cacheState: MutableLiveData<CacheState> = MutableLiveData()
    /**
     * Tracks the preference load, not the network. Null or Idle means loadFromCache may run.
     */
    private var apiState: MutableLiveData<Resource<Unit>> =
        MutableLiveData()
    /**
     * Tracks the network request. Loading blocks a second fetchFromApi.
     */
    private var fetchState: MutableLiveData<Resource<Unit>> =
        MutableLiveData()
    /**
     * The same listener can be queued more than once, once for each observe call.
     */
    private val pendingListeners: ArrayList<Pair<ImageKey, ImageListener>> = arrayListOf()

    /**
     * Runs only from the handler message sent in init. The observers are never removed.
     */
    private fun observeStates() {
        cacheState.observeForever {
            if (it !is CacheState.ImageMapState) return@observeForever
            // For example, with an expiry of 3600000 and an updateTime 4000000 ms ago, 4000000 >=
            // 3600000 holds, so the data is expired.
            val isCacheExpired = isCacheExpired(it.updateTime)
            // Data saved by the API a moment ago has an age near 0, so it only counts as expired
            // here when the remote expiry is 0 or less.
            if (it.isFromApi && isCacheExpired) {  // It's strange for the case1.2: The data is from API, but these file is expired immediately.
                // The list is snapshotted because notifyListenerError removes entries, which would
                // break iteration over the live ArrayList.
                pendingListeners.copyOf().forEach { pair ->
                    notifyListenerError(pair, ExpiredImmediatelyException())
                }
                return@observeForever
            }
            pendingListeners.copyOf().forEach { pair ->
                val url = it.map[pair.first]
                if (url != null) {
                    if (isCacheExpired) pair.second.onResult(LoadResult.ExpiredData(url)) // The case3: the listener stays registered until fresh data arrives
                    else {
                        pair.second.onResult(LoadResult.Data(url))
                        // Only fresh data settles a listener that found its key.
                        pendingListeners.remove(pair)
                    }
                } else if (it.isFromApi || !isCacheExpired) { // Only if the API returns the image data (It may be failed or images are all empty) or the stored data is fresh, so no refetch follows.
                    notifyListenerError(pair, KeyNotFoundException(pair.first.assetName, it.isFromApi)) // The case1 (API or storage)
                }
            }

            // Every URL is prefetched each time a map is posted, whether it came from preferences
            // or the API.
            it.map.values.forEach { url ->
                AppRouter.getImageService().fetchImage(url, fetchCallback)
            }

            // To check if it's necessary to fetch data from server blindly
            if (it.isFromApi.not() && isCacheExpired) {
                // Only stale stored data reaches this branch, so a map from the API never starts
                // another fetch from here.
                fetchFromApi(App.getInstance())
            }
        }

        apiState.observeForever {
            // A failed preference load, such as having no saved timestamp, falls back to the
            // network.
            if (it is Resource.Error) {
                fetchFromApi(App.getInstance())
            }
        }

        fetchState.observeForever {
            if (it is Resource.Error) {
                // A failed fetch fails every queued listener, including those that already got
                // ExpiredData.
                pendingListeners.copyOf().forEach { pair ->
                    notifyListenerError(pair, BOConfigApiFailedException(it.throwable)) // The case1 (API)
                }
                if (isCacheEmpty(cacheState.value)) {
                    // Setting Idle lets a later load or observe call retry the preference read.
                    apiState.postValue(Resource.Idle) // reset the cache loading state, so that the cache can be loaded again later
                }
            }
        }
    }

    /**
     * Only reads preferences. The network is reached through the observers when that data is
     * missing or expired.
     */
    fun load(context: Context) = loadFromCache(context)

    fun observe(context: Context, image: ImageKey, listener: ImageListener) {
        // If a load is already running, this call to loadFromCache returns early, and the queued
        // listener is answered when that load posts its result.
        if (isCacheEmpty(cacheState.value)) {
            pendingListeners.add(Pair(image, listener))
            loadFromCache(context)
            return
        }

        // A state that is not empty can only be ImageMapState, so this cast does not return here.
        val cacheState = this.cacheState.value as? CacheState.ImageMapState ?: return
        val url = cacheState.map[image]
        // An expired map queues the listener even when its key is missing, so a later fetch can
        // still supply the key.
        if (isCacheExpired(cacheState.updateTime)) {
            if (url != null) {
                listener.onResult(LoadResult.ExpiredData(url)) // Pass expired data to the caller while the new data is fetched.
            }
            pendingListeners.add(Pair(image, listener))
            fetchFromApi(context)
        } else {
            if (url != null) {
                listener.onResult(LoadResult.Data(url))
            } else {
                // A fresh map without the key fails at once, and the listener is not queued.
                listener.onResult(KeyNotFoundException(image.assetName, cacheState.isFromApi).run { // The case 1.1
                    LoadResult.Error(this)
                })
            }
        }
    }

    /**
     * One callback instance is shared by every prefetch.
     */
    private val fetchCallback = ImageServiceCallback<Bitmap>(AppRouter.getContext())

    private fun isCacheExpired(updateTime: Long): Boolean {
        // The expiry is read from remote config on each call and compared in milliseconds.
        val cacheExpiredTime =
            FirebaseRemoteConfig.getInstance().getLong("bo_config_image_expired_time")
        return TimeProvider.currentTimeMillis() - updateTime >= cacheExpiredTime
    }

    /**
     * A null value, before any post, counts as empty just like EmptyState.
     */
    private fun isCacheEmpty(cacheState: CacheState?): Boolean =
        cacheState?.run { this == CacheState.EmptyState } ?: true

    /**
     * While a fetch is in progress, callers rely on the listeners they queued to get its result.
     */
    private fun fetchFromApi(context: Context) {
        val fetchState = this.fetchState.value
        if (fetchState == Resource.Loading) {
            // Ignore the api request, because there was a api request in progress.
            return
        }
        val api = ApiProvider.getCmsService()
        // The request asks for one CMS entry per ImageKey, in the configured region.
        val keys = ImageKey.entries.map { CMSRequest(it.assetName, "elnetia_bo_assets", ConfigFlags.getRegion()) }
        disposables.add(
            api.getCmsContents(keys)
                .map {
                    // Bad API response; the error is posted to the fetch state, which fails the pending listeners.
                    if (!it.isSuccessful) {
                        // Throwing inside map sends the failure to the error handler below, which
                        // posts Resource.Error.
                        throw IOException("api failed")
                    }
                    // Good API response; the cacheState observer handles the data.
                    val updateTime = TimeProvider.currentTimeMillis()
                    val map: HashMap<ImageKey, String> = hashMapOf()
                    // Each key takes the first body entry with a matching key and a non-blank
                    // value. A missing or blank value removes the stored entry, so preferences
                    // match the latest response.
                    ImageKey.entries.forEach { key ->
                        val url = it.body()?.firstOrNull { cmsData -> cmsData.key == key.assetName }
                            ?.value
                            ?.takeIf { url -> url.isNotBlank() }
                        if (url != null) {
                            map[key] = url
                            PreferenceHelper.putString(
                                context,
                                PrefScope.BO_CONFIG,
                                key.getPreferenceKey(),
                                url
                            )
                        } else {
                            PreferenceHelper.remove(
                                context,
                                PrefScope.BO_CONFIG,
                                key.getPreferenceKey()
                            )
                        }
                    }

                    // store last update time
                    PreferenceHelper.putLong(
                        context,
                        PrefScope.BO_CONFIG,
                        PREF_KEY_LAST_UPDATED_TIME,
                        updateTime
                    )
                    // The map contains only keys with URLs, and the timestamp is saved after every
                    // key is written.
                    CacheState.ImageMapState(
                        map = map,
                        updateTime = updateTime,
                        isFromApi = true
                    )
                }
                .applySingleSchedulers(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    this.fetchState.postValue(Resource.Loading)
                }
                .subscribe({
                    this.fetchState.postValue(Resource.Success(Unit))
                    // fetchState becomes Success before the map is posted, so the guard is lifted
                    // by the time observers run.
                    this.cacheState.postValue(it) // The return value doesn't matter now. (we should listen to the live data event.)
                }, {
                    this.fetchState.postValue(Resource.Error(it))
                })
        )
    }

    private fun loadFromCache(context: Context) {
        // Success also blocks this call, so stored data is read at most once until a reset or a
        // failed fetch sets Idle again.
        if (apiState.value != null && apiState.value != Resource.Idle) {
            // If the cache is available or being loaded, this invoking will be ignored.
            return
        }

        disposables.add(
            Observable.just(true)
                .map {
                    val updateTime = PreferenceHelper.getLong(
                        context, PrefScope.BO_CONFIG, PREF_KEY_LAST_UPDATED_TIME, 0L
                    )
                    // A timestamp of 0, the default, means no usable cache. Clearing the scope
                    // drops leftover URLs, and the thrown error becomes apiState Error, which
                    // starts a fetch.
                    if (updateTime == 0L) {
                        PreferenceHelper.clear(context, PrefScope.BO_CONFIG)
                        throw IOException("There is no any cache or the cache is removed.")
                    }

                    val map: HashMap<ImageKey, String> = hashMapOf()
                    ImageKey.entries.forEach { key ->
                        val url = PreferenceHelper.getString(
                            context, PrefScope.BO_CONFIG,
                            key.getPreferenceKey(), ""
                        )
                            ?.takeIf { url -> url.isNotBlank() }
                        // Blank or absent URLs are left out, so the observer treats those keys as
                        // missing.
                        if (url != null) map[key] = url
                    }
                    CacheState.ImageMapState(map = map, updateTime = updateTime, isFromApi = false)
                }
                .applyObservableSchedulers(AndroidSchedulers.mainThread())
                .doOnSubscribe { apiState.postValue(Resource.Loading) }
                .subscribe({
                    apiState.postValue(Resource.Success(Unit))
                    cacheState.postValue(it) // The return value doesn't matter now. (we should listen to the live data event.)
                }, {
                    apiState.postValue(Resource.Error(it))
                })
        )
    }

    private fun notifyListenerError(pair: Pair<ImageKey, ImageListener>, e: Throwable) {
        pair.second.onResult(LoadResult.Error(e))
        // Removes only the first equal pair, so a duplicate registration stays queued.
        pendingListeners.remove(pair)
    }

    /**
     * Removes one registration per call. A listener queued for several keys needs several calls.
     */
    fun removeListener(listener: ImageListener) {
        val pair = pendingListeners.firstOrNull {
            it.second == listener
        } ?: return
        pendingListeners.remove(pair)
    }

    fun scheduleReset() {
        // Goes through the main-looper handler because reset sets LiveData values directly, which
        // must happen on the main thread.
        handler.sendEmptyMessage(MessageHandler.MSG_RESET)
    }

    private fun reset() {
        // Disposing stops in-flight loads and fetches from delivering their results.
        disposables.clear()
        // Idle re-enables both loadFromCache and fetchFromApi.
        apiState.value = Resource.Idle
        fetchState.value = Resource.Idle
        cacheState.value = CacheState.EmptyState
        // Queued listeners are dropped without being notified.
        pendingListeners.clear()
    }

    private fun <T> List<T>.copyOf(): List<T> {
        return mutableListOf<T>().also { it.addAll(this) }
    }

    /**
     * For example, the key for ON_BOARDING__PARTNERSHIP_1 is
     * "pref-key-on_boarding__partnership_1".
     */
    private fun ImageKey.getPreferenceKey() = "pref-key-${this.assetName}"

    private const val PREF_KEY_LAST_UPDATED_TIME = "pref-bo-image-update-time"

    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MessageHandler.MSG_OBSERVE_STATE -> observeStates()
                MessageHandler.MSG_RESET -> reset()
            }
        }
    }

    private object MessageHandler {
        const val MSG_OBSERVE_STATE = 100
        const val MSG_RESET = 101
    }

    init {
        // Observers attach on a later main-loop turn, not while the object is first being
        // initialized.
        handler.sendEmptyMessage(MessageHandler.MSG_OBSERVE_STATE)
    }
}
