/*
 * Handles only the kycCollect action: it puts a new RegistrationKYC.Result into the activity's
 * WebViewViewModel and returns true; any other action returns false.
 */
package com.elnetia.plugin.webcontainer.caipiao.jsplugin;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.elnetia.android.account.RegistrationKYC;
import com.elnetia.plugin.webcontainer.jsbridge.LDJSPlugin;
import com.elnetia.plugin.webcontainer.viewmodel.WebViewViewModel;

import org.json.JSONObject;

/**
 * The registration KYC page's AFJsApi.kyc_collect: the collected KYC is kept as the page's result.
 */
public class JsPlugRegistrationKYC extends LDJSPlugin {

    @Override
    public boolean execute(ComponentActivity activity, String action, JSONObject args) {
        if (!"kycCollect".equals(action)) return false;
        // ViewModelProvider scoped to the activity returns the same WebViewViewModel instance on
        // every call, so this value goes where the activity's other code reads it.
        new ViewModelProvider(activity).get(WebViewViewModel.class).registrationKYCResult.setValue(new RegistrationKYC.Result());
        return true;
    }
}
