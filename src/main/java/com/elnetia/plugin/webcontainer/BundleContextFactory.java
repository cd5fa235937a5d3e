/*
 * Eagerly created singleton that wires the web container's JavaScript bridge. setBundleContext
 * takes the JSPluginService from Navigator, sets an IntentUtils action prefix and registers nine
 * plugins with nineteen native-to-JS method mappings. The class also holds a WebViewEventListener
 * that is set from outside. Both getters return null until their setter has run, so
 * setBundleContext must be called before getJSPluginServiceImpl is used.
 */
package com.elnetia.plugin.webcontainer;

import android.content.Context;

import com.elnetia.plugin.webcontainer.caipiao.jsplugin.IntentUtils;
import com.elnetia.plugin.webcontainer.caipiao.jsplugin.JSPluginShare;
import com.elnetia.plugin.webcontainer.caipiao.jsplugin.JSPluginWebViewTitleControl;
import com.elnetia.plugin.webcontainer.caipiao.jsplugin.JsPlugAccountActivation;
import com.elnetia.plugin.webcontainer.caipiao.jsplugin.JsPlugMatchTracker;
import com.elnetia.plugin.webcontainer.caipiao.jsplugin.JsPlugRegistrationKYC;
import com.elnetia.plugin.webcontainer.caipiao.jsplugin.JsPlugStreaming;
import com.elnetia.plugin.webcontainer.caipiao.jsplugin.JsPluginAccount;
import com.elnetia.plugin.webcontainer.caipiao.jsplugin.JsPluginCommon;
import com.elnetia.plugin.webcontainer.caipiao.jsplugin.JsPluginIdentity;
import com.elnetia.plugin.webcontainer.jsbridge.service.JSPluginService;
import com.elnetia.plugin.webcontainer.service.WebViewEventListener;

import di.Navigator;

public class BundleContextFactory {

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static BundleContextFactory instance = new BundleContextFactory();

    private JSPluginService jSPluginServiceImpl;

    private WebViewEventListener webViewEventListener;

    private BundleContextFactory() {
    }

    public static BundleContextFactory getInstance() {
        return instance;
    }

    public JSPluginService getJSPluginServiceImpl() {
        return jSPluginServiceImpl;
    }

    public WebViewEventListener getWebViewEventListener() {
        return webViewEventListener;
    }

    /**
     * Each call fetches the service again and repeats every registration below.
     */
    public void setBundleContext(Context context) {
        jSPluginServiceImpl = Navigator.getJSPluginService();
        // The prefix is the package name plus an underscore, for example "com.example.app_".
        IntentUtils.initAction(context.getPackageName() + "_");

        // Each plugin is added under a name before the addJsMapping calls that pass that name.
        // Each mapping gives the plugin name, the native method name, the JS name and two flags.
        jSPluginServiceImpl.addJSPlugin("account", new JsPluginAccount());
        jSPluginServiceImpl.addJsMapping("account", "login",
                "AFJsApi.account.login", true, true);
        // Unlike login, this mapping passes false as its last flag, as do launchOtp and Verify
        // below.
        jSPluginServiceImpl.addJsMapping("account", "onCookieFinished",
                "AFJsApi.account.onCookieFinished", true, false);

        jSPluginServiceImpl.addJSPlugin("common", new JsPluginCommon());
        jSPluginServiceImpl.addJsMapping("common", "openurl", "AFJsApi.common.openurl", true, true);
        // Native and JS names can differ: onPostNotification is exposed as
        // AFJsApi.common.postNotification, and close and goto below sit directly under AFJsApi
        // rather than AFJsApi.common.
        jSPluginServiceImpl.addJsMapping("common", "onPostNotification",
                "AFJsApi.common.postNotification", true, true);
        jSPluginServiceImpl.addJsMapping("common", "close", "AFJsApi.close", true, true);
        jSPluginServiceImpl.addJsMapping("common", "goto", "AFJsApi.goto", true, true);
        jSPluginServiceImpl.addJsMapping("common", "commonClose", "AFJsApi.common.close", true,
                true);
        jSPluginServiceImpl.addJsMapping("common", "launchOtp", "AFJsApi.common.launchOtp", true,
                false);

        // The plugin name is capitalised here, and its mapping uses the same spelling.
        jSPluginServiceImpl.addJSPlugin("Identity", new JsPluginIdentity());
        jSPluginServiceImpl.addJsMapping("Identity", "Verify", "AFJsApi.Identity.Verify", true,
                false);

        jSPluginServiceImpl.addJSPlugin("ui", new JSPluginWebViewTitleControl());
        jSPluginServiceImpl.addJsMapping("ui", "setOptionMenu", "AFJsApi.ui.setOptionMenu", true,
                true);
        jSPluginServiceImpl.addJsMapping("ui", "setToolbarMenu", "AFJsApi.ui.setToolbarMenu", true,
                true);
        // This is the only mapping registered with both flags false.
        jSPluginServiceImpl.addJsMapping("ui", "setLeftCloseBarItemWithJS",
                "AFJsApi.ui.setLeftCloseBarItemWithJS", false, false);

        jSPluginServiceImpl.addJSPlugin("share", new JSPluginShare());
        jSPluginServiceImpl.addJsMapping("share", "share", "AFJsApi.share.share", true, true);

        jSPluginServiceImpl.addJSPlugin("streaming", new JsPlugStreaming());
        jSPluginServiceImpl.addJsMapping("streaming", "streaming", "AFJsApi.streaming", true, true);

        jSPluginServiceImpl.addJSPlugin("match_tracker", new JsPlugMatchTracker());
        jSPluginServiceImpl.addJsMapping("match_tracker", "send_tracker_height", "AFJsApi.send_tracker_height", true, true);

        jSPluginServiceImpl.addJSPlugin("kyc", new JsPlugRegistrationKYC());
        jSPluginServiceImpl.addJsMapping("kyc", "kycCollect", "AFJsApi.kyc_collect", true, true);

        jSPluginServiceImpl.addJSPlugin("accountActivation", new JsPlugAccountActivation());
        // These three use the AFJsApi.account prefix, the same one as the account plugin's
        // mappings, but they are routed to the accountActivation plugin.
        jSPluginServiceImpl.addJsMapping("accountActivation", "deactivateSelect", "AFJsApi.account.deactivate_select", true, true);
        jSPluginServiceImpl.addJsMapping("accountActivation", "reactivateSelect", "AFJsApi.account.reactivate_select", true, true);
        jSPluginServiceImpl.addJsMapping("accountActivation", "reactivateResult", "AFJsApi.account.reactivate_result", true, true);

    }

    /**
     * Stored as given, so passing null clears it.
     */
    public void setWebViewEventListener(WebViewEventListener webViewEventListener) {
        this.webViewEventListener = webViewEventListener;
    }
}
