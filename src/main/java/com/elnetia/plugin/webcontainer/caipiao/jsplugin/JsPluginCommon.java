/*
 * Dispatches the page's common actions by name. openurl and goto open the given URL through
 * Navigator, close and commonClose finish the hosting activity, and launchOtp puts a LaunchOTP
 * into the activity's WebViewViewModel. Any other name returns false.
 */
package com.elnetia.plugin.webcontainer.caipiao.jsplugin;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.elnetia.android.data.LaunchOTP;
import com.elnetia.plugin.webcontainer.jsbridge.LDJSPlugin;
import com.elnetia.plugin.webcontainer.viewmodel.WebViewViewModel;

import org.json.JSONObject;

import di.Navigator;

/**
 * The page's AFJsApi.common calls: open a URL or route, close the page, start the OTP check.
 */
public class JsPluginCommon extends LDJSPlugin {

    @Override
    public boolean execute(ComponentActivity activity, String action, JSONObject args) {
        // A switch on a String needs action to be non-null.
        switch (action) {
            case "openurl":
            case "goto":
                // optString gives an empty string when the page sent no url field.
                Navigator.getInstance().openUrl(activity, args.optString("url"));
                return true;
            case "close":
            case "commonClose":
                activity.finish();
                return true;
            case "launchOtp":
                // The activity-scoped ViewModelProvider gives the same WebViewViewModel the rest
                // of the activity uses.
                new ViewModelProvider(activity).get(WebViewViewModel.class).nameMissMatchOTP.setValue(new LaunchOTP());
                return true;
            default:
                return false;
        }
    }
}
