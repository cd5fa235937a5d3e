package com.elnetia.plugin.webcontainer.callback;

import android.webkit.WebViewClient;

/**
 * The web container's client: keeps the name of the JS callback the page left for a share result.
 */
public class LDWebViewClient extends WebViewClient {

    public String jsCallBack;
}
