/*
 * Runs remote calls and maps their outcome to result wrappers instead of letting exceptions
 * escape. The dispatcher overload of safeApiCall only switches context and delegates to the plain
 * overload. That overload checks isOnline before calling and accepts a response only when its
 * bizCode is 10000. safeApiFlow emits that one result as a flow. safeApiCallChat checks neither
 * connectivity nor bizCode and maps errors to the chat wrapper. Error bodies that cannot be parsed
 * become null.
 */
package com.velravio.commons.repositories

import android.accounts.NetworkErrorException
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velravio.commons.VelraVioManager
import com.velravio.commons.remote.model.ChatErrorResponse
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.ResultChatWrapper
import com.velravio.commons.remote.model.ResultWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException

object BaseRepository {

  private fun convertErrorBodyChat(e: HttpException): ChatErrorResponse? {
    return try {
      val gson = Gson()
      val type = object : TypeToken<ChatErrorResponse>() {}.type
      // The non-null assertion throws when there is no error body; the catch below turns that, and
      // any malformed JSON, into null.
      gson.fromJson<ChatErrorResponse>(e.response()?.errorBody()!!.charStream(), type)
    } catch (exception: Exception) {
      null
    }
  }


  fun convertErrorBody(throwable: HttpException): HTTPResponse<Any?>? {
    return try {
      throwable.response()?.errorBody()?.let {
        Gson().fromJson(it.string(), HTTPResponse::class.java) as HTTPResponse<Any?>?
      }
    } catch (exception: Exception) {
      null
    }
  }

  /**
   * On API 29 and above, only a cellular or Wi-Fi transport on the active network counts as
   * online; older versions use the connected-or-connecting flag. Any exception while querying
   * reports online, so the call is still attempted.
   */
  fun isOnline(): Boolean {
    return try {
      val connectivityManager =
              VelraVioManager.getApplicationContext()
          .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
      if (Build.VERSION.SDK_INT >= 29) {
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.run {
          hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
              hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        } ?: false
      } else {
        connectivityManager.activeNetworkInfo?.isConnectedOrConnecting == true
      }
    } catch (exception: Exception) {
      true
    }
  }

  suspend fun <T> safeApiCall(context: CoroutineDispatcher, function: suspend () -> T): ResultWrapper<T> {
    return withContext(context) {
      safeApiCall(function)
    }
  }

  suspend fun <T> safeApiCallChat(
    context: CoroutineDispatcher,
    function: suspend () -> T
  ): ResultChatWrapper<T> {
    return withContext(context) {
      try {
        ResultChatWrapper.Success(function())
      } catch (e: Throwable) {
        when (e) {
          is IOException -> ResultChatWrapper.NetworkError
          is HttpException -> ResultChatWrapper.GenericError(
            e.code(),
            convertErrorBodyChat(e)
          )
          else -> ResultChatWrapper.GenericError(null, null)
        }
      }
    }
  }

  fun <Q, T : HTTPResponse<Q>> safeApiFlow(suspendCall: suspend () -> T): Flow<ResultWrapper<T>> = flow {
    emit(safeApiCall<T>(suspendCall))
  }

  suspend fun <T> safeApiCall(function: suspend () -> T): ResultWrapper<T> {
    return if (!isOnline()){
      ResultWrapper.NetworkError
    } else  {
      try {
        // The cast checks only the HTTPResponse class at run time. A call returning anything else
        // throws ClassCastException, which lands in the else branch as GenericError(null, null).
        val response = function() as HTTPResponse<T>
        val bizCode = response.bizCode
        // A response with bizCode 10000 becomes Success holding the whole response; for example,
        // bizCode 20001 gives GenericError with no HTTP code but the response attached.
        if (bizCode == 10000) ResultWrapper.Success(response as T)
        else ResultWrapper.GenericError(null, response)
      } catch (throwable: Throwable) {
        when (throwable) {
          is IOException -> ResultWrapper.NetworkError
          is NetworkErrorException -> ResultWrapper.NetworkError
          is HttpException -> {
            val code = throwable.code()
            ResultWrapper.GenericError(code, convertErrorBody(throwable))
          }
          else -> {
            ResultWrapper.GenericError(null, null)
          }
        }
      }
    }
  }
}
