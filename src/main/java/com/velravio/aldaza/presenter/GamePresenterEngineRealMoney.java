/*
 * Implements each engine request by building the matching Retrofit call on aldaZaApiService and
 * passing it through the private call helper to callApi. A successful answer is routed to the
 * single presenter callback chosen by a Deliver lambda, and the answer is dropped if
 * presentCallback no longer yields a presenter. Saving a session id writes it both to
 * GameSessionStorage and to VelraVioManager, which AldaZaHeaderInterceptor reads; clearing it
 * stores an empty string.
 */
package com.velravio.aldaza.presenter;

import android.content.Context;

import com.velravio.aldaza.model.BodyCashOut;
import com.velravio.aldaza.model.BodyGameResult;
import com.velravio.aldaza.storage.GameSessionStorage;
import com.velravio.commons.VelraVioManager;

import retrofit2.Call;

/** The paid game's engine: every call goes to the game server, under the player's game session. */
public final class GamePresenterEngineRealMoney extends GamePresenterEngineBase {

    public GamePresenterEngineRealMoney(Context context) {
        super(context);
    }

    /** Hands the answer of a call on to the presenter. */
    private interface Deliver<T> {
        void to(GamePresenterEngineCallback callback, T response);
    }

    /**
     * Only success is handled here, after super's handling; failures are left to the wrapper.
     */
    private <T> void call(Call<T> call, GamePresenterEngineCallback callback, final Deliver<T> deliver) {
        callApi(call, new AldaZaApiServiceCallbackWrapper<T>(callback) {
            @Override
            public void processSuccessful(Call<T> call, T response) {
                super.processSuccessful(call, response);
                GamePresenterEngineCallback presenter = presentCallback.get();
                if (presenter != null) {
                    deliver.to(presenter, response);
                }
            }
        });
    }

    @Override
    public void apiGetOngoingSession(GamePresenterEngineCallback callback) {
        call(aldaZaApiService.getOngoingSession(), callback, (c, r) -> c.onApiGetOngoingSessionResult(r));
    }

    @Override
    public void apiGetOngoingGameSessionData(GamePresenterEngineCallback callback) {
        call(aldaZaApiService.getOngoingGameSessionData(), callback, (c, r) -> c.onApiGetOngoingGameSessionDataResult(r));
    }

    @Override
    public void apiGetGameConfig(GamePresenterEngineCallback callback) {
        call(aldaZaApiService.getGameConfig(), callback, (c, r) -> c.onApiGetGameConfigResult(r));
    }

    @Override
    public void apiGetBalance(GamePresenterEngineCallback callback, final int requestId) {
        // The lambda captures requestId, so the presenter gets back the id it passed.
        call(aldaZaApiService.getBalance(), callback, (c, r) -> c.onApiGetBalanceResult(r, requestId));
    }

    @Override
    public void apiCreateNewGameSession(String betAmount, GamePresenterEngineCallback callback) {
        call(aldaZaApiService.createNewGameSession(betAmount), callback, (c, r) -> c.onApiCreateNewGameSessionResult(r));
    }

    @Override
    public void apiGetGameProbability(GamePresenterEngineCallback callback) {
        call(aldaZaApiService.getGameProbability(), callback, (c, r) -> c.onApiGetGameProbabilityResult(r));
    }

    @Override
    public void apiPostGameResult(boolean isWin, GamePresenterEngineCallback callback) {
        call(aldaZaApiService.postGameResult(new BodyGameResult(isWin)), callback, (c, r) -> c.onApiPostGameResultResult(r));
    }

    @Override
    public void apiCashoutAuto(GamePresenterEngineCallback callback) {
        // true marks the cash-out the game makes by itself at the streak limit, and the manual one
        // below sends false. The answer's body is ignored in both.
        call(aldaZaApiService.cashout(new BodyCashOut(true)), callback, (c, r) -> c.onApiCashoutAutoResult());
    }

    @Override
    public void apiCashoutManual(GamePresenterEngineCallback callback) {
        call(aldaZaApiService.cashout(new BodyCashOut(false)), callback, (c, r) -> c.onApiCashoutManualResult());
    }

    @Override
    public boolean enableFunction(@GamePresenter.Function String key) {
        // Of the two function keys, only the status bar is on in paid mode.
        return GamePresenter.STATUS_BAR.equals(key);
    }

    @Override
    public void saveGameSessionId(String sessionId, Context context) {
        // Storage is written first, then the manager whose token the header interceptor reads.
        GameSessionStorage.setGameSessionId(sessionId, context);
        VelraVioManager.getInstance().setAldaZaGameActivityToken(sessionId);
    }

    @Override
    public void clearGameSessionId(Context context) {
        // Clearing stores an empty string in both places instead of removing the value.
        saveGameSessionId("", context);
    }
}
