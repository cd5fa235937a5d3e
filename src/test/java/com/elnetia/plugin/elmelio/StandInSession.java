package com.elnetia.plugin.elmelio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.elnetia.android.auth.AccountHelper;
import com.elnetia.standin.StandIn;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Signs the stand-in's player in as the sign-in screen would, and waits for a view model's answer. */
public final class StandInSession {
    private StandInSession() {}

    public static void signIn() throws Exception {
        Request request = new Request.Builder()
                .url(StandIn.baseUrl() + "patron/account/login")
                .post(RequestBody.create("{\"phone\":\"2348000000001\",\"password\":\"standin1\"}",
                        MediaType.get("application/json")))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject data = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
            String token = data.get("accessToken").getAsString();
            String userId = data.getAsJsonObject("user").get("userId").getAsString();
            AccountHelper.getInstance().saveToken(null, "Stand-in Player", token, token, userId, null);
        }
    }

    /** The signed-in player's wallet balance on the stand-in server. */
    public static java.math.BigDecimal balance() throws Exception {
        Request request = new Request.Builder()
                .url(StandIn.baseUrl() + "patron/wallet/balance")
                .header("accessToken", AccountHelper.getInstance().getLastAccessToken())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("balance").getAsBigDecimal();
        }
    }

    /** Runs the main looper until the live data holds a value of the given kind. */
    public static <T> T awaitKind(LiveData<T> live, Class<?> kind) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (kind.isInstance(live.getValue())) return live.getValue();
            Thread.sleep(20);
        }
        return live.getValue();
    }

    /** Runs the main looper until the live data holds a value other than {@code old}. */
    public static <T> T await(LiveData<T> live, Object old) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = live.getValue();
            if (value != null && value != old) return value;
            Thread.sleep(20);
        }
        return live.getValue();
    }
}
