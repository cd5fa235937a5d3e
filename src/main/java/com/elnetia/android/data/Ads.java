package com.elnetia.android.data;

import android.text.TextUtils;

import java.util.Locale;

/** One ad of an ad spot: its image and the link it opens. */
public class Ads {

    private static final String[] IMAGE_TYPES = {".png", ".jpg", ".jpeg", ".gif", ".webp"};

    public String imgUrl;

    public String linkUrl;

    public boolean isHide;

    /** Whether the image is of a kind the app can show. */
    public boolean isImageUrlSupported() {
        if (TextUtils.isEmpty(imgUrl)) {
            return false;
        }
        String path = imgUrl.toLowerCase(Locale.ROOT);
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        for (String type : IMAGE_TYPES) {
            if (path.endsWith(type)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "Ads{imgUrl='" + imgUrl + "', linkUrl='" + linkUrl + "', isHide=" + isHide + '}';
    }
}
