/*
 * Wraps OTP, account activation and transfer-status requests for the UI, keeping one Retrofit Call
 * field and one result LiveData per endpoint. Most methods are single-flight: while their Call
 * field is non-null, a new request is ignored. transfer, sendToken and requestSession instead
 * cancel the pending call and start a new one. Every call is enqueued with a WeakResponseCallback.
 * It publishes the Response, or null on transport failure, unless the call was cancelled, and then
 * runs onFinished, which clears the field so the next request can start.
 */
package com.elnetia.android.account.otp.viewmodel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cc.ConfigFlags;

import com.google.gson.JsonObject;
import com.elnetia.android.account.AccountActivation;
import com.elnetia.android.data.BaseResponse;
import com.elnetia.android.data.OTPCompleteResult;
import com.elnetia.android.data.OTPSessionResult;
import com.elnetia.android.data.PhoneOTPSessionData;
import com.elnetia.android.data.PreRegisterResponse;
import com.elnetia.android.data.ReactivateAccountResult;
import com.elnetia.android.data.ResetSportyPINResult;
import com.elnetia.android.data.TransferStatus;
import com.elnetia.android.otp.OtpUnify;

import otp.OtpService;

import hash.Md5Kt;

import java.lang.ref.WeakReference;

import livedata.MutableUiStateLiveData;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import we.AdsApiService;

/**
 * Legacy view model that issues the OTP-related API calls.
 */
@Deprecated
public class LegacyOtpViewModel extends ViewModel {

    /**
     * Endpoints are split between two clients. service handles transfer status, verification,
     * token sending and session requests; accountRepository handles the rest.
     */
    private final AdsApiService service;
    private final OtpService accountRepository;

    /**
     * A non-null Call field means that request is still pending. Each field is reset in its
     * callback's onFinished.
     */
    private Call<BaseResponse<JsonObject>> sessionCall;
    private Call<BaseResponse<TransferStatus>> transferCall;
    private Call<BaseResponse<JsonObject>> sendTokenCall;
    private Call<BaseResponse<OTPSessionResult>> otpSessionCall;
    private Call<BaseResponse<JsonObject>> verifyCodeCall;
    private Call<BaseResponse<Void>> activateCall;
    private Call<BaseResponse<ReactivateAccountResult>> reactivateCall;
    private Call<BaseResponse<ResetSportyPINResult>> resetPinCall;
    private Call<BaseResponse<Void>> unifyCall;
    private Call<BaseResponse<PreRegisterResponse>> preRegisterCall;
    private Call<BaseResponse<OTPCompleteResult>> completeCall;

    public final MutableLiveData<Response<BaseResponse<JsonObject>>> sessionResult = new MutableLiveData<>();
    public final MutableLiveData<Response<BaseResponse<JsonObject>>> verifyCodeResult = new MutableLiveData<>();
    public final MutableLiveData<Response<BaseResponse<JsonObject>>> sendTokenResult = new MutableLiveData<>();
    public final MutableLiveData<Response<BaseResponse<TransferStatus>>> transferResult = new MutableLiveData<>();
    public final MutableLiveData<Response<BaseResponse<OTPSessionResult>>> otpSessionResult = new MutableUiStateLiveData<>();
    public final MutableLiveData<Response<BaseResponse<Void>>> activateResult = new MutableLiveData<>();
    public final MutableLiveData<Response<BaseResponse<ReactivateAccountResult>>> reactivateResult = new MutableLiveData<>();
    public final MutableLiveData<Response<BaseResponse<ResetSportyPINResult>>> resetPinResult = new MutableLiveData<>();
    public final MutableLiveData<Response<BaseResponse<Void>>> unifyResult = new MutableUiStateLiveData<>();
    public final MutableLiveData<Response<BaseResponse<PreRegisterResponse>>> preRegisterResult = new MutableUiStateLiveData<>();
    public final MutableLiveData<Response<BaseResponse<OTPCompleteResult>>> completeResult = new MutableUiStateLiveData<>();

    /**
     * Starts false; among these methods, only completeOtp writes it.
     */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);

    public LegacyOtpViewModel(AdsApiService adsApiService, OtpService otpService) {
        service = adsApiService;
        accountRepository = otpService;
    }

    /**
     * The mobile number is sent as its MD5 hash, not in plain form, alongside the ConfigFlags
     * value and the code.
     */
    public void preRegister(String code, String mobile) {
        if (preRegisterCall != null) return;
        preRegisterCall = accountRepository.preRegister(
            ConfigFlags.getConfigValue(), code, Md5Kt.md5(mobile));
        preRegisterCall.enqueue(new WeakResponseCallback<BaseResponse<PreRegisterResponse>>(preRegisterResult) {
            @Override
            void onFinished() { preRegisterCall = null; }
        });
    }

    public void completeOtp(String token, String otpCode, String phoneArea, String phoneNumber) {
        if (completeCall != null) return;
        // loading becomes true only when a request is actually started, because the guard above
        // returns first if one is pending.
        loading.setValue(true);
        String body = buildOtpBody(token, otpCode, phoneArea, phoneNumber);
        completeCall = accountRepository.completeOtp(body);
        completeCall.enqueue(new WeakResponseCallback<BaseResponse<OTPCompleteResult>>(completeResult) {
            @Override
            void onFinished() { completeCall = null; }
        });
    }

    /**
     * Builds the completion body with org.json. A JSONException yields an empty string instead of
     * propagating, and org.json drops any key whose value is null, so a null argument leaves its
     * field out.
     */
    private String buildOtpBody(String otpToken, String otpCode, String phoneArea, String phoneNumber) {
        JSONObject json = new JSONObject();
        try {
            json.put("otpToken", otpToken);
            json.put("otpCode", otpCode);
            json.put("phoneCountryCode", phoneArea);
            json.put("phone", phoneNumber);
        } catch (JSONException e) {
            return "";
        }
        return json.toString();
    }

    /**
     * Uses Gson's JsonObject rather than org.json, so no checked exception is involved; the body
     * carries the token and the OTP code.
     */
    public void resetPin(String token, String code) {
        if (resetPinCall != null) return;
        JsonObject json = new JsonObject();
        json.addProperty("token", token);
        json.addProperty("otpCode", code);
        resetPinCall = accountRepository.resetSportyPin(json.toString());
        resetPinCall.enqueue(new WeakResponseCallback<BaseResponse<ResetSportyPINResult>>(resetPinResult) {
            @Override
            void onFinished() { resetPinCall = null; }
        });
    }

    /**
     * The request body comes from data.getReactivateParam(). activate below follows the same
     * single-flight pattern with getActivateParam().
     */
    public void reactivate(AccountActivation.Data data) {
        if (reactivateCall != null) return;
        reactivateCall = accountRepository.reactivateAccount(data.getReactivateParam());
        reactivateCall.enqueue(new WeakResponseCallback<BaseResponse<ReactivateAccountResult>>(reactivateResult) {
            @Override
            void onFinished() { reactivateCall = null; }
        });
    }

    /**
     * Latest-wins: a pending status call is cancelled, so its callback publishes nothing and only
     * the newest key's result reaches transferResult.
     */
    public void transfer(String key) {
        if (transferCall != null) transferCall.cancel();
        final Call<BaseResponse<TransferStatus>> call = transferCall = service.getTransferStatus(key);
        // A cancelled call still runs onFinished. It may reach here after a newer call is stored,
        // so the field is cleared only while it still holds this call.
        transferCall.enqueue(new WeakResponseCallback<BaseResponse<TransferStatus>>(transferResult) {
            @Override
            void onFinished() { if (transferCall == call) transferCall = null; }
        });
    }

    public void unify(OtpUnify.Data data) {
        if (unifyCall != null) return;
        unifyCall = accountRepository.unify(data.getToken(), data.getOtpCode(), data.getSource());
        unifyCall.enqueue(new WeakResponseCallback<BaseResponse<Void>>(unifyResult) {
            @Override
            void onFinished() { unifyCall = null; }
        });
    }

    /**
     * getOtpType() must not be null, since a switch on a null String throws NullPointerException
     * before any call is stored.
     */
    public void startOtpSession(OtpUnify.Data data) {
        if (otpSessionCall != null) return;
        switch (data.getOtpType()) {
            case "register":
                // For registration, missing phone parts are replaced with empty strings, so
                // PhoneOTPSessionData never receives null.
                PhoneOTPSessionData body = new PhoneOTPSessionData(
                    data.getPhoneCountryCode() != null ? data.getPhoneCountryCode() : "",
                    data.getPhone() != null ? data.getPhone() : "");
                otpSessionCall = accountRepository.createPhoneOtpSession(body);
                break;
            case "account_reactivate":
                // Reactivation and deactivation share one endpoint and differ only in the first
                // argument, 20 or 30.
                otpSessionCall = accountRepository.createAccountOtpSession(20, data.getPhoneCountryCode(), data.getPhone());
                break;
            case "account_deactivate":
                otpSessionCall = accountRepository.createAccountOtpSession(30, data.getPhoneCountryCode(), data.getPhone());
                break;
            default:
                // Any other type sends a JSON string with phone and phoneCountryCode to the
                // generic session endpoint.
                JsonObject json = new JsonObject();
                json.addProperty("phone", data.getPhone());
                json.addProperty("phoneCountryCode", data.getPhoneCountryCode());
                otpSessionCall = accountRepository.createOtpSession(json.toString());
                break;
        }
        otpSessionCall.enqueue(new WeakResponseCallback<BaseResponse<OTPSessionResult>>(otpSessionResult) {
            @Override
            void onFinished() { otpSessionCall = null; }
        });
    }

    public void activate(AccountActivation.Data data) {
        if (activateCall != null) return;
        activateCall = accountRepository.activateAccount(data.getActivateParam());
        activateCall.enqueue(new WeakResponseCallback<BaseResponse<Void>>(activateResult) {
            @Override
            void onFinished() { activateCall = null; }
        });
    }

    /**
     * Public so callers can build the same body. bizType is added only for a non-null session, and
     * token only when it is non-empty. For example, session "login", an empty token, code "1234"
     * and source "sms" give {"bizType":"login","otpCode":"1234","verifyCodeSource":"sms"}. A
     * JSONException is printed and yields an empty string.
     */
    public String buildVerifyBody(String session, String otpCode, String source, String token) {
        String raw;
        try {
            JSONObject json = new JSONObject();
            if (session != null) {
                json.put("bizType", session);
            }
            if (!TextUtils.isEmpty(token)) {
                json.put("token", token);
            }
            json.put("otpCode", otpCode);
            json.put("verifyCodeSource", source);
            raw = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return raw;
    }

    public void verifyCode(@NonNull String session, @NonNull String otpCode,
                           @NonNull String source, String token) {
        if (verifyCodeCall != null) return;
        String body = buildVerifyBody(session, otpCode, source, token);
        // The built JSON body is what is passed to verifyCode.
        verifyCodeCall = service.verifyCode(body);
        verifyCodeCall.enqueue(new WeakResponseCallback<BaseResponse<JsonObject>>(verifyCodeResult) {
            @Override
            void onFinished() { verifyCodeCall = null; }
        });
    }

    public void sendToken(String token) {
        // Same cancel-and-replace pattern as transfer, including the identity check in onFinished.
        if (sendTokenCall != null) sendTokenCall.cancel();
        final Call<BaseResponse<JsonObject>> call = sendTokenCall = service.sendToken(token);
        sendTokenCall.enqueue(new WeakResponseCallback<BaseResponse<JsonObject>>(sendTokenResult) {
            @Override
            void onFinished() { if (sendTokenCall == call) sendTokenCall = null; }
        });
    }

    public void requestSession(String number) {
        // A new number cancels the pending session request, so sessionResult reflects only the
        // latest number.
        if (sessionCall != null) sessionCall.cancel();
        final Call<BaseResponse<JsonObject>> call = sessionCall = service.requestSession(number);
        sessionCall.enqueue(new WeakResponseCallback<BaseResponse<JsonObject>>(sessionResult) {
            @Override
            void onFinished() { if (sessionCall == call) sessionCall = null; }
        });
    }

    /**
     * Holds the target LiveData weakly, so a pending callback does not by itself keep the LiveData
     * alive; if it has been collected, the result is dropped. Subclasses supply onFinished to
     * clear their Call field.
     */
    private abstract static class WeakResponseCallback<T> implements Callback<T> {
        private final WeakReference<MutableLiveData<Response<T>>> resultRef;

        WeakResponseCallback(MutableLiveData<Response<T>> result) {
            resultRef = new WeakReference<>(result);
        }

        /**
         * Retrofit reports HTTP error statuses through onResponse, so observers get the Response
         * for those and must check it themselves.
         */
        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            if (!call.isCanceled()) {
                postResult(response);
            }
            // onFinished runs even for cancelled calls so the field is released; skipping it would
            // leave a single-flight method blocked for good.
            onFinished();
        }

        @Override
        public void onFailure(Call<T> call, Throwable error) {
            // Transport failures publish null, which observers use as the signal for an error with
            // no response.
            if (!call.isCanceled()) {
                postResult(null);
            }
            onFinished();
        }

        /**
         * setValue must run on the main thread, which is where Retrofit on Android delivers
         * callbacks by default.
         */
        private void postResult(Response<T> response) {
            MutableLiveData<Response<T>> result = resultRef.get();
            if (result != null) {
                result.setValue(response);
            }
        }

        abstract void onFinished();
    }
}
