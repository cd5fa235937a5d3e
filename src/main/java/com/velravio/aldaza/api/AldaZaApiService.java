/*
 * Declares the game server's HTTP endpoints as Retrofit calls, and the caller must execute or
 * enqueue each returned Call. Responses are converted by the Gson converter the manager installs.
 * Only the login and account calls take a header as a parameter. Two constant sets group request
 * paths by name.
 */
package com.velravio.aldaza.api;

import com.elnetia.android.data.BaseResponse;
import com.velravio.aldaza.model.Balance;
import com.velravio.aldaza.model.BodyCashOut;
import com.velravio.aldaza.model.BodyGameResult;
import com.velravio.aldaza.model.BodyLeaderBoard;
import com.velravio.aldaza.model.FlickBall;
import com.velravio.aldaza.model.GameConfig;
import com.velravio.aldaza.model.GameData;
import com.velravio.aldaza.model.GameProbability;
import com.velravio.aldaza.model.GameSession;
import com.velravio.aldaza.model.GameSessionBaseline;
import com.velravio.aldaza.model.LeaderBoard;
import com.velravio.aldaza.model.Login;
import com.velravio.aldaza.model.OngoingGameSessionData;
import com.velravio.aldaza.model.TutorialStatus;
import com.velravio.aldaza.model.Version;

import java.util.Arrays;
import java.util.HashSet;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface AldaZaApiService {

    /**
     * Interface fields are implicitly public static final, so these sets are shared constants.
     * Entries are bare paths with no host or query string, and a lookup matches only the exact
     * string.
     */
    HashSet<String> headerAuthorization = new HashSet<>(Arrays.asList(
            "/api/betamount/choices",
            "/api/session/check",
            "/api/session/generate",
            "/api/prob/pre-result",
            "/api/result/confirm",
            "/api/cashout/request/session",
            "/api/player/balance",
            "/api/player/tutorial/status",
            "/api/player/tutorial/pass",
            "/api/player/tutorial/reset",
            "/api/practice/leaderboard",
            "/api/session/baseline"
    ));

    /**
     * Every path here also appears in headerAuthorization.
     */
    HashSet<String> headerGameSessionId = new HashSet<>(Arrays.asList(
            "/api/prob/pre-result",
            "/api/result/confirm",
            "/api/cashout/request/session"
    ));

    @POST("/api/authenticate")
    Call<Login> loginOpenNet(@Header("X-Auth-Token") String xAuthToken, @Query("countryCode") String countryCode);

    @GET("/api/version")
    Call<Version> getVersion();

    @GET("/api/session/baseline")
    Call<GameSessionBaseline> getPayoutBaseline();

    @GET("/api/session/check")
    Call<OngoingGameSessionData> getOngoingSession();

    @GET("/api/betamount/choices")
    Call<GameConfig> getGameConfig();

    /**
     * betAmount is sent as a query parameter; for example, the string "10" produces ?betAmount=10.
     */
    @GET("/api/session/generate")
    Call<GameSession> createNewGameSession(@Query("betAmount") String betAmount);

    /**
     * The same path is used with GET to read game data and, below, with POST to submit a result.
     */
    @GET("/api/result/confirm")
    Call<GameData> getOngoingGameSessionData();

    @GET("/api/prob/pre-result")
    Call<GameProbability> getGameProbability();

    @GET("/api/player/balance")
    Call<Balance> getBalance();

    @POST("/api/result/confirm")
    Call<GameData> postGameResult(@Body BodyGameResult body);

    @GET("/api/player/tutorial/status")
    Call<TutorialStatus> getTutorialStatus();

    @PUT("/api/player/tutorial/pass")
    Call<Void> putTutorialPass();

    @PUT("/api/player/tutorial/reset")
    Call<Void> putTutorialReset();

    /**
     * limit goes out as a query parameter with the number of leaderboard entries requested.
     */
    @GET("/api/practice/leaderboard")
    Call<LeaderBoard> getHighScore(@Query("limit") int customLimit);

    @POST("/api/practice/leaderboard")
    Call<Void> postHighScore(@Body BodyLeaderBoard bodyLeaderBoard);

    @POST("/api/cashout/request/session")
    Call<Void> cashout(@Body BodyCashOut body);

    /**
     * Unlike the other paths, this one has no leading slash, so Retrofit resolves it against the
     * base URL's path rather than the host root. The token is sent as the Authorization header.
     */
    @GET("patron/s-soccer-account")
    Call<BaseResponse<FlickBall>> getFlickBallAccount(@Header("Authorization") String token);

}
