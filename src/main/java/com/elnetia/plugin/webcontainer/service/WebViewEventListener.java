/*
 * Callback contract that gets the title view, close button and WebView when the host activity is
 * created and as each page starts or finishes loading, then a destroy notice.
 */
package com.elnetia.plugin.webcontainer.service;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

public interface WebViewEventListener {

    void onActivityCreate(TextView mTv_title, Button mBt_close, WebView mWebView);

    void onPageStarted(TextView mTv_title, Button mBt_close, WebView mWebView, String url);

    void onPageFinished(TextView mTv_title, Button mBt_close, WebView mWebView, String url);

    void onActivityDestroy();
}
