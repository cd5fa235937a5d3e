/*
 * Resolves an HTML img source name to a drawable resource for Html parsing. It looks in the app's
 * package first, then among the platform's drawables, and returns null if neither has it.
 */
package com.velravio.pelnobex.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Html

class ImageGetter(var context: Context) : Html.ImageGetter {

    /**
     * Get drawable from tag:img
     */
    override fun getDrawable(source: String?): Drawable? {
        var identifier= context.resources.getIdentifier(source, "drawable", context.packageName)
        if (identifier == 0){
            identifier = context.resources.getIdentifier(source, "drawable", "android")
        }
        if (identifier == 0){
            return null
        }
        val drawable: Drawable = context.resources.getDrawable(identifier)
        // Intrinsic bounds give the image its natural size in the text.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        return drawable
    }
}
