package com.elnetia.android.widget;

import com.velravio.commons.tw_commons.service.CommonService;

/** The base of the lists of online assets (animations, images) that a screen warms the image cache with before use. */
public class OnlineRes {
    /** Fetches the image at the address into the image service's cache; an empty address fetches nothing. */
    protected static void prefetchImage(String imageUrl) {
        CommonService.getImageService().fetchImage(imageUrl, null);
    }
}
