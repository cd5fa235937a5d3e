package com.elnetia.android.data;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A request's callback that turns a successful answer's data (a JSON array, such as the back-office
 * configs' one value per param) into the caller's type; any other answer, an unusable one or a
 * failed call goes to {@link #onFailure(Throwable)}. A cancelled call reports nothing.
 */
public abstract class SimpleConverterResponseWrapper<T, R> implements Callback<BaseResponse<T>> {

    public abstract R convert(@NonNull JsonArray data);

    public abstract void onSuccessData(@NonNull R data);

    /** Names what is converted, in the failure's message. */
    @NonNull
    public abstract String getIdentifier();

    public void onFailure(Throwable t) {
    }

    @Override
    public void onResponse(@NonNull Call<BaseResponse<T>> call, @NonNull Response<BaseResponse<T>> response) {
        BaseResponse<T> body = response.body();
        if (!response.isSuccessful() || body == null || !body.isSuccessful()) {
            onFailure(new IllegalStateException(getIdentifier() + ": " + (body == null ? response.code() : body.message)));
            return;
        }
        JsonElement data = new Gson().toJsonTree(body.data);
        R converted = data.isJsonArray() ? convert(data.getAsJsonArray()) : null;
        if (converted == null) {
            onFailure(new IllegalStateException(getIdentifier() + ": unexpected data " + data));
        } else {
            onSuccessData(converted);
        }
    }

    @Override
    public void onFailure(@NonNull Call<BaseResponse<T>> call, @NonNull Throwable t) {
        if (!call.isCanceled()) onFailure(t);
    }
}
