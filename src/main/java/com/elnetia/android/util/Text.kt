package com.elnetia.android.util

import android.content.Context
import androidx.annotation.StringRes

/** A text for the user that is either given or a string resource, resolved against a context when shown. */
sealed class Text {
    data class Plain(val value: String) : Text()

    data class Resource(@StringRes val id: Int) : Text()

    object Empty : Text()

    fun resolve(context: Context): String = when (this) {
        is Plain -> value
        is Resource -> context.getString(id)
        Empty -> ""
    }

    companion object {
        fun fromString(value: String): Text = Plain(value)

        fun fromResource(@StringRes id: Int): Text = Resource(id)

        fun of(value: String): Text = Plain(value)

        fun ofRes(@StringRes id: Int): Text = Resource(id)
    }
}
