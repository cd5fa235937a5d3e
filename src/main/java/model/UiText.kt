package model

import android.content.Context
import android.content.res.Resources
import androidx.annotation.StringRes
import di.AmountFormatter

/** A text a view model hands a screen, made into a string with the screen's resources. */
sealed class UiText {
    abstract fun format(resources: Resources): String

    fun resolve(resources: Resources): String = format(resources)

    fun getText(context: Context): String = format(context.resources)

    data class Plain(val text: String) : UiText() {
        override fun format(resources: Resources) = text
    }

    data class Res(@StringRes val id: Int, val args: List<Any> = emptyList()) : UiText() {
        override fun format(resources: Resources): String = resources.getString(id, *args.toTypedArray())
    }

    /** An amount in minor units (10000 = 1), after its currency. */
    data class Amount(val currency: String, val minor: Long) : UiText() {
        override fun format(resources: Resources) = "$currency ${AmountFormatter.format(minor)}".trim()
    }
}
