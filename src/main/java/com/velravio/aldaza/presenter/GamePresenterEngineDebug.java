/*
 * Debug engine that keeps every base default except two: its probability result carries false
 * where the base gives true, and it reports only "status_bar" as enabled.
 */
package com.velravio.aldaza.presenter;

import android.content.Context;

import com.velravio.aldaza.model.GameProbability;

public final class GamePresenterEngineDebug extends GamePresenterEngineBase {

    public GamePresenterEngineDebug(Context context) {
        super(context);
    }

    @Override
    public void apiGetGameProbability(GamePresenterEngineCallback releaseCallback) {
        releaseCallback.onApiGetGameProbabilityResult(new GameProbability(false));
    }

    @Override
    public boolean enableFunction(@GamePresenter.Function String key) {
        // Calling equals on the literal means a null key gives false rather than an exception.
        return "status_bar".equals(key);
    }
}
