/*
 * Passes every OkHttp request down the chain unchanged. It also has a helper that turns a
 * request's URL path into a JSON file name.
 */
package com.velravio.commons.tw_commons.cookies;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velravio.commons.VelraVioManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MockInterceptor implements Interceptor {

    private static final String TAG = "MockInterceptor";
    private static final String FILE_EXTENSION = ".json";
    private static final boolean ENABLE_MOCK_DATA = false;

    private final Context mContext = VelraVioManager.getApplicationContext();

    private String getFileName(Chain chain) {
        Request request = chain.request();
        // Slashes become underscores, so /user/info gives _user_info.json. A path of "/" gives
        // _.json. Only a path with no characters at all falls back to index.json.
        String path = request.url().uri().getPath().replaceAll("/", "_");
        if (path.isEmpty()) {
            return "index" + FILE_EXTENSION;
        } else {
            return path + FILE_EXTENSION;
        }
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // Mock data is disabled; requests always go through unchanged.
        return chain.proceed(chain.request());
    }
}
