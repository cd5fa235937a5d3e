/*
 * Loads the goods picture into the detail screen's top container: a usable bitmap becomes its
 * background drawable, and a failed load paints it a fixed light grey instead.
 */
package com.elnetia.plugin.yyg.activities;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.elnetia.android.service.TargetListener;

class BackgroundImageListener implements TargetListener<Bitmap> {
    final DetailActivity activity;

    BackgroundImageListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        // A null or recycled bitmap is ignored, so the container keeps whatever background it
        // already had.
        if (bitmap != null && !bitmap.isRecycled()) {
            Drawable drawable = new BitmapDrawable(bitmap);
            DetailActivity.topContainerOf(activity).setBackgroundDrawable(drawable);
        }
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }

    @Override
    public void onFailed(Drawable errorDrawable) {
        DetailActivity.topContainerOf(activity).setBackgroundColor(Color.parseColor("#dcdee5"));
    }
}
