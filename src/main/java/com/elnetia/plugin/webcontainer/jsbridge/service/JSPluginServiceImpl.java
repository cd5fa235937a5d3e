package com.elnetia.plugin.webcontainer.jsbridge.service;

import com.elnetia.plugin.webcontainer.jsbridge.LDJSPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The plugin service: each mapping becomes a script that defines the page's JS name (e.g.
 * AFJsApi.account.login) as a call through the bridge object to the plugin's action.
 */
public class JSPluginServiceImpl implements JSPluginService {

    /** The name under which the web container adds the bridge object to the page. */
    public static final String BRIDGE = "AFJsBridge";

    private final List<String> mappings = new ArrayList<>();

    private final HashMap<String, LDJSPlugin> plugins = new HashMap<>();

    @Override
    public void addJsMapping(String jsMapping) {
        mappings.add(jsMapping);
    }

    @Override
    public void addJsMapping(String jsMapping, String name, String displayName, boolean isDarkTheme,
                             boolean needAuthLimit) {
        int last = displayName.lastIndexOf('.');
        String parents = last < 0 ? "" : "'" + displayName.substring(0, last).replace(".", "','") + "'";
        addJsMapping("(function(){var o=window;[" + parents + "].forEach(function(n){o=o[n]=o[n]||{};});"
                + "o['" + displayName.substring(last + 1) + "']=function(a){return " + BRIDGE + ".call('"
                + jsMapping + "','" + name + "',JSON.stringify(a===undefined?{}:a));};})();");
    }

    @Override
    public void addJSPlugin(String type, LDJSPlugin ldjsPlugin) {
        plugins.put(type, ldjsPlugin);
    }

    @Override
    public List<String> getMappBuildStrings() {
        return mappings;
    }

    @Override
    public HashMap<String, LDJSPlugin> getJSPlugins() {
        return plugins;
    }
}
