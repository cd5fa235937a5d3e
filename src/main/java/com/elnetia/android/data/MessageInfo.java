/*
 * Holds one message's text fields, display time, URL list and sender details, and turns the stored
 * avatar path into a full media URL.
 */
package com.elnetia.android.data;

import android.text.TextUtils;

import java.util.List;

public class MessageInfo {

    public String ctt;

    public String inter;

    public long displayTime;

    public List<String> url;

    public String avatar;

    public String name;

    public String reply;

    public String getAvatarUrl() {
        // A null or empty avatar gives null rather than the bare base URL.
        if (TextUtils.isEmpty(avatar)) {
            return null;
        }
        return "https://s.media.example/" + avatar;
    }
}
