package com.velravio.commons.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap as drawableToBitmap

/** [drawable] drawn into a bitmap of its own size (an empty 1×1 bitmap when there is none, or it has no size). */
fun toBitmap(drawable: Drawable?): Bitmap {
    if (drawable == null || drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    }
    return drawable.drawableToBitmap()
}
