/*
 * Contract for attaching a JavaScript bridge to a WebView for an activity, given the client and
 * chrome client already in use, and for detaching it again.
 */
package com.elnetia.plugin.webcontainer.service;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public interface WebViewWrapperService {

    void installJsBridge(Activity activity, WebView wv, WebViewClient originClient, WebChromeClient originChromeClient);

    void uninstallJsBridge(WebView wv);
}
