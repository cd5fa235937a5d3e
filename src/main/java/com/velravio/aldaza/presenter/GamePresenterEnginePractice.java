/*
 * Runs the practice mode of the game engine. Game results are scored locally, while the high-score
 * lookup and the leaderboard post go to the API service. The winning streak lives in this
 * instance: it is zeroed each time the game config is requested and grows with every win passed to
 * apiPostGameResult, so the config must be fetched before a new run of games starts counting.
 * Network replies pass through callApi and a callback wrapper, and the wrapper's presentCallback
 * is checked for null before any result is delivered.
 */
package com.velravio.aldaza.presenter;

import android.content.Context;
import android.util.Log;

import com.velravio.aldaza.model.BodyLeaderBoard;
import com.velravio.aldaza.model.GameData;
import com.velravio.aldaza.model.LeaderBoard;

import retrofit2.Call;

public final class GamePresenterEnginePractice extends GamePresenterEngineBase {

  /**
   * Counted across results; only apiGetGameConfig resets it, so a loss leaves it unchanged.
   */
  private int winningStreak;

  private int highScore;

  public GamePresenterEnginePractice(Context context) {
    super(context);
  }

  @Override
  public void apiGetGameConfig(final GamePresenterEngineCallback callback) {
    // Zeroed before the base request is made, so the streak restarts even if that request never
    // succeeds.
    winningStreak = 0;
    super.apiGetGameConfig(callback);
  }

  @Override
  public void apiGetHighScore(final GamePresenterEngineCallback callback) {
    callApi(
      aldaZaApiService.getHighScore(0),
      new AldaZaApiServiceCallbackWrapper<LeaderBoard>(callback) {

        @Override
        public void processSuccessful(
          Call<LeaderBoard> call,
          LeaderBoard leaderBoard
        ) {
          try {
            super.processSuccessful(call, leaderBoard);

            // The wrapper's stored callback may be null by the time the reply arrives; in that
            // case the result is dropped quietly.
            GamePresenterEngineCallback callback = presentCallback.get();
            if (callback != null) {
              callback.onApiGetHighScoreResult(leaderBoard);
            }
          } catch (Exception e) {
            Log.e("GamePresenterEnginePractice", "High score result not delivered", e);
          }
        }
      }
    );
  }

  @Override
  public void apiPostGameResult(
    boolean isWin,
    GamePresenterEngineCallback callback
  ) {
    if (isWin == true) {
      winningStreak++;
    }

    // Built without any server call. For example, after two wins and then a loss the streak stays
    // 2, and the second argument is true.
    GameData gameData = new GameData(null, !isWin, winningStreak, 0);
    callback.onApiPostGameResultResult(gameData);
  }

  @Override
  public void apiPostLeaderBoardScore(
    int score,
    final GamePresenterEngineCallback callback
  ) {
    callApi(
      aldaZaApiService.postHighScore(new BodyLeaderBoard(score)),
      new AldaZaApiServiceCallbackWrapper<Void>(callback) {

        @Override
        public void processSuccessful(Call<Void> call, Void response) {
          try {
            super.processSuccessful(call, response);

            GamePresenterEngineCallback callback = presentCallback.get();
            if (callback != null) {
              callback.onApiPostLeaderBoardScoreResult();
            }
          } catch (Exception e) {
            Log.e("GamePresenterEnginePractice", "Leaderboard post result not delivered", e);
          }
        }
      }
    );
  }

  @Override
  public boolean enableFunction(String function) {
    switch (function) {
      case "status_bar":
      case "practice_dialog_real_money_mode":
        // Only these two names enable a feature; any other string returns false.
        return true;
    }
    return false;
  }

  @Override
  public int getHighScore() {
    return highScore;
  }

  @Override
  public void setHighScore(int highScore) {
    this.highScore = highScore;
  }
}
