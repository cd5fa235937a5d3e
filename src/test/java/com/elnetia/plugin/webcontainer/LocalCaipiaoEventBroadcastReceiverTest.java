/*
 * Builds a LocalCaipiaoEventBroadcastReceiver for a Robolectric activity and sends local
 * broadcasts through the application's LocalBroadcastManager. The activity must start finishing
 * only after register and only on the verify_end_broadcast action. sendBroadcastSync delivers on
 * the calling thread, so each assertion follows its broadcast with no looper idle.
 */
package com.elnetia.plugin.webcontainer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elnetia.plugin.webcontainer.caipiao.jsplugin.LocalCaipiaoEventBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The web page's host closes when the verification it opened reports its end, and only while registered. */
@RunWith(RobolectricTestRunner.class)
public class LocalCaipiaoEventBroadcastReceiverTest {

    @Test
    public void verifyEndClosesTheRegisteredHost() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        try {
            Activity host = controller.get();
            LocalCaipiaoEventBroadcastReceiver receiver = new LocalCaipiaoEventBroadcastReceiver(host);
            // The receiver's registration is looked up on the instance for the application
            // context, so the broadcasts are sent through that same manager.
            LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(host.getApplicationContext());

            // Before register, nothing is listening, so the host keeps running.
            lbm.sendBroadcastSync(new Intent("verify_end_broadcast"));
            assertFalse(host.isFinishing());

            receiver.register();
            // An unrelated action reaches the registered receiver but does not finish the host.
            lbm.sendBroadcastSync(new Intent("other_broadcast"));
            assertFalse(host.isFinishing());
            lbm.sendBroadcastSync(new Intent("verify_end_broadcast"));
            assertTrue(host.isFinishing());
            // The receiver is unregistered before the controller destroys the host.
            receiver.unregister();
        } finally {
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
