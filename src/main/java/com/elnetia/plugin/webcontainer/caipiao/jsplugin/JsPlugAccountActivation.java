package com.elnetia.plugin.webcontainer.caipiao.jsplugin;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.elnetia.android.account.AccountActivation;
import com.elnetia.plugin.webcontainer.jsbridge.LDJSPlugin;
import com.elnetia.plugin.webcontainer.viewmodel.WebViewViewModel;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * The deactivate / reactivate pages' AFJsApi.account calls: the page's choice (its fields by the
 * names of AccountActivation.Data) is kept as the page's result, with the flow it belongs to.
 */
public class JsPlugAccountActivation extends LDJSPlugin {

    @Override
    public boolean execute(ComponentActivity activity, String action, JSONObject args) {
        if (!"deactivateSelect".equals(action) && !"reactivateSelect".equals(action) && !"reactivateResult".equals(action)) {
            return false;
        }
        AccountActivation.Data data = new Gson().fromJson(args.toString(), AccountActivation.Data.class);
        data.setStatus(action.startsWith("deactivate") ? "deactivate" : "reactivate");
        new ViewModelProvider(activity).get(WebViewViewModel.class).accountActivationResult.setValue(data);
        return true;
    }
}
