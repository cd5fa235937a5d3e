package com.elnetia.android.util

import android.content.Context

/** Resolves the app's texts against a context. */
object TextResolver {
    @JvmStatic
    fun resolve(text: Text, context: Context): String = text.resolve(context)
}

/** The text as shown in the given context. */
fun resolve(text: Text, context: Context): String = text.resolve(context)
