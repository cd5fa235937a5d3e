package com.elnetia.plugin.myfavorite.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.elnetia.android.data.BaseResponse
import ek.FavoriteEvent
import gk.FavoriteItemDataState
import request.UpdateRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ub.FavoriteResult
import uistate.Failure
import uistate.Loading
import uistate.Success
import uistate.UiState

/**
 * A favourite-settings page's view model: [fetchState] is the setting as loaded (its data holder loads it),
 * [saveState] the save of an edit, which the subclass applies to what it sends ([onEditApplied], then [refresh]).
 */
abstract class BaseFavoriteViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField
    val fetchState = MutableLiveData<UiState>()

    @JvmField
    val saveState = MutableLiveData<UiState>()

    /** An edit list's rows and picks as loaded and edited (the sports, leagues, markets and teams pages). */
    @JvmField
    val liveResult = MutableLiveData<FavoriteResult>()

    protected val favoriteItemDataState = FavoriteItemDataState(fetchState)

    private var saveCall: Call<BaseResponse<Any>>? = null

    /** The save request of the setting as it now stands. */
    protected abstract fun buildRequest(): Call<BaseResponse<Any>>

    protected open fun onEditApplied(myFavoriteEdit: FavoriteEvent<*>) {}

    /** Drops what the data holder is loading. */
    protected open fun clearState() {}

    /** Starts an edit list's loads. */
    open fun stopLoaders() {}

    /** One edit of an edit list (a pick, a clear, a search): kept until [submit] saves the list. */
    open fun handleEvent(event: FavoriteEvent<*>) {}

    /** Saves an edit list as it now stands: [saveState] gets the answer. */
    fun submit() {
        saveState.value = Loading
        refresh()
    }

    fun init() {
        clearState()
    }

    fun fetch() {
        favoriteItemDataState.load()
    }

    fun save(request: UpdateRequest<*>) {
        saveState.value = Loading
        onEditApplied(FavoriteEvent(request.action, request.data))
    }

    /** Sends the setting to the server; [saveState] gets the answer. */
    protected fun refresh() {
        saveCall?.cancel()
        saveCall = buildRequest().also {
            it.enqueue(object : Callback<BaseResponse<Any>> {
                override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                    val body = response.body()
                    saveState.value = if (body != null && body.isSuccessful) Success(body.data) else Failure(null)
                }

                override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                    if (!call.isCanceled) saveState.value = Failure(t)
                }
            })
        }
    }

    override fun onCleared() {
        clearState()
        saveCall?.cancel()
    }
}
