/*
 * Declares the contract a game presenter uses to reach the game backend and its local settings:
 * each api method reports its outcome through the matching result method on the given
 * GamePresenterEngineCallback, while the other methods answer directly with a feature flag, the
 * high score, a color for a power value, or by saving or clearing a session id.
 */
package com.velravio.aldaza.presenter;

import android.content.Context;

public interface GamePresenterEngine {

    void apiSetTutorialPassed(GamePresenterEngineCallback callback);
    void apiCreateNewGameSession(String gameInstanceId, GamePresenterEngineCallback callback);
    /**
     * requestId comes back with the balance result, so a caller with several balance requests in
     * flight can tell which one is answering.
     */
    void apiGetBalance(GamePresenterEngineCallback callback, int requestId);
    void apiGetGameConfig(GamePresenterEngineCallback callback);
    void apiGetGameProbability(GamePresenterEngineCallback callback);
    void apiGetHighScore(GamePresenterEngineCallback callback);
    void apiGetOngoingGameSessionData(GamePresenterEngineCallback callback);
    void apiPostGameResult(boolean isWin, GamePresenterEngineCallback callback);
    void apiPostLeaderBoardScore(int score, GamePresenterEngineCallback callback);
    void apiGetOngoingSession(GamePresenterEngineCallback callback);
    void apiCashoutAuto(GamePresenterEngineCallback callback);
    void apiCashoutManual(GamePresenterEngineCallback callback);

    boolean enableFunction(@GamePresenter.Function String key);
    int getHighScore();
    void setHighScore(int highScore);
    int getTargetColor(int power);
    void saveGameSessionId(String sessionId, Context context);
    void clearGameSessionId(Context context);
}
