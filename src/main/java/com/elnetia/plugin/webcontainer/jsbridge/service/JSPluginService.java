/*
 * Declares how JavaScript mapping strings and LDJSPlugin instances are registered, the latter
 * under a type string, and how they are read back as a list of strings and a String-to-plugin map.
 */
package com.elnetia.plugin.webcontainer.jsbridge.service;

import com.elnetia.plugin.webcontainer.jsbridge.LDJSPlugin;

import java.util.HashMap;
import java.util.List;

public interface JSPluginService {

    void addJsMapping(String jsMapping);

    void addJsMapping(String jsMapping,
                      String name,
                      String displayName,
                      boolean isDarkTheme,
                      boolean needAuthLimit);

    void addJSPlugin(String type, LDJSPlugin ldjsPlugin);

    List<String> getMappBuildStrings();

    HashMap<String, LDJSPlugin> getJSPlugins();

}
