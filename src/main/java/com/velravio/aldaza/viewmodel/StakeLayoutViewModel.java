/*
 * Fetches the payout baseline through APIHelper.enqueueWithRetry and publishes the outcome in the
 * baseline LiveData. On success, observers get the server response marked valid. On failure, they
 * get a placeholder built with false.
 */
package com.velravio.aldaza.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velravio.aldaza.api.APIHelper;
import com.velravio.aldaza.api.AldaZaApiManager;
import com.velravio.aldaza.api.AldaZaApiServiceCallback;
import com.velravio.aldaza.ex.ErrorData;
import com.velravio.aldaza.model.GameSessionBaseline;

import retrofit2.Call;

public class StakeLayoutViewModel extends ViewModel {
    public final MutableLiveData<GameSessionBaseline> baseline = new MutableLiveData<>();

    /**
     * Each call enqueues a fresh request; the result arrives only through the LiveData, never as a
     * return value.
     */
    public void createPayOutBaseline() {
        APIHelper.enqueueWithRetry(AldaZaApiManager.getInstance()
                        .getAPI()
                        .getPayoutBaseline(),
                new AldaZaApiServiceCallback<GameSessionBaseline>() {
                    @Override
                    public void processFailed(Call<GameSessionBaseline> call, ErrorData error) {
                        try {
                            super.processFailed(call, error);
                            // LiveData.setValue must run on the main thread. If it or the base
                            // handler throws, the catch discards the error and observers receive
                            // nothing.
                            baseline.setValue(new GameSessionBaseline(false));
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void processSuccessful(Call<GameSessionBaseline> call, GameSessionBaseline getPayoutBaselineResponse) {
                        try {
                            super.processSuccessful(call, getPayoutBaselineResponse);
                            // Setting isValid is what tells a real response apart from the failure
                            // placeholder. A null response body throws here, is caught, and
                            // publishes nothing.
                            getPayoutBaselineResponse.isValid = true;
                            baseline.setValue(getPayoutBaselineResponse);
                        } catch (Exception e) {
                        }
                    }
                });
    }
}
