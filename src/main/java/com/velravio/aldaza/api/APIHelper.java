/*
 * Hands a Retrofit call to a RetryableCallback with the retry count, then turns the final outcome
 * into the game's callback. A successful response delivers its body, and any other HTTP answer
 * becomes an ErrorApp carrying the status code and message. A transport failure becomes an
 * ErrorApp with NETWORK_ERROR.
 */
package com.velravio.aldaza.api;

import com.velravio.aldaza.ex.ErrorApp;

import retrofit2.Call;
import retrofit2.Response;

/** Sends the game's requests: a transport failure is tried again twice before the callback hears of it. */
public final class APIHelper {
    private static final int TOTAL_RETRIES = 2;

    private APIHelper() {
    }

    public static <T> void enqueueWithRetry(Call<T> call, final AldaZaApiServiceCallback<T> callback) {
        call.enqueue(new RetryableCallback<T>(call, TOTAL_RETRIES) {
            @Override
            public void onFinalResponse(Call<T> call, Response<T> response) {
                // isSuccessful holds only for codes 200 to 299, so a 404, for example, reaches
                // processFailed with code 404 even though the server answered.
                if (response.isSuccessful()) {
                    callback.processSuccessful(call, response.body());
                } else {
                    callback.processFailed(call, new ErrorApp(response.code(), new Exception(response.message())));
                }
            }

            @Override
            public void onFinalFailure(Call<T> call, Throwable t) {
                callback.processFailed(call, new ErrorApp(ErrorApp.NETWORK_ERROR, t));
            }
        });
    }
}
