/*
 * Listens for login, login-cancel and two share-result broadcasts for a web page. A cancelled
 * login becomes a JavaScript call in the given WebView, and share results are routed toward the
 * client's jsCallBack. register and unregister must be paired on the Context passed to the
 * constructor. onReceive uses the stored WebView and client, not the Context it is handed.
 */
package com.elnetia.plugin.webcontainer.caipiao.jsplugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.webkit.WebView;

import model.AccountInfo;
import com.elnetia.plugin.webcontainer.callback.LDWebViewClient;

public class CaipiaoEventBroadcastReceiver extends BroadcastReceiver {

    AccountInfo accountInfo =null;
    Context context;
    WebView webView;
    LDWebViewClient client;

    public CaipiaoEventBroadcastReceiver(Context context, WebView webView, LDWebViewClient client) {
        this.context = context;
        this.webView = webView;

        this.client = client;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null)
            return;

        if (IntentUtils.INTENT_ACTION_LOGGED_IN.equals(intent.getAction())) {
            // Login needs no handling here
        } else if (IntentUtils.INTENT_ACTION_LOGGED_CANCELED.equals(intent.getAction())) {
            if (webView!=null)
                webView.loadUrl("javascript:AFJsApi.account.onCookieFinished({'result':'cancel'})");

        } else if (IntentUtils.INTENT_ACTION_WEIXIN_SHARE_RESULT.equals(intent.getAction())) {
            // A share result is forwarded only when the client has a non-empty jsCallBack,
            // carrying the intent's errStr extra, which may be null.
            if (client!=null && !TextUtils.isEmpty(client.jsCallBack)){
                dojsCallBack(intent.getStringExtra("errStr"));
            }
        } else if (IntentUtils.INTENT_ACTION_YIXIN_SHARE_RESULT.equals(intent.getAction())) {
            if (client!=null && !TextUtils.isEmpty(client.jsCallBack)){
                dojsCallBack(intent.getStringExtra("errStr"));
            }
        }
    }

    /**
     * 分享的回调
     */
    private void dojsCallBack(String errStr) {
    }

    /**
     * 广播注册
     */
    public void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(IntentUtils.INTENT_ACTION_LOGGED_IN);
        filter.addAction(IntentUtils.INTENT_ACTION_WEIXIN_SHARE_RESULT);
        filter.addAction(IntentUtils.INTENT_ACTION_YIXIN_SHARE_RESULT);
        filter.addAction(IntentUtils.INTENT_ACTION_LOGGED_CANCELED);
        context.registerReceiver(this, filter);
    }

    /**
     * 注销广播
     */
    public void unregister() {
        // Any exception from unregistering, such as one for a receiver that was never registered,
        // is printed and swallowed so teardown can continue.
        try {
            context.unregisterReceiver(CaipiaoEventBroadcastReceiver.this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
