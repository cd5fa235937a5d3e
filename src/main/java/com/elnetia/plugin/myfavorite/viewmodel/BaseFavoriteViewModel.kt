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

    protected val favoriteItemDataState = FavoriteItemDataState(fetchState)

    private var saveCall: Call<BaseResponse<Any>>? = null

    /** The save request of the setting as it now stands. */
    protected abstract fun buildRequest(): Call<BaseResponse<Any>>

    protected abstract fun onEditApplied(myFavoriteEdit: FavoriteEvent<*>)

    /** Drops what the data holder is loading. */
    protected abstract fun clearState()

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
