/*
 * Screen for typing a gift code and sending it to the jackpot service for redemption. The redeem
 * button and the keyboard Done action both call submitRedeemCode. That method checks the input,
 * posts a JSON body and keeps the one request in flight in pendingCall. The callbacks clear
 * pendingCall and onDestroy cancels it. The business code in the reply picks the outcome: an
 * inline error on the input, a success toast with RESULT_OK, or a blocking dialog. Typing clears a
 * visible error and enables the button only when there is text and no request is loading.
 */
package com.elnetia.plugin.jackpot.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.renvato.app.android.R;
import com.elnetia.android.data.BaseResponse;
import com.elnetia.plugin.jackpot.data.Gift;
import com.elnetia.plugin.jackpot.widget.RedeemProgressButton;
import com.elnetia.plugin.elmelio.widget.ClearEditText;

import api.ApiServiceProvider;
import com.elnetia.android.activity.BaseActivity2;
import zj.JackpotService;
import e8.KeyboardUtils;
import di.ToastUtils;

import java.net.ConnectException;
import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeemActivity extends BaseActivity2 implements View.OnClickListener,
        TextWatcher, TextView.OnEditorActionListener {

    /**
     * Errors set on this field are shown through errorView, which onCreate links to it.
     */
    private ClearEditText codeInput;
    private RedeemProgressButton redeemButton;
    private TextView errorView;

    /**
     * Non-null only while a redeem request is in flight, so it stops duplicate submits and is what
     * onDestroy cancels.
     */
    private Call<BaseResponse<Gift>> pendingCall;
    private JackpotService redeemRepository = ApiServiceProvider.INSTANCE.jackpotService();

    /**
     * Hides the keyboard first, so even a rejected submit dismisses it. An empty code shows the
     * required error and stops before any network work. A call made while a request is pending
     * returns silently, so a quick double tap sends one request.
     */
    public void submitRedeemCode(String redeemCode) {
        setInputFocus(false);
        if (TextUtils.isEmpty(redeemCode)) {
            codeInput.setError(getString(R.string.gift__gift_code_is_required));
            errorView.setVisibility(View.VISIBLE);
            return;
        }
        if (pendingCall != null) {
            return;
        }
        // The loading state is turned on here and turned off in both onResponse and onFailure.
        redeemButton.setLoading(true);

        // The request body is a JSON string such as {"redeemCode":"ABC123"}.
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("redeemCode", redeemCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (redeemRepository == null) {
            return;
        }
        pendingCall = redeemRepository.redeemGiftCode(requestJson.toString());
        // enqueue runs the request asynchronously, and Retrofit on Android delivers these
        // callbacks on the main thread, so they can touch views directly.
        pendingCall.enqueue(new Callback<BaseResponse<Gift>>() {
            @Override
            public void onResponse(Call<BaseResponse<Gift>> call, Response<BaseResponse<Gift>> response) {
                if (isFinishing()) {
                    return;
                }
                // Clearing the field lets the next submit go through.
                pendingCall = null;
                redeemButton.setLoading(false);
                // HTTP errors and empty bodies fall through to the generic failure message in the
                // else branch.
                if (response != null && response.isSuccessful() && response.body() != null) {
                    BaseResponse<Gift> baseResponse = response.body();
                    // bizCode is the service's business result inside a reply that already
                    // succeeded at the HTTP level.
                    switch (baseResponse.bizCode) {
                        case BaseResponse.SUCCESS:
                            // A SUCCESS with null data changes nothing visible: no toast, no error
                            // and no result.
                            if (baseResponse.data != null) {
                                ToastUtils.showToast(R.string.gift__gift_code_was_applied_successfully, Toast.LENGTH_LONG);
                                codeInput.setError(null);
                                codeInput.setText("");
                                // setText("") fires onTextChanged, which calls setInputFocus(true)
                                // and disables the button, so this call is what leaves the
                                // keyboard hidden.
                                setInputFocus(false);
                                // Reports success to the caller while the screen stays open for
                                // another code.
                                setResult(Activity.RESULT_OK);
                            }
                            break;
                        // In each grouped case the server's own message wins, and the local string
                        // is used only when the message is empty.
                        case 19000:
                        case 19001:
                            if (!TextUtils.isEmpty(baseResponse.message)) {
                                codeInput.setError(baseResponse.message);
                            } else {
                                codeInput.setError(getString(R.string.gift__invalid_gift_gift_code_cannot_be_found));
                            }
                            break;
                        case 73101:
                        case 11000:
                            if (!TextUtils.isEmpty(baseResponse.message)) {
                                codeInput.setError(baseResponse.message);
                            } else {
                                codeInput.setError(getString(R.string.page_payment__code_redeemed_failed_please_try_again));
                            }
                            break;
                        case 73100:
                            if (!TextUtils.isEmpty(baseResponse.message)) {
                                codeInput.setError(baseResponse.message);
                            } else {
                                codeInput.setError(getString(R.string.gift__this_code_has_already_been_redeemed));
                            }
                            break;
                        // setCancelable(false) means only the OK button closes this dialog, and
                        // that button also resets the input.
                        case 73300:
                            new AlertDialog.Builder(RedeemActivity.this)
                                    .setMessage(getString(R.string.gift__you_have_attempted_too_many_times_please_try_later))
                                    .setCancelable(false)
                                    .setPositiveButton(R.string.common_functions__ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            codeInput.setError(null);
                                            codeInput.setText("");
                                            setInputFocus(false);
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                            break;
                        // Unlisted codes always show the generic failure and ignore any server
                        // message.
                        default:
                            codeInput.setError(getString(R.string.page_payment__code_redeemed_failed_please_try_again));
                            break;
                    }
                } else {
                    codeInput.setError(getString(R.string.page_payment__code_redeemed_failed_please_try_again));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Gift>> call, Throwable e) {
                if (isFinishing()) {
                    return;
                }
                pendingCall = null;
                redeemButton.setLoading(false);
                // Failing to connect or to resolve the host gives a short toast; any other error
                // shows the generic inline failure.
                if (e instanceof ConnectException || e instanceof UnknownHostException) {
                    ToastUtils.showToast(R.string.page_transaction__session_timeout, Toast.LENGTH_SHORT);
                } else {
                    codeInput.setError(getString(R.string.page_payment__code_redeemed_failed_please_try_again));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the input brings back the cursor and keyboard that submitRedeemCode hides.
        if (id == R.id.input) {
            setInputFocus(true);
        } else if (id == R.id.back) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jap_redeem_code);

        findViewById(R.id.back).setOnClickListener(this);

        codeInput = findViewById(R.id.input);
        errorView = findViewById(R.id.error);
        codeInput.setErrorView(errorView);
        // This activity handles text changes, the Done action and taps on the input.
        codeInput.addTextChangedListener(this);
        codeInput.setOnEditorActionListener(this);
        codeInput.setOnClickListener(this);

        redeemButton = findViewById(R.id.redeem);
        redeemButton.setRedeemBackgroundResource(R.drawable.jap_redeem_bg_gray);
        redeemButton.setRedeemPressedBackgroundResource(R.drawable.jap_redeem_green_btn_bg);
        redeemButton.setText(R.string.gift__redeem);
        // Starts disabled; onTextChanged enables it once the field has text.
        redeemButton.setEnabled(false);
        redeemButton.setProgressBarColor(Color.WHITE);
        redeemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRedeemCode(codeInput.getText().toString());
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only Done submits, and returning true consumes it; other actions return false and get
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitRedeemCode(v.getText().toString());
            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyboardUtils.hideKeyboard(codeInput);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a request from finishing against a destroyed screen, and clearing the
        // field keeps the pending state consistent.
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The error and the clear-icon visibility are updated only while an error is showing.
        if (errorView.isShown()) {
            codeInput.setClearIconVisible(s.length() > 0);
            codeInput.setError(null);
        }
        // While a request is loading the enabled state is left alone; otherwise it follows whether
        // the text is empty.
        if (!redeemButton.isLoading()) {
            redeemButton.setEnabled(!TextUtils.isEmpty(s));
        }
        // Any text change, including a programmatic clear, refocuses the input and shows the
        // keyboard.
        setInputFocus(true);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * true requests focus and shows the cursor and keyboard; false hides the cursor and keyboard
     * but does not clear focus.
     */
    private void setInputFocus(boolean hasFocus) {
        if (hasFocus) {
            codeInput.requestFocus();
            codeInput.setCursorVisible(true);
            KeyboardUtils.showKeyboard(codeInput);
        } else {
            codeInput.setCursorVisible(false);
            KeyboardUtils.hideKeyboard(codeInput);
        }
    }
}
