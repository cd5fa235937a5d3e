package com.velravio.aldaza.api;

import android.util.Log;

import com.velravio.aldaza.ex.ErrorData;
import com.velravio.aldaza.utill.FlickBallLog;

import retrofit2.Call;

/** The outcome of one of the game's requests; subclasses call super first, then act on it. */
public abstract class AldaZaApiServiceCallback<T> {

    public void processSuccessful(Call<T> call, T response) {
        Log.d(FlickBallLog.TAG_API, call.request().url().encodedPath());
    }

    public void processFailed(Call<T> call, ErrorData errorData) {
        Log.w(FlickBallLog.TAG_API, call.request().url().encodedPath() + " " + errorData);
        errorData.report();
    }
}
