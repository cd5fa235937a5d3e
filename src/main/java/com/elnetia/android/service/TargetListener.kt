/*
 * Receives the progress of loading a T resource: placeholder, result or failure.
 */
package com.elnetia.android.service

import android.graphics.drawable.Drawable

interface TargetListener<T> {

    fun onPrepareLoad(placeHolder: Drawable?)

    fun onLoaded(resource: T)

    fun onFailed(placeHolder: Drawable?)
}
