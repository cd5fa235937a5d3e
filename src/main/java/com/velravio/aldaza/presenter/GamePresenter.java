/*
 * Drives each round by calling an engine method and reacting in the matching onApi…Result
 * callback, so control passes back and forth between presenter, engine and GameActivity instead of
 * running in one method. The shared state is the loaded GameConfig, which also decides practice
 * versus paid; the last shot result, kept for the status bar and the cash-out screen; and a
 * resuming flag. start must be called first. The session id is saved or cleared only when a server
 * answer arrives.
 */
package com.velravio.aldaza.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import com.velravio.aldaza.activities.GameActivity;
import com.velravio.aldaza.ex.ErrorData;
import com.velravio.aldaza.model.Balance;
import com.velravio.aldaza.model.GameConfig;
import com.velravio.aldaza.model.GameData;
import com.velravio.aldaza.model.GameProbability;
import com.velravio.aldaza.model.GameSession;
import com.velravio.aldaza.model.LeaderBoard;
import com.velravio.aldaza.model.OngoingGameSessionData;
import com.velravio.aldaza.surfaceview.GameEngine;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A game's course between the screen and its engine: an unfinished game goes on; else the stake is chosen and a
 * game opens; each shot's result is drawn before the kick, confirmed after it; a scored shot offers to continue or
 * to cash out, a missed one ends the game; the streak that reaches the game's maximum is cashed out by itself.
 */
public class GamePresenter implements GamePresenterEngineCallback {

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({STATUS_BAR, PRACTICE_DIALOG_REAL_MONEY_MODE})
    public @interface Function {
    }

    public static final String STATUS_BAR = "status_bar";
    public static final String PRACTICE_DIALOG_REAL_MONEY_MODE = "practice_dialog_real_money_mode";

    /**
     * The request id passed with every balance fetch; onApiGetBalanceResult ignores it.
     */
    private static final int REQUEST_BALANCE = 1;

    private final GameActivity view;
    private final GamePresenterEngine engine;
    private GameConfig gameConfig;
    private GameData lastResult;
    /**
     * True from when an ongoing game is found until its data arrives. While it is set, the config
     * answer does not show the stake picker.
     */
    private boolean resuming;

    public GamePresenter(GameActivity view, GamePresenterEngine engine) {
        this.view = view;
        this.engine = engine;
    }

    public GamePresenterEngine getEngine() {
        return engine;
    }

    public void start() {
        engine.apiGetOngoingSession(this);
    }

    /** Opens a paid game at [stake]. */
    public void placeBet(String stake) {
        engine.apiCreateNewGameSession(stake, this);
    }

    /** The shot is over: [survived] when it hit the target. */
    public void onShotFinished(boolean survived) {
        engine.apiPostGameResult(survived, this);
    }

    public void continueGame() {
        engine.apiGetGameProbability(this);
    }

    /** The result panel is closed: practice goes on, a paid game asks for the next stake. */
    public void onResultClosed() {
        // Practice skips the stake and draws the next shot at once. If no config has loaded yet,
        // nothing happens.
        if (isPractice()) {
            engine.apiGetGameProbability(this);
        } else if (gameConfig != null) {
            view.showStake(gameConfig);
        }
    }

    public boolean isPractice() {
        // False until the config arrives, so until then every check treats the game as paid.
        return gameConfig != null && gameConfig.getChoices() == null;
    }

    public void cashOut() {
        engine.apiCashoutManual(this);
    }

    @Override
    public void hideLoading() {
        view.hideLoadingLayout();
    }

    @Override
    public void showLoading(int delay) {
        view.showLoadingLayout(delay);
    }

    @Override
    public void showError(@NonNull ErrorData errorData) {
        view.hideLoadingLayout();
        view.showError(errorData);
    }

    @Override
    public void onApiSetTutorialPassedResult() {
    }

    @Override
    public void onApiGetOngoingSessionResult(@NonNull OngoingGameSessionData data) {
        if (data.isOngoing()) {
            resuming = true;
            // The id is saved before the config and data requests go out, so those calls run under
            // the resumed session.
            engine.saveGameSessionId(data.getGameSessionId(), view);
            engine.apiGetGameConfig(this);
            engine.apiGetOngoingGameSessionData(this);
        } else {
            resuming = false;
            // Clears any id left from before, so a new game's calls don't send an old session.
            engine.clearGameSessionId(view);
            engine.apiGetGameConfig(this);
        }
    }

    @Override
    public void onApiGetOngoingGameSessionDataResult(@NonNull GameData gameData) {
        // Clears the flag, then treats the restored state like a fresh shot result, so a resumed
        // game shows its cash-out offer, auto cash-out or game over as a shot would.
        resuming = false;
        onApiPostGameResultResult(gameData);
    }

    @Override
    public void onApiGetGameConfigResult(@NonNull GameConfig gameConfig) {
        this.gameConfig = gameConfig;
        if (gameConfig.getChoices() == null) {
            // practice: no stake; the status bar shows the player's best streak from the leaderboard
            engine.apiGetHighScore(this);
            engine.apiGetGameProbability(this);
            return;
        }
        // Only a fresh paid game with no result pending asks for a stake. A resumed game goes to
        // its cash-out offer instead.
        if (lastResult == null && !resuming) {
            view.showStake(gameConfig);
        }
        engine.apiGetBalance(this, REQUEST_BALANCE);
    }

    @Override
    public void onApiGetBalanceResult(@NonNull Balance balance, int requestId) {
        view.showBalance(balance.getBalance());
    }

    @Override
    public void onApiCreateNewGameSessionResult(@NonNull GameSession gameSession) {
        engine.saveGameSessionId(gameSession.getGameSessionId(), view);
        engine.apiGetBalance(this, REQUEST_BALANCE);
        // The new session is saved before the first draw, so the draw runs under it.
        engine.apiGetGameProbability(this);
    }

    @Override
    public void onApiGetGameProbabilityResult(@NonNull GameProbability gameProbability) {
        view.readyToShoot(gameProbability.isWin(), GameEngine.HIT_GOALKEEPER);
    }

    @Override
    public void onApiPostGameResultResult(@NonNull GameData gameData) {
        // Kept for the cash-out screen and the status bar, and cleared once the game ends.
        lastResult = gameData;
        // A finished game is checked before the streak limit, so a game over is never auto-cashed.
        // With maxStreak 5, a result at streak 5 triggers the auto cash-out. At streak 4, a paid
        // game gets the cash-out offer, while practice gets the status bar and the next draw.
        if (gameData.isGameOver()) {
            engine.clearGameSessionId(view);
            if (isPractice()) {
                engine.apiPostLeaderBoardScore(gameData.getStreak(), this);
            }
            view.showGameOver(gameData);
            // Cleared only after showGameOver has taken it.
            lastResult = null;
            engine.apiGetBalance(this, REQUEST_BALANCE);
        } else if (gameConfig != null && gameConfig.getMaxStreak() > 0 && gameData.getStreak() >= gameConfig.getMaxStreak()) {
            engine.apiCashoutAuto(this);
        } else if (isPractice()) {
            view.showStatus(gameData, engine.getHighScore());
            engine.apiGetGameProbability(this);
        } else {
            view.showCashOut(gameData);
        }
    }

    @Override
    public void onApiCashoutAutoResult() {
        // Both kinds of cash-out end the same way.
        onApiCashoutManualResult();
    }

    @Override
    public void onApiCashoutManualResult() {
        engine.clearGameSessionId(view);
        // Shows the last confirmed result, then clears it so a new game starts without it.
        view.showCashedOut(lastResult);
        lastResult = null;
        engine.apiGetBalance(this, REQUEST_BALANCE);
    }

    @Override
    public void onApiGetHighScoreResult(@NonNull LeaderBoard leaderBoard) {
        // A player with no record of their own keeps the engine's current high score.
        if (leaderBoard.getCurrentUser() != null) {
            engine.setHighScore(leaderBoard.getCurrentUser().getScore());
        }
        showStatus();
    }

    /** Shows the status bar again, e.g. once the game's surface has its size. */
    public void showStatus() {
        view.showStatus(lastResult, engine.getHighScore());
    }

    @Override
    public void onApiPostLeaderBoardScoreResult() {
        // Reloads the leaderboard after posting, so the status bar shows the best streak, which
        // may now be new.
        engine.apiGetHighScore(this);
    }
}
