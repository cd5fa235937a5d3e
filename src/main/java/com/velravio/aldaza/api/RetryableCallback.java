/*
 * Retrofit callback that retries failures: a failed call is cloned and re-enqueued with this same
 * callback until totalRetries is used up, and then onFinalFailure runs. Any response, including an
 * HTTP error status, goes straight to onFinalResponse. With totalRetries 2, the request is tried
 * up to three times.
 */
package com.velravio.aldaza.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

abstract class RetryableCallback<T> implements Callback<T> {

    private final Call<T> call;
    private final int totalRetries;
    private int retryCount;

    public RetryableCallback(Call<T> call, int totalRetries) {
        this.call = call;
        this.totalRetries = totalRetries;
    }

    public abstract void onFinalResponse(Call<T> call, Response<T> response);
    public abstract void onFinalFailure(Call<T> call, Throwable t);


    private void retry() {
        // A Retrofit Call can run only once, so each retry enqueues a fresh clone.
        call.clone().enqueue(this);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        onFinalResponse(call, response);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if(++retryCount <= totalRetries){
            retry();
        }else{
            onFinalFailure(call, t);
        }
    }



}
