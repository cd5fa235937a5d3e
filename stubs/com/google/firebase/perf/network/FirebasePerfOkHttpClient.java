/* Stand-in for Firebase Performance (com.google.firebase:firebase-perf, served by no registry): runs the OkHttp call
 * without measuring it. */
package com.google.firebase.perf.network;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {
    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
