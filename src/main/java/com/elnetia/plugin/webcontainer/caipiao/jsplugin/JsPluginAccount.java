package com.elnetia.plugin.webcontainer.caipiao.jsplugin;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.elnetia.android.auth.AccountHelper;
import com.elnetia.plugin.webcontainer.jsbridge.LDJSPlugin;

import org.json.JSONObject;

/**
 * The page's AFJsApi.account.login: the signed-in player, or the sign-in screen first; the login
 * is then announced to the web container (IntentUtils.INTENT_ACTION_LOGGED_IN).
 */
public class JsPluginAccount extends LDJSPlugin {

    @Override
    public boolean execute(ComponentActivity activity, String action, JSONObject args) {
        if (!"login".equals(action)) return false;
        AccountHelper.getInstance().demandAccount(activity, (account, accessDenied) ->
        {
            if (account != null && !accessDenied) {
                activity.sendBroadcast(new Intent(IntentUtils.INTENT_ACTION_LOGGED_IN));
            }
        });
        return true;
    }
}
