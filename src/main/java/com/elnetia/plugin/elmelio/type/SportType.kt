package com.elnetia.plugin.elmelio.type

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

/** A sport the app draws: its back-end id and its icon. */
class SportType(val id: String, @DrawableRes private val icon: Int) {
    fun getIcon(context: Context): Drawable? = AppCompatResources.getDrawable(context, icon)
}
