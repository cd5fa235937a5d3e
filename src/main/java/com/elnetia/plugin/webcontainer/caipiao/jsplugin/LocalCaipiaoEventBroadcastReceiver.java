/*
 * Closes an activity when a local "verify_end_broadcast" arrives. The activity is captured at
 * construction. register() subscribes the receiver through the app-wide LocalBroadcastManager, so
 * it must be called before the broadcast is sent. unregister() removes it when the activity goes
 * away.
 */
package com.elnetia.plugin.webcontainer.caipiao.jsplugin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.lang.ref.WeakReference;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class LocalCaipiaoEventBroadcastReceiver extends BroadcastReceiver {

    LocalBroadcastManager lbm;

    /**
     * Held weakly so the registered receiver does not keep the activity alive; once it has been
     * collected, finish() is skipped.
     */
    WeakReference<Activity> tempActivity;

    public LocalCaipiaoEventBroadcastReceiver(Activity  act) {
        // The application context yields the process-wide manager instance that senders of the
        // broadcast also use.
        lbm = LocalBroadcastManager.getInstance(act.getApplicationContext());
        tempActivity = new WeakReference<>(act);
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Close the hosting activity once verification has finished
        if("verify_end_broadcast".equals(action)){
            if(tempActivity != null && tempActivity.get() != null){
                tempActivity.get().finish();
            }
        }
    }

    public void register(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("verify_end_broadcast");
        lbm.registerReceiver(this,filter);
    }

    public void unregister(){
        lbm.unregisterReceiver(this);
    }
}
