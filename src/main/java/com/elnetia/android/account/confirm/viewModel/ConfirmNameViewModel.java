/*
 * Exposes account and name-confirmation requests to the UI. Each public method enqueues one
 * asynchronous call on ApiHolder.Api.getService() and writes its outcome to one LiveData field
 * that views observe. Calls are not stored or cancelled, so repeating a method starts another
 * request, and whichever callback arrives last sets the value. On failure, the JSON, name-check
 * and raw-response streams receive null, while the status and account streams receive a value
 * carrying code 5000. The report helper is used only by fetchNameStatus, and the session helper
 * only supplies the user id for fetchUserInfo.
 */
package com.elnetia.android.account.confirm.viewModel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.elnetia.android.data.BaseResponse;
import com.elnetia.android.data.NameConfirmationStatus;
import com.elnetia.android.data.SimpleResponseWrapper;
import com.elnetia.android.globalpay.data.KycLimitData;
import com.elnetia.android.service.ReportHelperService;

import analytics.AppServices;

import confirmation.AccountResult;

import com.elnetia.android.auth.AccountHelper;

import namecheck.NameCheckResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import network.ApiHolder;

public class ConfirmNameViewModel extends ViewModel {

    public final MutableLiveData<Integer> statusLiveData = new MutableLiveData<>();
    public final MutableLiveData<AccountResult> accountLiveData = new MutableLiveData<>();
    public final MutableLiveData<AccountResult> accountStatusLiveData = new MutableLiveData<>();
    public final MutableLiveData<NameCheckResult> nameCheckLiveData = new MutableLiveData<>();
    public final MutableLiveData<JsonObject> profileLiveData = new MutableLiveData<>();
    public final MutableLiveData<JsonObject> detailLiveData = new MutableLiveData<>();
    public final MutableLiveData<JsonObject> verifyLiveData = new MutableLiveData<>();
    public final MutableLiveData<JsonObject> checkLiveData = new MutableLiveData<>();
    public final MutableLiveData<Response<BaseResponse<JsonObject>>> responseLiveData = new MutableLiveData<>();
    public final MutableLiveData<KycLimitData> kycLimitLiveData = new MutableLiveData<>();

    private final ReportHelperService reportHelper;
    private final AccountHelper userSession;

    /**
     * Both helpers come from the caller. Nothing here starts a request on its own, so values
     * appear only after a fetch or submit method is called.
     */
    public ConfirmNameViewModel(ReportHelperService reportHelper,
                                AccountHelper userSession) {
        this.reportHelper = reportHelper;
        this.userSession = userSession;
    }

    /**
     * Results of getProfile land in verifyLiveData, not profileLiveData. A failure sets null, so
     * observers must treat null as the error case.
     */
    public void fetchProfile(String token) {
        ApiHolder.Api.getService().getProfile(token).enqueue(new SimpleResponseWrapper<JsonObject>() {
            @Override
            public void onSuccess(@NonNull JsonObject response) {
                verifyLiveData.setValue(response);
            }

            @Override
            public void onFailure(Throwable error) {
                verifyLiveData.setValue(null);
            }
        });
    }

    /**
     * getDetail results go to checkLiveData, which is separate from fetchDetails and
     * detailLiveData; a failure posts null.
     */
    public void fetchDetail(String token) {
        ApiHolder.Api.getService().getDetail(token).enqueue(new SimpleResponseWrapper<JsonObject>() {
            @Override
            public void onSuccess(@NonNull JsonObject response) {
                checkLiveData.setValue(response);
            }

            @Override
            public void onFailure(Throwable error) {
                checkLiveData.setValue(null);
            }
        });
    }

    public void fetchNameCheck(String token) {
        ApiHolder.Api.getService().getNameCheck(token).enqueue(new SimpleResponseWrapper<NameCheckResult>() {
            @Override
            public void onSuccess(@NonNull NameCheckResult response) {
                nameCheckLiveData.setValue(response);
            }

            @Override
            public void onFailure(Throwable error) {
                nameCheckLiveData.setValue(null);
            }
        });
    }

    /**
     * Uses a raw Retrofit Callback so observers get the whole Response, including non-2xx HTTP
     * replies that Retrofit reports through onResponse. Only a transport failure posts null, and a
     * cancelled call posts nothing.
     */
    public void fetchResponse(String token) {
        ApiHolder.Api.getService().getResponse(token).enqueue(new Callback<BaseResponse<JsonObject>>() {
            @Override
            public void onResponse(Call<BaseResponse<JsonObject>> call, Response<BaseResponse<JsonObject>> response) {
                if (call.isCanceled()) return;
                responseLiveData.setValue(response);
            }

            @Override
            public void onFailure(Call<BaseResponse<JsonObject>> call, Throwable error) {
                if (call.isCanceled()) return;
                responseLiveData.setValue(null);
            }
        });
    }

    /**
     * Unlike the other methods, this one publishes an Integer status and reports both outcomes to
     * reportHelper.
     */
    public void fetchNameStatus() {

        ApiHolder.Api.getService().getNameStatus()
                .enqueue(new SimpleResponseWrapper<NameConfirmationStatus>() {
                    @Override
                    public void onSuccess(@NonNull NameConfirmationStatus response) {
                        // The status is logged before it is published, so the analytics event is
                        // recorded even if no observer is active.
                        ConfirmNameViewModel.this.reportHelper.logEvent(new AppServices.NameStatusEvent(response.status));
                        statusLiveData.setValue(response.status);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // Falls back to a fixed text when the throwable is null or its message is
                        // empty. For example, an error whose message is "timeout" logs
                        // NameErrorEvent("timeout"), and in every case statusLiveData then
                        // receives 5000.
                        String error_msg = "empty error msg";
                        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                            error_msg = error.getMessage();
                        }
                        ConfirmNameViewModel.this.reportHelper.logEvent(new AppServices.NameErrorEvent(error_msg));
                        statusLiveData.setValue(5000);
                    }
                });
    }

    public void submitAccount(AccountResult data) {
        ApiHolder.Api.getService().submitAccount(data).enqueue(new SimpleResponseWrapper<AccountResult>() {
            @Override
            public void onSuccess(@NonNull AccountResult response) {
                accountStatusLiveData.setValue(response);
            }

            @Override
            public void onFailure(Throwable error) {
                // A failure is reported as an AccountResult with code 5000 and the wrapper's
                // getMessage() rather than as null, so observers can read a code on both paths.
                accountStatusLiveData.setValue(new AccountResult(5000, getMessage()));
            }
        });
    }

    public void fetchAccount() {
        ApiHolder.Api.getService().getAccount().enqueue(new SimpleResponseWrapper<AccountResult>() {
            @Override
            public void onSuccess(@NonNull AccountResult response) {
                accountLiveData.setValue(response);
            }

            @Override
            public void onFailure(Throwable error) {
                // Uses the same fallback as submitAccount, but writes it to accountLiveData.
                accountLiveData.setValue(new AccountResult(5000, getMessage()));
            }
        });
    }

    /**
     * The user id is read from the session helper when the request is built, not when the view
     * model is created.
     */
    public void fetchUserInfo() {
        ApiHolder.Api.getService()
                .getUserInfo(userSession.getUserId())
                .enqueue(new SimpleResponseWrapper<JsonObject>() {
                    @Override
                    public void onSuccess(@NonNull JsonObject response) {
                        profileLiveData.setValue(response);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        profileLiveData.setValue(null);
                    }
                });
    }

    /**
     * nigNumber is passed unchanged as the request argument; a failure sets detailLiveData to
     * null.
     */
    public void fetchDetails(String nigNumber) {
        ApiHolder.Api.getService()
                .getDetails(nigNumber)
                .enqueue(new SimpleResponseWrapper<JsonObject>() {
                    @Override
                    public void onSuccess(@NonNull JsonObject response) {
                        detailLiveData.setValue(response);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        detailLiveData.setValue(null);
                    }
                });
    }
}
