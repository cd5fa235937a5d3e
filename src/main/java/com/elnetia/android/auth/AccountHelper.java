package com.elnetia.android.auth;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import android.os.Handler;
import android.os.Looper;

import com.elnetia.android.App;
import com.elnetia.android.data.BaseResponse;
import com.elnetia.android.service.AssetsChangeListener;
import com.elnetia.android.service.AssetsInfo;
import com.elnetia.standin.StandIn;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.elnetia.android.account.international.data.model.Language;
import com.velravio.commons.VelraVioManager;

import account.UserAccount;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import api.ApiProvider;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import payment.PaymentApiService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in account of the app: the session that a sign-in saves (tokens, user id, the
 * account's region) and the screens that wait for one.
 */
public class AccountHelper {

    public static final String ACCOUNT_TYPE = "com.elnetia.android.account";
    /** The sign-in screen that {@link #demandAccount} opens when no account is signed in. */
    public static final String LOGIN_ACTIVITY = "com.elnetia.android.account.international.INTAuthActivity";

    private static final String PREFS = "elnetia_account";
    private static final String KEY_NAME = "name";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_LAST_ACCOUNT = "last_account";
    private static final String KEY_LAST_ACCESS_TOKEN = "last_access_token";
    private static final String KEY_COUNTRY_CODE = "country_code";
    private static final String KEY_CURRENCY = "currency";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_PHONE_COUNTRY_CODE = "phone_country_code";
    private static final String KEY_REGISTERED = "registered";
    private static final String KEY_USER_CERT = "user_cert";
    private static final String KEY_ELRORO_END = "elroro_end";
    private static final String KEY_AVATAR_URL = "avatar_url";
    private static final String KEY_SHOW_BALANCE = "show_balance";
    private static final String KEY_NICKNAME = "nickname_";

    private static final AccountHelper INSTANCE = new AccountHelper();

    private final List<LoginResultListener> waiting = new ArrayList<>();
    private final List<AccountChangeListener> changeListeners = new ArrayList<>();

    public static AccountHelper getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The signed-in account, or null. */
    public Account getAccount() {
        SharedPreferences prefs = prefs();
        String name = prefs.getString(KEY_NAME, null);
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(prefs.getString(KEY_ACCESS_TOKEN, null))) {
            return null;
        }
        return new Account(name, ACCOUNT_TYPE);
    }

    /** The name the signed-in account shows under (its phone number or e-mail), or an empty string. */
    public String getDisplayName() {
        Account account = getAccount();
        return account == null ? "" : account.name;
    }

    /** The drawable shown beside the account's name; 0: the account has none. */
    public int getIconResId() {
        return 0;
    }

    public boolean isLogin() {
        return getAccount() != null;
    }

    public String getUserId() {
        return getAccount() == null ? null : prefs().getString(KEY_USER_ID, null);
    }

    /** The picture of the signed-in account's profile, or null (none loaded, or none set). */
    public String getAvatarUrl() {
        return getAccount() == null ? null : prefs().getString(KEY_AVATAR_URL, null);
    }

    public void setAvatarUrl(String url) {
        prefs().edit().putString(KEY_AVATAR_URL, url).apply();
    }

    /** Whether screens show the balance, or a mask in its place (shown unless the player chose to hide it). */
    public boolean isShowBalance() {
        return prefs().getBoolean(KEY_SHOW_BALANCE, true);
    }

    /** The name of the account signed in last, kept after it signs out. */
    public String getLastAccount() {
        return prefs().getString(KEY_LAST_ACCOUNT, null);
    }

    /** The signed-in session's access token, or null. */
    public String getAccessToken() {
        return getAccount() == null ? null : prefs().getString(KEY_ACCESS_TOKEN, null);
    }

    /** What {@link #loadAccountInfo} hands back: whether it loaded, the account's details, the back end's message. */
    public interface AccountInfoCallback {
        void onResult(boolean success, JsonObject info, String message);
    }

    /** Loads the signed-in account's details from the back end (on a network thread). */
    public void loadAccountInfo(AccountInfoCallback callback) {
        Request request = new Request.Builder().url(StandIn.baseUrl() + "patron/account/info")
                .header("accessToken", String.valueOf(getAccessToken())).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onResult(false, null, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                boolean ok;
                JsonObject info;
                String message;
                try {
                    JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    ok = body.get("bizCode").getAsInt() == 10000 && body.get("data").isJsonObject();
                    info = ok ? body.getAsJsonObject("data") : null;
                    message = body.has("message") && !body.get("message").isJsonNull() ? body.get("message").getAsString() : null;
                } catch (RuntimeException e) {
                    ok = false;
                    info = null;
                    message = e.getMessage();
                }
                callback.onResult(ok, info, message);
            }
        });
    }

    /**
     * Has the back end renew the session's access token (for the games, whose calls it expired), saves the new one and
     * hands the user to the games; when it cannot, hands them the session as it stands.
     */
    public void renewAccessToken() {
        Request request = new Request.Builder().url(StandIn.baseUrl() + "patron/refreshToken")
                .header("accessToken", String.valueOf(getAccessToken())).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handToGames();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    if (body.get("bizCode").getAsInt() == 10000 && body.get("data").isJsonObject()) {
                        String token = body.getAsJsonObject("data").get("accessToken").getAsString();
                        prefs().edit().putString(KEY_ACCESS_TOKEN, token).putString(KEY_LAST_ACCESS_TOKEN, token).apply();
                    }
                } catch (RuntimeException ignored) {
                    // the session stays as it stands
                }
                handToGames();
            }
        });
    }

    public String getLastAccessToken() {
        return prefs().getString(KEY_LAST_ACCESS_TOKEN, null);
    }

    public String getCountryCode() {
        return prefs().getString(KEY_COUNTRY_CODE, null);
    }

    public String getCurrencyCodeForInt() {
        return prefs().getString(KEY_CURRENCY, null);
    }

    /** The account's currency after the player changed it (international pay pages). */
    public void updateCurrency(String currency) {
        prefs().edit().putString(KEY_CURRENCY, currency).apply();
    }

    public String getLanguageCode() {
        return prefs().getString(KEY_LANGUAGE, null);
    }

    /** Makes the language the app's and the games' language. */
    public void setLanguage(Language language) {
        prefs().edit().putString(KEY_LANGUAGE, language.getCode()).apply();
        VelraVioManager.getInstance().setLanguageCode(language.getCode());
    }

    /** Whether this device has just registered its account. */
    public boolean getRegisterStatus() {
        return prefs().getBoolean(KEY_REGISTERED, false);
    }

    public void setRegisterStatus(boolean registered) {
        prefs().edit().putBoolean(KEY_REGISTERED, registered).apply();
    }

    /** The account's identity check status, as the sign-in answers it. */
    public void saveUserCertStatus(int status) {
        prefs().edit().putInt(KEY_USER_CERT, status).apply();
    }

    /** The end (UTC milliseconds) of the account's restriction period, as the sign-in answers it. */
    public void saveElroRoUTCTimeStamp(long endDate) {
        prefs().edit().putLong(KEY_ELRORO_END, endDate).apply();
    }

    public void saveToken(Activity activity, String name, String accessToken, String refreshToken, String userId,
            Runnable callback) {
        saveToken(activity, name, accessToken, refreshToken, userId, callback, null, null, null, null);
    }

    /**
     * Saves the session of a sign-in, tells the screens waiting in {@link #demandAccount} about
     * the account, then runs the callback.
     */
    public void saveToken(Activity activity, String name, String accessToken, String refreshToken, String userId,
            Runnable callback, String countryCode, String currency, String language, String phoneCountryCode) {
        SharedPreferences.Editor editor = prefs().edit()
                .putString(KEY_NAME, name)
                .putString(KEY_ACCESS_TOKEN, accessToken)
                .putString(KEY_REFRESH_TOKEN, refreshToken)
                .putString(KEY_USER_ID, userId)
                .putString(KEY_LAST_ACCOUNT, name)
                .putString(KEY_LAST_ACCESS_TOKEN, accessToken);
        if (countryCode != null) editor.putString(KEY_COUNTRY_CODE, countryCode);
        if (currency != null) editor.putString(KEY_CURRENCY, currency);
        if (language != null) editor.putString(KEY_LANGUAGE, language);
        if (phoneCountryCode != null) editor.putString(KEY_PHONE_COUNTRY_CODE, phoneCountryCode);
        editor.apply();
        handToGames();
        if (activity instanceof BaseAccountAuthenticatorActivity) {
            android.os.Bundle result = new android.os.Bundle();
            result.putString(android.accounts.AccountManager.KEY_ACCOUNT_NAME, name);
            result.putString(android.accounts.AccountManager.KEY_ACCOUNT_TYPE, ACCOUNT_TYPE);
            ((BaseAccountAuthenticatorActivity) activity).setAccountAuthenticatorResult(result);
        }

        Account account = getAccount();
        for (AccountChangeListener listener : new ArrayList<>(changeListeners)) {
            listener.onAccountChange(account);
        }
        List<LoginResultListener> listeners = new ArrayList<>(waiting);
        waiting.clear();
        for (LoginResultListener listener : listeners) {
            listener.onLoginResult(account, false);
        }
        if (callback != null) {
            callback.run();
        }
    }

    /** Hands the signed-in user (or none) to the games, whose server calls carry its token. */
    public void handToGames() {
        SharedPreferences prefs = prefs();
        VelraVioManager.getInstance().setUserAccount(getAccount() == null ? null : new UserAccount(
                prefs.getString(KEY_USER_ID, null), prefs.getString(KEY_ACCESS_TOKEN, null),
                prefs.getString(KEY_NAME, null), prefs.getString(KEY_CURRENCY, null)));
    }

    /** The signed-in account with the nickname its personal page was created with (null: none yet), or null. */
    public UserAccount getAccountInfo() {
        SharedPreferences prefs = prefs();
        return getAccount() == null ? null : new UserAccount(prefs.getString(KEY_USER_ID, null),
                prefs.getString(KEY_ACCESS_TOKEN, null), prefs.getString(KEY_NICKNAME + getUserId(), null),
                prefs.getString(KEY_CURRENCY, null));
    }

    /** Keeps the nickname the signed-in user's personal page was created with. */
    public void setNickname(String nickname) {
        prefs().edit().putString(KEY_NICKNAME + getUserId(), nickname).apply();
    }

    /** The listener hears of each change of the signed-in account (null: none is) until it is removed. */
    public void addAccountChangeListener(AccountChangeListener listener) {
        if (!changeListeners.contains(listener)) changeListeners.add(listener);
    }

    public void removeAccountChangeListener(AccountChangeListener listener) {
        changeListeners.remove(listener);
    }

    /**
     * Hands the signed-in account to the listener; with none, opens the sign-in screen and hands
     * it the account once a sign-in saves one.
     */
    public void demandAccount(Activity activity, LoginResultListener listener) {
        Account account = getAccount();
        if (account != null) {
            listener.onLoginResult(account, false);
            return;
        }
        waiting.add(listener);
        activity.startActivity(new Intent().setClassName(activity, LOGIN_ACTIVITY));
    }

    private volatile AssetsInfo assetsInfo;
    private final List<AssetsChangeListener> assetsListeners = new ArrayList<>();

    /** The listener hears of each wallet read by {@link #refreshAssets} until it is removed. */
    public void addAssetsChangeListener(AssetsChangeListener listener) {
        if (!assetsListeners.contains(listener)) assetsListeners.add(listener);
    }

    public void removeAssetsChangeListener(AssetsChangeListener listener) {
        assetsListeners.remove(listener);
    }

    /** The wallet as last read from the server, or null before {@link #refreshAssets}. */
    public AssetsInfo getAssetsInfo() {
        return assetsInfo;
    }

    /** Reads the signed-in user's wallet again; the listener, when given, gets it on the main thread. */
    public void refreshAssets(AssetsChangeListener listener) {
        if (!isLogin()) return;
        new Thread(() -> {
            try {
                BaseResponse<AssetsInfo> response = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> ApiProvider.create(PaymentApiService.class).getAssetsInfo(continuation));
                if (response == null || !response.hasData()) return;
                response.data.account = getAccount();
                assetsInfo = response.data;
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (listener != null) listener.onAssetsChange(response.data);
                    for (AssetsChangeListener each : new ArrayList<>(assetsListeners)) {
                        if (each != listener) each.onAssetsChange(response.data);
                    }
                });
            } catch (Exception ignored) {
                // the wallet stays as last read
            }
        }).start();
    }

    private volatile List<String> myFavoriteSelectedSports = new ArrayList<>();

    /** The ids of the signed-in user's favourite sports, as last read by {@link #refreshMyFavoriteSelectedSports}. */
    public List<String> getMyFavoriteSelectedSports() {
        return myFavoriteSelectedSports;
    }

    /** Reads the user's favourite sports again (after the favourite settings saved them). */
    public void refreshMyFavoriteSelectedSports() {
        if (!isLogin()) return;
        network.ApiClient.getBetApi().getMyFavoriteSports().enqueue(new retrofit2.Callback<BaseResponse<List<String>>>() {
            @Override
            public void onResponse(retrofit2.Call<BaseResponse<List<String>>> call, retrofit2.Response<BaseResponse<List<String>>> response) {
                BaseResponse<List<String>> body = response.body();
                if (body != null && body.hasData()) myFavoriteSelectedSports = body.data;
            }

            @Override
            public void onFailure(retrofit2.Call<BaseResponse<List<String>>> call, Throwable t) {
                // the sports stay as last read
            }
        });
    }
}
