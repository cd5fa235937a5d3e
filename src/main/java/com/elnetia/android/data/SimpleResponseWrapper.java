package com.elnetia.android.data;

import android.content.Context;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A request's callback that hands a successful answer's data to {@link #onSuccess}; an answer the back end refused, one
 * with no data or a failed call go to {@link #onFailure(Throwable)}, whose message {@link #getMessage()} keeps. A
 * cancelled call reports nothing.
 */
public abstract class SimpleResponseWrapper<T> implements Callback<BaseResponse<T>> {

    private String message;

    public SimpleResponseWrapper() {
    }

    /** The screen the call is made for (kept by callers that show its errors; not used here). */
    public SimpleResponseWrapper(Context context) {
    }

    public abstract void onSuccess(@NonNull T data);

    public void onFailure(Throwable error) {
    }

    /** Called once the call ends, before {@link #onSuccess} or {@link #onFailure(Throwable)} (not when cancelled). */
    public void onResponseComplete() {
    }

    /** The back end's message of the last failure, or the error's; null before any failure. */
    public String getMessage() {
        return message;
    }

    @Override
    public void onResponse(@NonNull Call<BaseResponse<T>> call, @NonNull Response<BaseResponse<T>> response) {
        if (call.isCanceled()) return;
        onResponseComplete();
        BaseResponse<T> body = response.body();
        if (response.isSuccessful() && body != null && body.isSuccessful() && body.data != null) {
            onSuccess(body.data);
            return;
        }
        message = body != null ? body.message : "HTTP " + response.code();
        onFailure(new IllegalStateException(message));
    }

    @Override
    public void onFailure(@NonNull Call<BaseResponse<T>> call, @NonNull Throwable t) {
        if (call.isCanceled()) return;
        onResponseComplete();
        message = t.getMessage();
        onFailure(t);
    }
}
