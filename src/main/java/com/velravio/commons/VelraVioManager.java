/*
 * Keeps one process-wide record of what the games need from the host app: the user account,
 * country, language, version, tokens, back-end URLs and telemetry, each with a default until the
 * host sets it. Calls that need the host (navigation, token renewal, profile, sound) pass through
 * Host and do nothing when no host is set, except token renewal, which then reports failure to the
 * listeners. Setting the user account notifies every registered AccountEventListener. The static
 * application context has to be set by init before getApplicationContext or getDeviceId is used,
 * or they throw.
 */
package com.velravio.commons;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.elnetia.standin.StandIn;
import com.velravio.common.business.AbstractVelraVioManager;
import com.velravio.compose.chat.data.core.EnvSnapshot;
import com.velravio.otlp.api.OpenTelemetryDataProvider;

import io.opentelemetry.api.GlobalOpenTelemetry;
import io.opentelemetry.api.OpenTelemetry;

import java.text.DecimalFormatSymbols;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import account.AccountChangeEvent;
import account.AccountEventListener;
import account.UserAccount;
import navigation.GotoTarget;

/**
 * The games' view of the host app: the signed-in user, country, language and the games back end's
 * base URL (the stand-in server's setting), and the way back into the host's screens. The host
 * calls {@link #init} at start, hands over the user with {@link #setUserAccount} and its screens with
 * {@link #setHost}.
 */
public class VelraVioManager extends AbstractVelraVioManager implements OpenTelemetryDataProvider {

    /** What the host app does for the games: open its screens, renew a token, play its music. */
    public interface Host {
        /**
         * Opens one of the host's screens, named by target, with bundle as its arguments; reached
         * through the manager's own gotoElneTia.
         */
        void gotoElneTia(GotoTarget target, Bundle bundle);

        void renewUserAccessToken();

        void profile();

        /**
         * playSound and stopSound are only forwarded from the manager's methods of the same names
         * when a host is set.
         */
        void playSound();

        void stopSound();
    }

    /**
     * Fixed to English whatever languageCode holds, so numbers format the same on every device,
     * for example with '.' as the decimal separator.
     */
    public static final Locale locale = Locale.ENGLISH;
    public static final DecimalFormatSymbols decimalFormatSymbols = DecimalFormatSymbols.getInstance(locale);

    /**
     * Built eagerly when the class loads, so getInstance needs no locking and always returns this
     * one object.
     */
    private static final VelraVioManager INSTANCE = new VelraVioManager();
    /**
     * Static and application-scoped so it outlives any activity; null until init runs.
     */
    private static Context applicationContext;

    /**
     * Copy-on-write, so a listener that adds or removes itself while setUserAccount is iterating
     * does not break the loop; iteration sees the list as it was when the loop began.
     */
    private final List<AccountEventListener> listeners = new CopyOnWriteArrayList<>();
    private Host host;
    private UserAccount user;
    /**
     * These defaults apply until the host calls the matching setters.
     */
    private String country = "ng";
    private String languageCode = "en";
    private int versionCode = 1;
    private String operId = "2";
    private String screenName;
    /**
     * While null, both the HTTP and the socket URL fall back to StandIn's values.
     */
    private String baseUrl;
    private String aldaZaToken;
    private String aldaZaGameActivityToken;
    private String featuredLanguageCode;
    private String baseUrlFeatured;
    private boolean soundAllowed = true;
    private boolean gpsRequired;
    private OpenTelemetry openTelemetry;

    private VelraVioManager() {}

    public static VelraVioManager getInstance() {
        return INSTANCE;
    }

    /** Called once by the host app at start. */
    public static void init(Context context) {
        // Keeps the application context rather than the one passed in, so an Activity given here
        // is not held after it ends.
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        // Fails fast with a clear message instead of a later NullPointerException when init was
        // skipped.
        if (applicationContext == null) throw new IllegalStateException("VelraVioManager.init was not called");
        return applicationContext;
    }

    public void setHost(Host host) {
        this.host = host;
    }

    /** The games back end: the stand-in server unless the host set another. */
    @Override
    public String getBaseUrl() {
        return baseUrl != null ? baseUrl : StandIn.baseUrl();
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBasePrefixUrl() {
        return getBaseUrl();
    }

    public String getBaseUrlChat() {
        return getBaseUrl();
    }

    public String getBaseUrlSocket() {
        return baseUrl != null ? "ws" + baseUrl.substring("http".length()) : StandIn.wsUrl();
    }

    public UserAccount getUser() {
        return user;
    }

    /** The host hands over the signed-in user (null when signed out); listeners hear of it. */
    public void setUserAccount(UserAccount account) {
        // The field is set before notifying, so a listener that calls getUser already sees the new
        // account.
        user = account;
        for (AccountEventListener l : listeners) {
            // A null account is sent as a LOGOUT event; any other account goes to
            // onAccountChanged.
            if (account == null) l.onAccountEvent(AccountChangeEvent.LOGOUT);
            else l.onAccountChanged(account);
        }
    }

    public String getUserId() {
        return user == null ? null : user.getUserId();
    }

    public void setUserId(String userId) {
        // Changes only the id and keeps the token, nickname and currency of the current account;
        // with no account it builds one holding just the id. Unlike setUserAccount, no listener is
        // told.
        user = user == null ? new UserAccount(userId, null, null, null) : user.copy(userId, user.getAccessToken(), user.getNickname(), user.getCurrency());
    }

    public String getPatronId() {
        // The patron id is the user id itself, so it is null while no user is set.
        return getUserId();
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public String getLanguageCode() {
        return languageCode;
    }

    @Override
    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getOperId() {
        return operId;
    }

    @SuppressLint("HardwareIds")
    public String getDeviceId() {
        // ANDROID_ID can be null; an empty string is returned instead so that callers and snapshot
        // get a non-null value.
        String id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    @Override
    public String getCountryCurrency() {
        // The account's own currency wins; otherwise the currency is derived from the country, for
        // example "ng" becomes region "NG" and then the code "NGN".
        if (user != null && user.getCurrency() != null) return user.getCurrency();
        try {
            // An unknown, unsupported or empty country code makes Currency throw
            // IllegalArgumentException, which yields an empty string.
            return Currency.getInstance(new Locale("", country == null ? "" : country.toUpperCase(Locale.ROOT))).getCurrencyCode();
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    @Override
    public void addAccountUpdatedListener(AccountEventListener listener) {
        // The contains check keeps a listener from being registered twice, so it hears each event
        // once.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    @Override
    public void removeAccountUpdatedListener(AccountEventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void gotoElneTia(GotoTarget target, Bundle bundle) {
        // Without a host the navigation request is dropped silently.
        if (host != null) host.gotoElneTia(target, bundle);
    }

    /** Asks the host for a new access token; the answer comes back through setUserAccount. */
    public void renewUserAccessToken() {
        if (host != null) {
            host.renewUserAccessToken();
        } else {
            // With no host to ask, every listener is told at once that renewal failed, so none
            // waits for a token that will not come.
            for (AccountEventListener l : listeners) l.onAccountEvent(AccountChangeEvent.TOKEN_RENEW_FAILED);
        }
    }

    public void profile() {
        if (host != null) host.profile();
    }

    /** Set by the host for markets where a bet must carry the player's location. */
    public boolean isGpsRequired() {
        return gpsRequired;
    }

    public void setGpsRequired(boolean gpsRequired) {
        this.gpsRequired = gpsRequired;
    }

    public boolean isSoundAllowed() {
        return soundAllowed;
    }

    public void setSoundAllowed(boolean soundAllowed) {
        this.soundAllowed = soundAllowed;
    }

    public void playSound() {
        if (host != null) host.playSound();
    }

    public void stopSound() {
        if (host != null) host.stopSound();
    }

    /** True when no app store installed the app. */
    public boolean isSideLoading(Context context) {
        PackageManager pm = context.getPackageManager();
        String installer;
        try {
            // From API 30 the install source comes from getInstallSourceInfo; older versions use
            // the deprecated getInstallerPackageName.
            installer = Build.VERSION.SDK_INT >= 30
                    ? pm.getInstallSourceInfo(context.getPackageName()).getInstallingPackageName()
                    : pm.getInstallerPackageName(context.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, no installer is known and the app counts as
            // sideloaded.
            installer = null;
        }
        return installer == null;
    }

    public String getAldaZaToken() {
        return aldaZaToken;
    }

    public void setAldaZaToken(String token) {
        aldaZaToken = token;
    }

    public String getAldaZaGameActivityToken() {
        return aldaZaGameActivityToken;
    }

    public void setAldaZaGameActivityToken(String token) {
        aldaZaGameActivityToken = token;
    }

    public String getFeaturedLanguageCode() {
        return featuredLanguageCode;
    }

    public void setFeaturedLanguageCode(String code) {
        featuredLanguageCode = code;
    }

    public String getBaseUrlFeatured() {
        return baseUrlFeatured;
    }

    public void setBaseUrlFeatured(String country) {
        // Copies the back-end URL as it is at this moment, so a later setBaseUrl leaves
        // baseUrlFeatured unchanged; despite the parameter's name it only replaces the country,
        // and only when it is not null.
        baseUrlFeatured = getBaseUrl();
        if (country != null) this.country = country;
    }

    /** The host's telemetry (its SDK); the global instance until the host hands one over. */
    public OpenTelemetry getOpenTelemetry() {
        // Falls back to GlobalOpenTelemetry on every call, so whatever is registered globally at
        // that moment is used until the host hands one over.
        return openTelemetry != null ? openTelemetry : GlobalOpenTelemetry.get();
    }

    public void setOpenTelemetry(OpenTelemetry openTelemetry) {
        this.openTelemetry = openTelemetry;
    }

    @Override
    public OpenTelemetry provideOpenTelemetry() {
        return getOpenTelemetry();
    }

    /** The user, device, country and back end a telemetry record is sent from. */
    @Override
    public EnvSnapshot snapshot() {
        // country fills two of the slots; getBasePrefixUrl, getBaseUrlChat and getBaseUrl all
        // return the same URL here. The fields this manager does not hold are passed as null.
        return new EnvSnapshot(user, getUserId(), null, user == null ? null : user.getNickname(), getDeviceId(),
                country, screenName, getPatronId(), String.valueOf(versionCode), getBasePrefixUrl(), getBaseUrlChat(),
                getBaseUrl(), country, null);
    }
}
