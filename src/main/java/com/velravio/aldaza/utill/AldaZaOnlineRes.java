/*
 * Requests a fixed list of images from CommonService's image service ahead of use, each through
 * prefetchImage. All requests report to one shared static callback. That callback ignores success
 * and hands errors to the base ImageServiceCallback. Nothing is returned to the caller.
 */
package com.velravio.aldaza.utill;

import android.graphics.Bitmap;

import com.velravio.commons.VelraVioManager;
import com.velravio.commons.tw_commons.service.CommonService;
import com.velravio.commons.tw_commons.service.ImageServiceCallback;

public class AldaZaOnlineRes {
    public static void prefetch() {
        prefetchImage("https://s.cdn-one.example/ke/main/res/3425bae48567d7a9b678822ab4e0d3c4.png");
        prefetchImage("https://s.cdn-two.example/common/main/res/f242ba57ef299033b23c7384138b6ba3.png");
        prefetchImage("https://s.cdn-one.example/ke/main/res/8ee7307fb6fbeb8d9722cd4927b0357c.png");
        prefetchImage("https://s.cdn-two.example/common/main/res/4034f0a143886fb0925b3731dbcd919b.png");
        prefetchImage("https://s.cdn-two.example/common/main/res/abc553558c384816ae0daed15eb00349.png");

        // The manager and its country are null-checked before equalsIgnoreCase so no branch
        // dereferences null. As written, every branch requests the same image URL.
        if(VelraVioManager.getInstance() != null){
            if(VelraVioManager.getInstance().getCountry() != null){
                if(VelraVioManager.getInstance().getCountry().equalsIgnoreCase("GH")){
                    prefetchImage("https://s.cdn-two.example/common/main/res/a24673048b8a336e17b65dc096c4a2e5.png");
                } else {
                    prefetchImage("https://s.cdn-two.example/common/main/res/a24673048b8a336e17b65dc096c4a2e5.png");
                }
            } else {
                prefetchImage("https://s.cdn-two.example/common/main/res/a24673048b8a336e17b65dc096c4a2e5.png");
            }
        } else {
            prefetchImage("https://s.cdn-two.example/common/main/res/a24673048b8a336e17b65dc096c4a2e5.png");
        }
        prefetchImage("https://s.cdn-two.example/common/main/res/758deb0aae99fba9a4fdcd26c9b85d61.webp");
    }
    /**
     * The outcome goes only to bitmapPrefetchCallback, so callers of this method are never told
     * whether the fetch succeeded.
     */
    public static void prefetchImage(String imageUrl) {
        CommonService.getImageService().fetchImage(imageUrl, bitmapPrefetchCallback);
    }
    /**
     * A single static instance serves every prefetch request. Static initialization runs before
     * any static method executes, so this field is set by the time prefetch or prefetchImage uses
     * it.
     */
    private static final ImageServiceCallback<Bitmap> bitmapPrefetchCallback = new ImageServiceCallback<Bitmap>() {
        @Override
        public void onSuccess(String url) {
        }

        @Override
        public boolean onError(String url, Exception exception) {
            return super.onError(url, exception);
        }
    };
}
