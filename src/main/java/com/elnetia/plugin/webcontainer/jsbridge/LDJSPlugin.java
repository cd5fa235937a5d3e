package com.elnetia.plugin.webcontainer.jsbridge;

import androidx.activity.ComponentActivity;

import org.json.JSONObject;

/**
 * A JS-bridge plugin, registered with the plugin service by its type.
 */
public abstract class LDJSPlugin {

    /**
     * Runs the mapped action the page called, in the activity that shows the page; false when
     * the plugin has no action of that name.
     */
    public boolean execute(ComponentActivity activity, String action, JSONObject args) {
        return false;
    }
}
