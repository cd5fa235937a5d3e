/*
 * Lists what an engine can ask of its presenter. The first three methods drive the loading
 * indicator and the error display; callApi and the base wrapper call them. Each remaining method
 * answers one api method of GamePresenterEngine, with a non-null model where one is returned. The
 * interface is package-private.
 */
package com.velravio.aldaza.presenter;

import androidx.annotation.NonNull;

import com.velravio.aldaza.ex.ErrorData;
import com.velravio.aldaza.model.Balance;
import com.velravio.aldaza.model.GameConfig;
import com.velravio.aldaza.model.GameData;
import com.velravio.aldaza.model.GameProbability;
import com.velravio.aldaza.model.GameSession;
import com.velravio.aldaza.model.LeaderBoard;
import com.velravio.aldaza.model.OngoingGameSessionData;

interface GamePresenterEngineCallback {

    void hideLoading();
    /**
     * delay is in milliseconds; callApi passes 0 for long-operation URLs and 1000 for all others.
     */
    void showLoading(int delay);
    void showError(@NonNull ErrorData errorData);

    void onApiSetTutorialPassedResult();
    void onApiCreateNewGameSessionResult(@NonNull GameSession gameSession);
    void onApiGetBalanceResult(@NonNull Balance balance, int requestId);
    void onApiGetGameConfigResult(@NonNull GameConfig gameConfig);
    void onApiGetGameProbabilityResult(@NonNull GameProbability gameProbability);
    void onApiGetHighScoreResult(@NonNull LeaderBoard leaderBoard);
    void onApiGetOngoingGameSessionDataResult(@NonNull GameData gameData);
    void onApiPostGameResultResult(@NonNull GameData gameData);
    void onApiPostLeaderBoardScoreResult();
    void onApiGetOngoingSessionResult(@NonNull OngoingGameSessionData ongoingGameSessionData);
    void onApiCashoutAutoResult();
    void onApiCashoutManualResult();
}
