/*
 * Drives a CaipiaoEventBroadcastReceiver attached to a WebView in a Robolectric activity.
 * Broadcasts are sent through the activity, and the main looper is idled after each send so that
 * any delivery runs. The WebView's last loaded URL then shows whether the receiver reacted. The
 * steps go in order: a cancelled login before register, a login and a cancel while registered, and
 * a cancel after unregister. Only the registered cancel may load the JS callback.
 */
package com.elnetia.plugin.webcontainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.elnetia.plugin.webcontainer.callback.LDWebViewClient;
import com.elnetia.plugin.webcontainer.caipiao.jsplugin.CaipiaoEventBroadcastReceiver;
import com.elnetia.plugin.webcontainer.caipiao.jsplugin.IntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A cancelled login reaches the page's JS account API, only while the receiver is registered. */
@RunWith(RobolectricTestRunner.class)
public class CaipiaoEventBroadcastReceiverTest {

    /**
     * The receiver reacts by loading this javascript: URL into the WebView, so the shadow's last
     * loaded URL shows the call.
     */
    private static final String CANCEL_JS = "javascript:AFJsApi.account.onCookieFinished({'result':'cancel'})";

    @Test
    public void cancelledLoginTellsThePageOnlyWhileRegistered() {
        // setup() runs create, start and resume, so the host can send broadcasts and the receiver
        // can register with it.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        try {
            Activity host = controller.get();
            WebView webView = new WebView(host);
            CaipiaoEventBroadcastReceiver receiver =
                    new CaipiaoEventBroadcastReceiver(host, webView, new LDWebViewClient());

            host.sendBroadcast(new Intent(IntentUtils.INTENT_ACTION_LOGGED_CANCELED));
            // sendBroadcast delivery is queued on the main looper and runs only when the looper is
            // idled.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(webView).getLastLoadedUrl());

            receiver.register();
            host.sendBroadcast(new Intent(IntentUtils.INTENT_ACTION_LOGGED_IN));
            shadowOf(Looper.getMainLooper()).idle();
            // A login broadcast loads nothing; only the cancel action reaches the page.
            assertNull(shadowOf(webView).getLastLoadedUrl());
            host.sendBroadcast(new Intent(IntentUtils.INTENT_ACTION_LOGGED_CANCELED));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(CANCEL_JS, shadowOf(webView).getLastLoadedUrl());

            receiver.unregister();
            // about:blank is loaded as a marker, so any later load by the receiver would replace
            // it.
            webView.loadUrl("about:blank");
            host.sendBroadcast(new Intent(IntentUtils.INTENT_ACTION_LOGGED_CANCELED));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
            // a second unregister is caught by the receiver itself
            receiver.unregister();
        } finally {
            // Tears the activity down even after a failed assertion, then runs any callbacks that
            // teardown queued.
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
