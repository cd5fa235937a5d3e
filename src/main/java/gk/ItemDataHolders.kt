/*
 * Pairs one favourite setting's UiState LiveData with a holder that fetches it. Constructing a
 * holder registers it on the state, so the state's load then reaches that holder. Subclasses only
 * choose the BetApi call. load cancels any earlier call, sets Loading, and maps the answer to
 * Success, Empty or Failure.
 */
package gk

import androidx.lifecycle.MutableLiveData
import api.BetApi
import com.elnetia.android.data.BaseResponse
import com.elnetia.plugin.elmelio.data.MyFavoriteOddRange
import com.elnetia.plugin.elmelio.data.MyFavoriteStake
import network.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import uistate.Empty
import uistate.Failure
import uistate.Loading
import uistate.Success
import uistate.UiState

/** The fetch state of one favourite setting; the setting's data holder loads it from the server. */
class FavoriteItemDataState(@JvmField val state: MutableLiveData<UiState>) {
    /**
     * The last holder constructed for this state wins. Until one exists, load does nothing.
     */
    internal var holder: ItemDataHolder<*>? = null

    fun load() {
        holder?.load()
    }
}

/** Loads one favourite setting into its [FavoriteItemDataState]: Success with it, Empty when unset, else Failure. */
abstract class ItemDataHolder<T>(private val dataState: FavoriteItemDataState) {
    private var call: Call<BaseResponse<T>>? = null

    init {
        // Because registration happens here, a second holder built on the same state replaces the
        // first as the target of load.
        dataState.holder = this
    }

    /**
     * Must return a new, unexecuted call each time, since every load enqueues the call it gets.
     */
    protected abstract fun request(api: BetApi): Call<BaseResponse<T>>

    fun load() {
        // Cancels any call still in flight so it cannot overwrite this load's state.
        clear()
        dataState.state.value = Loading
        call = request(ApiClient.getBetApi()).also {
            it.enqueue(object : Callback<BaseResponse<T>> {
                override fun onResponse(call: Call<BaseResponse<T>>, response: Response<BaseResponse<T>>) {
                    // Ignores an answer whose call was cancelled after the response arrived.
                    if (call.isCanceled) return
                    val body = response.body()
                    dataState.state.value = when {
                        // An HTTP error gives a null body; that, or a false success flag, yields
                        // Failure with no throwable.
                        body == null || !body.isSuccessful -> Failure(null)
                        // A successful answer with no data means the setting is unset, shown as
                        // Empty.
                        body.data == null -> Empty
                        else -> Success(body.data)
                    }
                }

                override fun onFailure(call: Call<BaseResponse<T>>, t: Throwable) {
                    // A transport failure keeps its throwable in Failure.
                    if (!call.isCanceled) dataState.state.value = Failure(t)
                }
            })
        }
    }

    /** Drops a load in flight. */
    fun clear() {
        // Cancelling routes the call to onFailure, where isCanceled keeps the state unchanged.
        call?.cancel()
        call = null
    }
}

class OddsItemDataHolder(dataState: FavoriteItemDataState) : ItemDataHolder<MyFavoriteOddRange>(dataState) {
    override fun request(api: BetApi) = api.getMyFavoriteOddsRange()
}

class StakeItemDataHolder(dataState: FavoriteItemDataState) : ItemDataHolder<MyFavoriteStake>(dataState) {
    override fun request(api: BetApi) = api.getMyFavoriteStake()
}
