/*
 * Hosts one web page in a full-screen WebView, under a bar holding a close button and a title
 * taken from the intent. The activity exposes itself to the page's JavaScript under
 * JSPluginServiceImpl.BRIDGE. The shared BundleContextFactory supplies the plugin service, whose
 * mapping scripts are run after each page load, and an optional listener. That listener hears of
 * creation, page start, page finish and destruction. Page calls reach call, which moves to the
 * main thread and passes them to the plugin registered for their type. Both broadcast receivers
 * are registered in onCreate and unregistered in onDestroy before the WebView is destroyed.
 */
package com.elnetia.plugin.webcontainer.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.elnetia.plugin.webcontainer.BundleContextFactory;
import com.elnetia.plugin.webcontainer.caipiao.jsplugin.CaipiaoEventBroadcastReceiver;
import com.elnetia.plugin.webcontainer.caipiao.jsplugin.LocalCaipiaoEventBroadcastReceiver;
import com.elnetia.plugin.webcontainer.callback.LDWebViewClient;
import com.elnetia.plugin.webcontainer.jsbridge.LDJSPlugin;
import com.elnetia.plugin.webcontainer.jsbridge.service.JSPluginService;
import com.elnetia.plugin.webcontainer.jsbridge.service.JSPluginServiceImpl;
import com.elnetia.plugin.webcontainer.service.WebViewEventListener;
import com.elnetia.plugin.webcontainer.service.WebViewService;
import com.elnetia.plugin.webcontainer.viewmodel.WebViewViewModel;
import com.renvato.app.android.R;

import org.json.JSONException;
import org.json.JSONObject;

import ky.Logger;

/**
 * The web container: shows a site page (by its URL extra or the web link it was opened with) under
 * a title bar with a close button; the page's AFJsApi calls reach the plugins that
 * BundleContextFactory registered, and login and share results reach the page through
 * CaipiaoEventBroadcastReceiver.
 */
public class WebViewActivity extends AppCompatActivity {

    /**
     * Log tag for calls that no plugin handled and for arguments that are not valid JSON.
     */
    private static final String TAG = "FT_WEB";

    WebView webView;

    WebViewViewModel viewModel;

    private CaipiaoEventBroadcastReceiver receiver;

    private LocalCaipiaoEventBroadcastReceiver localReceiver;

    /**
     * The URL goes in the DATA_URL extra, which onCreate prefers over the intent's data URI.
     */
    public static Intent genLaunchIntent(Context context, String url) {
        return new Intent(context, WebViewActivity.class).putExtra(WebViewService.DATA_URL, url);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BundleContextFactory factory = BundleContextFactory.getInstance();
        // The factory is set up only while it has no plugin service, so later activities reuse
        // that first setup. The application context is used because it outlives this activity.
        if (factory.getJSPluginServiceImpl() == null) {
            factory.setBundleContext(getApplicationContext());
        }
        viewModel = new ViewModelProvider(this).get(WebViewViewModel.class);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        Button close = new Button(this);
        close.setText(R.string.web_container__close);
        close.setOnClickListener(v -> finish());
        TextView title = new TextView(this);
        // A missing title extra leaves the title empty.
        title.setText(getIntent().getStringExtra(WebViewService.DATA_TITLE));
        bar.addView(close);
        bar.addView(title);
        webView = new WebView(this);
        root.addView(bar);
        // Height 0 with weight 1 gives the WebView all the height left under the bar.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        WebViewEventListener listener = factory.getWebViewEventListener();
        // JavaScript must be on for both the bridge calls and the injected mapping scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes this activity's call method, under the BRIDGE name, to every page loaded in this
        // WebView.
        webView.addJavascriptInterface(this, JSPluginServiceImpl.BRIDGE);
        LDWebViewClient client = new LDWebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The listener was read once in onCreate, so these callbacks keep using that one;
                // onDestroy reads the factory again.
                if (listener != null) listener.onPageStarted(title, close, view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // defines the page's AFJsApi names once the page stands
                view.loadUrl("javascript:" + TextUtils.join("", factory.getJSPluginServiceImpl().getMappBuildStrings()));
                if (listener != null) listener.onPageFinished(title, close, view, url);
            }
        };
        webView.setWebViewClient(client);
        // Created after the client exists, because the receiver is handed both the WebView and the
        // client.
        receiver = new CaipiaoEventBroadcastReceiver(this, webView, client);
        receiver.register();
        localReceiver = new LocalCaipiaoEventBroadcastReceiver(this);
        localReceiver.register();
        if (listener != null) listener.onActivityCreate(title, close, webView);

        String url = getIntent().getStringExtra(WebViewService.DATA_URL);
        // Loads the URL extra when it is present, otherwise the data string the activity was
        // opened with.
        webView.loadUrl(url != null ? url : getIntent().getDataString());
    }

    /** The page's AFJsApi call (made by the scripts of the plugin service's mappings). */
    @JavascriptInterface
    public void call(String type, String action, String args) {
        // JavaScript interface methods are called on a WebView background thread, so the work is
        // posted to the main thread, where WebView calls belong.
        runOnUiThread(() -> {
            JSPluginService service = BundleContextFactory.getInstance().getJSPluginServiceImpl();
            LDJSPlugin plugin = service.getJSPlugins().get(type);
            try {
                // Logs the call when no plugin has the type or the plugin's execute returns false.
                // When args is not valid JSON, the JSONException is logged instead; either way the
                // page gets nothing back.
                if (plugin == null || !plugin.execute(this, action, new JSONObject(args))) {
                    Logger.tag(TAG).warn("unhandled AFJsApi call %s.%s", type, action);
                }
            } catch (JSONException e) {
                Logger.tag(TAG).warn(e);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the WebView is destroyed, so no broadcast reaches a WebView that is
        // already gone.
        receiver.unregister();
        localReceiver.unregister();
        WebViewEventListener listener = BundleContextFactory.getInstance().getWebViewEventListener();
        // The listener is read again here, so one set after onCreate is also told.
        if (listener != null) listener.onActivityDestroy();
        webView.destroy();
        super.onDestroy();
    }
}
