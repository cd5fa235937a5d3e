package com.elnetia.plugin.torsavik.widgets

import bg.TorsaVikRouter
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * The instant virtuals' request callback: a reply with a body goes to [onResponseSuccess]; any other reply keeps its
 * error body and goes to [onFailure], which sends a signed-out player (HTTP 401) to the sign-in screen.
 */
abstract class TorsaVikCallback<T>(private val router: TorsaVikRouter) : Callback<T> {

    /** The refused reply's body, or null. */
    @JvmField
    var errorBody: ResponseBody? = null

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            onResponseSuccess(body)
        } else {
            errorBody = response.errorBody()
            onFailure(HttpException(response))
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) = onFailure(t)

    open fun onFailure(t: Throwable) {
        if ((t as? HttpException)?.code() == 401) router.toLogin()
    }

    open fun onResponseSuccess(data: T) {}
}
