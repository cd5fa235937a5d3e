package com.elnetia.plugin.webcontainer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elnetia.plugin.webcontainer.caipiao.jsplugin.LocalCaipiaoEventBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The web page's host closes when the verification it opened reports its end, and only while registered. */
@RunWith(RobolectricTestRunner.class)
public class LocalCaipiaoEventBroadcastReceiverTest {

    @Test
    public void verifyEndClosesTheRegisteredHost() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LocalCaipiaoEventBroadcastReceiver receiver = new LocalCaipiaoEventBroadcastReceiver(host);
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(host.getApplicationContext());

        lbm.sendBroadcastSync(new Intent("verify_end_broadcast"));
        assertFalse(host.isFinishing());

        receiver.register();
        lbm.sendBroadcastSync(new Intent("other_broadcast"));
        assertFalse(host.isFinishing());
        lbm.sendBroadcastSync(new Intent("verify_end_broadcast"));
        assertTrue(host.isFinishing());
        receiver.unregister();
    }
}
