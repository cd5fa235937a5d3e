/*
 * Draws a stadium bitmap across the top of the surface. On each size change the bitmap is fetched
 * through Glide and stored as an element with the surface width and 30% of the surface height.
 * Until a load succeeds, stadium is null and onDraw passes a single null element, which ObjectBase
 * skips.
 */
package com.velravio.aldaza.surfaceview;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.elnetia.standin.StandIn;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.velravio.commons.VelraVioManager;

public class ObjectStadium extends ObjectBase {

    private ElementBmp stadium;

    private final Context context;

    public ObjectStadium(Context context) {
        this.context = context;
    }

    @Override
    public void onDraw() {
        draw(stadium);
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        super.onSurfaceChanged(width, height);
        try {
            // submit().get() blocks the calling thread until the request finishes. Any exception,
            // including a failed load, is swallowed, and stadium then keeps its previous value,
            // which is null on the first call.
            Glide.with(VelraVioManager.getApplicationContext())
                    .asBitmap()
                    .load(StandIn.baseUrl() + "common/main/res/758deb0aae99fba9a4fdcd26c9b85d61.webp")
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Returning false leaves the failure to Glide's normal handling, so
                            // get() throws and the catch above absorbs it.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // The width and height here are the parameters captured from
                            // onSurfaceChanged, not values read at callback time.
                            float h = height * 0.3f;
                            float w = width;
                            if (w < viewWidth) {
                                h *= viewWidth / w;
                                w = viewWidth;
                            }
                            stadium = new ElementBmp(resource, 0, 0, w, h);
                            return true;
                        }
                    }).submit().get();
        } catch (Exception ignore) {
        }

    }
}
