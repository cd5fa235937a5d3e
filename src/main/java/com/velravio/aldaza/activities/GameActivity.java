/*
 * Runs one shoot-out screen. It inflates the view from its binding, picks a practice or real-money
 * engine for its GamePresenter from the intent extra, and wires the stake, cash-out and result
 * panels and the game surface to presenter calls. Practice starts the presenter at once. A paid
 * game first exchanges the app's access token for a game account token, logs in with it, stores
 * the returned session and only then starts. The presenter drives the screen back through the
 * public show methods, which toggle panels and feed scores to the surface.
 */
package com.velravio.aldaza.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.elnetia.plugin.flickball.activities.LeaderBoardActivity;
import com.elnetia.plugin.flickball.widget.CashOutLayout;
import com.elnetia.plugin.flickball.widget.CelebrationLayout;
import com.velravio.aggregator.R;
import com.velravio.aldaza.dialog.DialogFragmentHelper;
import com.velravio.aldaza.ex.ErrorData;
import com.velravio.aldaza.model.FlickBall;
import com.velravio.aldaza.model.GameConfig;
import com.velravio.aldaza.model.GameData;
import com.velravio.aldaza.model.Login;
import com.velravio.aldaza.presenter.GamePresenter;
import com.velravio.aldaza.presenter.GamePresenterEnginePractice;
import com.velravio.aldaza.presenter.GamePresenterEngineRealMoney;
import com.velravio.aldaza.storage.UserSessionStorage;
import com.velravio.aldaza.surfaceview.GameSurfaceView;
import com.velravio.aldaza.utill.GameConfigs;
import com.velravio.aldaza.viewmodel.StakeLayoutViewModel;
import com.velravio.aldaza.widget.StakeLayout;
import com.velravio.commons.VelraVioManager;
import com.velravio.sglibrary.databinding.SgSsActivityGameBinding;

import account.UserAccount;
import navigation.GotoTarget;
import retrofit2.Call;

/**
 * The shoot-out: the goal on the surface, the stake panel, the cash-out panel and the result. A paid game needs the
 * player signed in to the app; the game signs in to its own server with the app's token first.
 */
public class GameActivity extends BaseActivity {
    /**
     * Intent extra key. True picks the practice engine, and a missing extra means a paid game.
     */
    public static final String EXTRA_PRACTICE = "practice";

    private SgSsActivityGameBinding binding;
    private GamePresenter presenter;
    private GameConfig gameConfig;

    /**
     * Builds the intent that opens this screen in practice or paid mode.
     */
    public static Intent createIntent(Context context, boolean practice) {
        return new Intent(context, GameActivity.class).putExtra(EXTRA_PRACTICE, practice);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SgSsActivityGameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        keepScreenOn();
        GameConfigs.getInstance().reloadTheme(this);
        boolean practice = getIntent().getBooleanExtra(EXTRA_PRACTICE, false);
        // The engine fixes the mode for the whole screen. The presenter is created before the
        // listeners below, all of which call into it.
        presenter = new GamePresenter(this, practice ? new GamePresenterEnginePractice(this) : new GamePresenterEngineRealMoney(this));

        // Every overlay panel starts hidden. The presenter reveals the stake panel through
        // showStake, and the other panels appear as the game reports events.
        binding.layoutStake.getRoot().setVisibility(View.GONE);
        binding.layoutCashOut.getRoot().setVisibility(View.GONE);
        binding.layoutMaximumStreak.getRoot().setVisibility(View.GONE);
        binding.tutorialBalls.getRoot().setVisibility(View.GONE);
        binding.backButton.setOnClickListener(v -> finish());
        binding.layoutStake.getRoot().setListener(new StakeLayout.StakeListener() {
            @Override
            public void onPlaceBet(String stake) {
                presenter.placeBet(stake);
            }

            @Override
            public void onBackClick() {
                finish();
            }
        });
        binding.layoutCashOut.getRoot().setListener(new CashOutLayout.CashOutListener() {
            @Override
            public void onButtonContinueClick() {
                // Hiding the panel before calling the presenter means that if the presenter shows
                // it again within the same call, it stays visible.
                binding.layoutCashOut.getRoot().setVisibility(View.GONE);
                presenter.continueGame();
            }

            @Override
            public void onButtonCashOutClick() {
                // Same order as continue: hide first, so a panel the presenter shows during
                // cashOut is not hidden afterwards.
                binding.layoutCashOut.getRoot().setVisibility(View.GONE);
                presenter.cashOut();
            }
        });
        // Closing the result panel hands control back to the presenter for what comes next.
        binding.layoutMaximumStreak.getRoot().setListener(() -> {
            binding.layoutMaximumStreak.getRoot().setVisibility(View.GONE);
            presenter.onResultClosed();
        });
        binding.gameSurfaceView.setListener(new GameSurfaceView.GameEventListener() {
            @Override
            public void onGameReady() {
            }

            @Override
            public void onGameStart() {
            }

            @Override
            public void onGameFinish(boolean survived) {
                // runOnUiThread puts the presenter call on the main thread, where it may touch
                // views. If the callback already runs on the main thread, the call runs at once.
                runOnUiThread(() -> presenter.onShotFinished(survived));
            }

            @Override
            public void onGameCollision(int loseReason) {
            }

            @Override
            public void onSurfaceChanged() {
                // the bar is cleared when it is shown before the surface has its size
                if (presenter.isPractice()) presenter.showStatus();
            }

            @Override
            public void onGameLeaderBoardIconClicked() {
                // The leaderboard opens as a separate activity on top of this one, so the game
                // screen stays underneath.
                startActivity(new Intent(GameActivity.this, LeaderBoardActivity.class));
            }
        });
        // The view model is scoped to this activity, and the observer uses the activity as its
        // lifecycle owner. The stake panel therefore receives each baseline only while the
        // activity is active and stops receiving it once the activity is destroyed.
        StakeLayoutViewModel stakeViewModel = new ViewModelProvider(this).get(StakeLayoutViewModel.class);
        stakeViewModel.baseline.observe(this, baseline -> binding.layoutStake.getRoot().setBaseline(baseline));
        stakeViewModel.createPayOutBaseline();
        // Practice needs no account. A paid game cannot start until both sign-in calls below
        // succeed.
        if (practice) {
            presenter.start();
        } else {
            signIn();
        }
    }

    public SgSsActivityGameBinding getBinding() {
        return binding;
    }

    public GamePresenter getPresenter() {
        return presenter;
    }

    /** Signs in to the game's server with the app's session, then starts; sends a signed-out player to sign in. */
    private void signIn() {
        // With no user or no access token, the player is sent to the app's login target and this
        // screen closes, because a paid game cannot begin.
        UserAccount user = VelraVioManager.getInstance().getUser();
        if (user == null || user.getAccessToken() == null) {
            VelraVioManager.getInstance().gotoElneTia(GotoTarget.Login, null);
            finish();
            return;
        }
        // The app's token is sent as a Bearer header. The data in the reply holds the token used
        // for the game server's own login.
        callApi(aldaZaApiService.getFlickBallAccount("Bearer " + user.getAccessToken()), new AldaZaApiServiceCallbackWrapper<com.elnetia.android.data.BaseResponse<FlickBall>>(this) {
            @Override
            public void processSuccessful(Call<com.elnetia.android.data.BaseResponse<FlickBall>> call, com.elnetia.android.data.BaseResponse<FlickBall> response) {
                super.processSuccessful(call, response);
                // A null reply, or one without data, shows the no-access-token error, whose first
                // action closes the screen.
                if (response == null || !response.hasData()) {
                    showError(new com.velravio.aldaza.ex.ErrorApp(com.velravio.aldaza.ex.ErrorApp.NO_ACCESS_TOKEN, null));
                    return;
                }
                login(response.data.getToken());
            }
        });
    }

    private void login(String xAuthToken) {
        // The token from the first call goes to loginOpenNet together with the player's country
        // from the shared manager.
        callApi(aldaZaApiService.loginOpenNet(xAuthToken, VelraVioManager.getInstance().getCountry()), new AldaZaApiServiceCallbackWrapper<Login>(this) {
            @Override
            public void processSuccessful(Call<Login> call, Login login) {
                super.processSuccessful(call, login);
                // The game server's token and user id are saved, and the token is handed to the
                // shared manager before the presenter starts, so all three are in place when play
                // begins.
                UserSessionStorage.setOpenNetAccessToken(login.getAccessToken(), GameActivity.this);
                UserSessionStorage.setOpenNetUserId(login.getUserId(), GameActivity.this);
                VelraVioManager.getInstance().setAldaZaToken(login.getAccessToken());
                presenter.start();
            }
        });
    }

    public void showError(ErrorData errorData) {
        // Of the two listeners, the first closes both the dialog and the screen, and the second
        // closes only the dialog.
        Dialog dialog = new Dialog(this);
        DialogFragmentHelper.showError(errorData, v -> {
            dialog.dismiss();
            finish();
        }, this, dialog, v -> dialog.dismiss());
    }

    public void showStake(GameConfig gameConfig) {
        // Kept so showResult can show the currency. Until it is set, the result panel shows an
        // empty currency.
        this.gameConfig = gameConfig;
        binding.layoutStake.getRoot().setGameConfig(gameConfig);
        binding.layoutStake.getRoot().setVisibility(View.VISIBLE);
    }

    public void showBalance(String balance) {
        binding.layoutStake.getRoot().setBalance(balance);
    }

    /** The shot's result is drawn: the stake panel gives way to the goal. */
    public void readyToShoot(boolean won, int loseReason) {
        binding.layoutStake.getRoot().setVisibility(View.GONE);
        // The outcome is already decided when this runs. The surface receives won and loseReason
        // to play out a shot that matches them.
        binding.gameSurfaceView.onBetResult(won, loseReason);
    }

    public void showCashOut(GameData gameData) {
        CashOutLayout cashOut = binding.layoutCashOut.getRoot();
        // The round shown is streak + 1, the round about to be played. After a two-shot streak,
        // the panel shows round 3 with the next win amount.
        cashOut.setRoundInfo(gameData.getStreak() + 1, amount(gameData.getNextWinAmount()));
        // The button reads the cash-out label, a space, and the win amount exactly as the server
        // string, without parsing.
        cashOut.setBtnCashOutText(getString(R.string.common_functions__cash_out) + " " + gameData.getWinAmount());
        cashOut.setVisibility(View.VISIBLE);
        // The status bar updates only when the engine enables that function. A paid game passes
        // both amounts and -1 in the place where practice passes its best streak.
        if (presenter.getEngine().enableFunction(GamePresenter.STATUS_BAR)) {
            binding.gameSurfaceView.updateScore(gameData.getStreak(), gameData.getMultiIndex(), amount(gameData.getWinAmount()),
                    amount(gameData.getNextWinAmount()), -1);
        }
    }

    /** Practice: the streak and the player's best streak in the status bar, with its leaderboard icon. */
    public void showStatus(GameData gameData, int highScore) {
        if (presenter.getEngine().enableFunction(GamePresenter.STATUS_BAR)) {
            // A null gameData shows a zero streak and multiplier index. Practice always passes
            // zero for both amounts.
            binding.gameSurfaceView.updateScore(gameData == null ? 0 : gameData.getStreak(),
                    gameData == null ? 0 : gameData.getMultiIndex(), 0f, 0f, highScore);
        }
    }

    public void showGameOver(GameData gameData) {
        // Both end paths clear the surface's scoreboard before the result panel appears.
        binding.gameSurfaceView.resetScoreBoard();
        showResult(false, gameData);
    }

    public void showCashedOut(GameData gameData) {
        binding.gameSurfaceView.resetScoreBoard();
        // The sound effect can be null, in which case the celebration sound is skipped.
        if (GameConfigs.getInstance().getSoundEffect() != null) {
            GameConfigs.getInstance().getSoundEffect().playCelebration();
        }
        showResult(true, gameData);
    }

    private void showResult(boolean won, GameData gameData) {
        CelebrationLayout result = binding.layoutMaximumStreak.getRoot();
        // A loss always shows 0, whatever the data holds. A win with null data also shows 0.
        result.showResult(won, won && gameData != null ? amount(gameData.getWinAmount()) : 0f, gameConfig == null ? "" : gameConfig.getCurrency());
        result.setVisibility(View.VISIBLE);
    }

    /**
     * Parses the server's amount strings without throwing. For example, "12.5" gives 12.5f, while
     * null or "abc" gives 0f.
     */
    private static float amount(String amount) {
        try {
            return amount == null ? 0f : Float.parseFloat(amount);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
