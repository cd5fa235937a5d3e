package com.elnetia.plugin.webcontainer.jsbridge;

/**
 * A JS-bridge plugin, registered with the plugin service by its type.
 */
public abstract class LDJSPlugin {
}
