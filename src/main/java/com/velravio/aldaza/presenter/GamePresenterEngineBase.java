/*
 * Supplies default behavior for every engine method, and a shared path for real requests. Each api
 * method here answers at once on the calling thread with fixed model values and sends no request.
 * callApi is the request path: it reads the presenter callback from an
 * AldaZaApiServiceCallbackWrapper, starts the loading indicator with a delay chosen by URL, and
 * hands the Retrofit call to APIHelper.enqueueWithRetry. The wrapper then turns the outcome into
 * showError on failure or hideLoading on success. Subclasses override single methods and inherit
 * the rest.
 */
package com.velravio.aldaza.presenter;

import android.content.Context;

import com.velravio.aldaza.api.APIHelper;
import com.velravio.aldaza.api.AldaZaApiManager;
import com.velravio.aldaza.api.AldaZaApiService;
import com.velravio.aldaza.api.AldaZaApiServiceCallback;
import com.velravio.aldaza.ex.ErrorData;
import com.velravio.aldaza.model.Balance;
import com.velravio.aldaza.model.GameConfig;
import com.velravio.aldaza.model.GameData;
import com.velravio.aldaza.model.GameProbability;
import com.velravio.aldaza.model.GameSession;
import com.velravio.aldaza.model.LeaderBoard;
import com.velravio.aldaza.model.OngoingGameSessionData;
import com.velravio.aldaza.storage.UserSessionStorage;

import java.lang.ref.WeakReference;

import retrofit2.Call;

public abstract class GamePresenterEngineBase implements GamePresenterEngine {

    /**
     * URL paths whose requests show loading with no delay; callApi matches them as substrings, so
     * each entry also matches any longer URL that contains it.
     */
    private static final String[] LONG_OPERATION_URL = {
            "/api/session/check",
    };
    /**
     * Delay in milliseconds passed to showLoading for every URL not listed above.
     */
    private static final int LOADING_DELAY_MS = 1000;
    /**
     * Read only by apiGetOngoingSession, to look up the stored user id.
     */
    private Context context;
    /**
     * Taken from the AldaZaApiManager singleton when the engine is built; it is package-private,
     * so code in this package can build Call objects from it for callApi.
     */
    final AldaZaApiService aldaZaApiService = AldaZaApiManager.getInstance().getAPI();

    public GamePresenterEngineBase(Context context) {
        this.context = context;
    }

    /**
     * Holds the presenter callback weakly, so a pending request does not keep it reachable; each
     * hook first checks that the callback is still there and skips it once it has been collected.
     */
    public static class AldaZaApiServiceCallbackWrapper<T> extends AldaZaApiServiceCallback<T> {

        WeakReference<GamePresenterEngineCallback> presentCallback;

        public AldaZaApiServiceCallbackWrapper(GamePresenterEngineCallback presentCallback) {
            this.presentCallback = new WeakReference<>(presentCallback);
        }

        @Override
        public void processFailed(Call<T> call, ErrorData errorData) {
            // The superclass handling runs first; only then is the error passed to the presenter.
            super.processFailed(call, errorData);
            GamePresenterEngineCallback callback = presentCallback.get();
            if (callback != null) {
                callback.showError(errorData);
            }
        }

        @Override
        public void processSuccessful(Call<T> call, T response) {
            super.processSuccessful(call, response);
            GamePresenterEngineCallback callback = presentCallback.get();
            if (callback != null) {
                callback.hideLoading();
            }
        }
    }


    /**
     * The indicator step needs a live callback, but the call is enqueued either way, so a request
     * still goes out after the presenter is gone.
     */
    public <T> void callApi(Call<T> call, AldaZaApiServiceCallbackWrapper<T> serviceCallbackWrapper) {
        GamePresenterEngineCallback callback = serviceCallbackWrapper.presentCallback.get();
        if (callback != null) {
            String url = call.request().url().toString();
            int showLoadingDelay = LOADING_DELAY_MS;   // Long operations show loading at once
            // Example: a URL containing /api/session/check matches the only entry, so the delay
            // becomes 0; any other URL keeps 1000.
            for (String longOperationUrl : LONG_OPERATION_URL) {
                if (url.contains(longOperationUrl)) {
                    showLoadingDelay = 0;
                    break;
                }
            }
            callback.showLoading(showLoadingDelay);
        }
        APIHelper.enqueueWithRetry(call, serviceCallbackWrapper);
    }

    /**
     * A null callback makes each default api method do nothing; a non-null one gets its result
     * method at once.
     */
    @Override
    public void apiSetTutorialPassed(GamePresenterEngineCallback releaseCallback) {
        if (releaseCallback != null)
            releaseCallback.onApiSetTutorialPassedResult();
    }

    @Override
    public void apiCreateNewGameSession(String gameInstanceId, GamePresenterEngineCallback releaseCallback) {
        if (releaseCallback != null)
            releaseCallback.onApiCreateNewGameSessionResult(new GameSession(""));
    }

    @Override
    public void apiGetBalance(GamePresenterEngineCallback releaseCallback, int requestId) {
        // requestId is passed back unchanged next to a balance of "0".
        if (releaseCallback != null)
            releaseCallback.onApiGetBalanceResult(new Balance("0"), requestId);
    }

    @Override
    public void apiGetGameConfig(GamePresenterEngineCallback releaseCallback) {
        if (releaseCallback != null)
            releaseCallback.onApiGetGameConfigResult(new GameConfig("", null, 0));
    }

    @Override
    public void apiGetGameProbability(GamePresenterEngineCallback releaseCallback) {
        if (releaseCallback != null)
            releaseCallback.onApiGetGameProbabilityResult(new GameProbability(true));
    }

    @Override
    public void apiGetHighScore(GamePresenterEngineCallback releaseCallback) {
        if (releaseCallback != null)
            releaseCallback.onApiGetHighScoreResult(new LeaderBoard(null, null));
    }

    @Override
    public void apiGetOngoingGameSessionData(GamePresenterEngineCallback releaseCallback) {
        if (releaseCallback != null)
            releaseCallback.onApiGetOngoingGameSessionDataResult(new GameData(null, false, 0, 0));
    }

    @Override
    public void apiPostGameResult(boolean isWin, GamePresenterEngineCallback releaseCallback) {
        if (releaseCallback != null)
            releaseCallback.onApiPostGameResultResult(new GameData(null, isWin == true ? false: true, 0, 0));
    }

    @Override
    public void apiPostLeaderBoardScore(int score, GamePresenterEngineCallback releaseCallback) {
        if (releaseCallback != null)
            releaseCallback.onApiPostLeaderBoardScoreResult();
    }

    @Override
    public void apiGetOngoingSession(GamePresenterEngineCallback releaseCallback) {
        // Unlike the other defaults, this one reads stored data: it reports no ongoing session
        // along with the user id that UserSessionStorage holds for this context.
        if (releaseCallback != null)
            releaseCallback.onApiGetOngoingSessionResult(new OngoingGameSessionData(false, "", UserSessionStorage.getOpenNetUserId(context)));
    }

    @Override
    public void apiCashoutAuto(GamePresenterEngineCallback releaseCallback) {
        if (releaseCallback != null)
            releaseCallback.onApiCashoutAutoResult();
    }

    @Override
    public void apiCashoutManual(GamePresenterEngineCallback releaseCallback) {
        if (releaseCallback != null)
            releaseCallback.onApiCashoutManualResult();
    }

    @Override
    public boolean enableFunction(@GamePresenter.Function String key) {
        return false;
    }

    @Override
    public int getHighScore() {
        // Returns -1 whatever setHighScore was given, because setHighScore here stores nothing.
        return -1;
    }

    @Override
    public void setHighScore(int highScore) {}

    @Override
    public int getTargetColor(int power) {
        // Returns the same value for every power.
        return 200;
    }

    /**
     * Empty here, like clearGameSessionId, so neither call changes any stored state.
     */
    @Override
    public void saveGameSessionId(String sessionId, Context context) {

    }

    @Override
    public void clearGameSessionId(Context context) {

    }
}
