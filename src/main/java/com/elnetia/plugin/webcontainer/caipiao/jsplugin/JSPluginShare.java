package com.elnetia.plugin.webcontainer.caipiao.jsplugin;

import androidx.activity.ComponentActivity;

import com.elnetia.plugin.webcontainer.jsbridge.LDJSPlugin;

import org.json.JSONObject;

import di.Navigator;

/**
 * The page's AFJsApi.share.share: offers the page's URL and text to the apps that share text.
 */
public class JSPluginShare extends LDJSPlugin {

    @Override
    public boolean execute(ComponentActivity activity, String action, JSONObject args) {
        if (!"share".equals(action)) return false;
        Navigator.share(activity, args.optString("url"), args.optString("content"));
        return true;
    }
}
