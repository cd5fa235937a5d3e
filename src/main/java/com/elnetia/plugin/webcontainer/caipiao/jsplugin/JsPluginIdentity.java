package com.elnetia.plugin.webcontainer.caipiao.jsplugin;

import com.elnetia.plugin.webcontainer.jsbridge.LDJSPlugin;

/**
 * The plugin of the page's AFJsApi Identity.Verify calls. No line of the app says what they do: the web
 * container logs them as unhandled.
 */
public class JsPluginIdentity extends LDJSPlugin {
}
