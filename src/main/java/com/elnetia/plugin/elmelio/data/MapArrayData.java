/*
 * Holds a string-to-string key map alongside a Gson JSON array value.
 */
package com.elnetia.plugin.elmelio.data;

import com.google.gson.JsonArray;

import java.util.HashMap;

public class MapArrayData {
    public HashMap<String, String> keys;
    public JsonArray value;
}
