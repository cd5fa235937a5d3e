/*
 * An abstract activity base that, on creation, draws content edge to edge with a colored status
 * bar, sends volume keys to the music stream, fetches the API service and copies the stored
 * session and access tokens into VelraVioManager. callApi shows a loading overlay and enqueues the
 * call with retry; the nested callback wrapper hides the overlay on success or failure, and on
 * failure also shows an error dialog. The overlay is inflated once into the content view and
 * reused. Hides are posted with a 50 ms delay on one handler, and showLoadingLayout clears any
 * pending hide first.
 */
package com.velravio.aldaza.activities;

import android.app.Dialog;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ProgressBar;

import com.velravio.aggregator.R;
import com.velravio.common.util.EdgeToEdgeManager;
import com.velravio.commons.VelraVioManager;
import com.velravio.aldaza.api.APIHelper;
import com.velravio.aldaza.api.AldaZaApiManager;
import com.velravio.aldaza.api.AldaZaApiService;
import com.velravio.aldaza.api.AldaZaApiServiceCallback;
import com.velravio.aldaza.dialog.DialogFragmentHelper;
import com.velravio.aldaza.ex.ErrorData;
import com.velravio.aldaza.storage.GameSessionStorage;
import com.velravio.aldaza.storage.UserSessionStorage;
import com.elnetia.plugin.flickball.widget.LoadingLayout;

import java.util.Objects;

import java.lang.ref.WeakReference;

import retrofit2.Call;

public abstract class BaseActivity extends GenericBaseActivity {
    protected AldaZaApiService aldaZaApiService;

    /**
     * Stays null until the first showLoadingLayout with a content view, then stays attached for
     * the activity's life.
     */
    private LoadingLayout loadingLayout;
    /**
     * Carries only the delayed hide tasks, which showLoadingLayout removes before showing.
     */
    private final Handler hideLoadingHandler = new Handler();

    private void setupEdgeToEdgeAndStatusBar() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        EdgeToEdgeManager.setupEdgeToEdge(this, false);
        ViewGroup contentView = getContentView();
        // Throws NullPointerException if no content view is found, so onCreate fails.
        EdgeToEdgeManager.applyInsetsAsPadding(Objects.requireNonNull(contentView));
        EdgeToEdgeManager.applyStatusBarColor(getWindow(), getColor(R.color.sg_statusbar_color));
    }

    /**
     * Does nothing if the overlay was never created.
     */
    public static void hideLoadingLayoutOf(BaseActivity baseActivity) {
        if (baseActivity.loadingLayout != null) {
            baseActivity.loadingLayout.hide();
        }
    }

    /**
     * Shows the overlay at once with duration 0; the wrapper's success or failure handling hides
     * it.
     */
    public <T> void callApi(Call<T> call, AldaZaApiServiceCallbackWrapper<T> callbackWrapper) {
        showLoadingLayout(0);
        APIHelper.enqueueWithRetry(call, callbackWrapper);
    }

    public void hideLoadingLayout() {
        // A showLoadingLayout within these 50 ms removes this task, so back-to-back calls keep the
        // overlay up instead of flickering.
        hideLoadingHandler.postDelayed(() -> hideLoadingLayoutOf(this), 50);
    }

    public static class AldaZaApiServiceCallbackWrapper<T> extends AldaZaApiServiceCallback<T> {
        /**
         * Weak, so a pending call does not keep a finished activity alive; UI work is skipped once
         * it has been collected.
         */
        private final WeakReference<BaseActivity> baseActivity;

        public AldaZaApiServiceCallbackWrapper(BaseActivity context) {
            baseActivity = new WeakReference<>(context);
        }

        @Override
        public void processFailed(Call<T> call, ErrorData errorData) {
            // Any exception from base handling or the dialog is only printed and never reaches the
            // caller.
            try {
                super.processFailed(call, errorData);
                BaseActivity activity = baseActivity.get();
                Dialog dialog = new Dialog(activity);
                if (activity != null) {
                    activity.hideLoadingLayout();
                    // The first listener finishes the activity and closes the dialog; the second
                    // only closes the dialog.
                    DialogFragmentHelper.showError(errorData, view -> {
                        activity.finish();
                        dialog.dismiss();
                    }, activity, dialog, view -> dialog.dismiss());
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        @Override
        public void processSuccessful(Call<T> responseData, T object) {
            try {
                super.processSuccessful(responseData, object);
                BaseActivity activity = baseActivity.get();
                if (activity != null) {
                    activity.hideLoadingLayout();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupEdgeToEdgeAndStatusBar();
        // Hardware volume keys change media volume while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        aldaZaApiService = AldaZaApiManager.getInstance().getAPI();
        // Tokens are read from storage on every creation, so each new activity refreshes the
        // manager's values.
        VelraVioManager.getInstance().setAldaZaGameActivityToken(GameSessionStorage.getGameSessionId(this));
        VelraVioManager.getInstance().setAldaZaToken(UserSessionStorage.getOpenNetAccessToken(this));
    }

    public void showLoadingLayout(int duration) {
        // Clears a hide requested just before, so it cannot remove the overlay this call shows.
        hideLoadingHandler.removeCallbacksAndMessages(null);
        ViewGroup contentView = getContentView();
        if (contentView != null) {
            if (loadingLayout == null) {
                // Not attached at inflation; it is added explicitly as the content view's last
                // child, on top of the others.
                loadingLayout = (LoadingLayout) LayoutInflater.from(this).inflate(R.layout.sg_ss_layout_loading, contentView, false);

                contentView.addView(loadingLayout);
            }

            // An overlay that is already visible is left alone, so repeated calls neither restart
            // the animation nor show it again.
            if (loadingLayout.getVisibility() != View.VISIBLE) {
                ProgressBar imageView = loadingLayout.findViewById(R.id.lottie_view);
                AlphaAnimation animation = new AlphaAnimation(0.0f, 0.0f);
                animation.setDuration(duration);
                imageView.setAnimation(animation);
                loadingLayout.show();
            }
        }
    }
}
