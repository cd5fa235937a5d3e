package com.velravio.commons.components

import android.widget.TextView

/** Puts [prefix] before [text] in [view] ("+ " on an add-money button, "- " before a gift's amount). */
fun setPrefixedText(prefix: String, text: String, view: TextView) {
    view.text = prefix + text
}

/** The games' prefixed amounts (a gift's amount in the bet history, the add-money label). */
object GiftAmountText {
    fun setPrefixedText(prefix: String, text: String, view: TextView) =
        com.velravio.commons.components.setPrefixedText(prefix, text, view)
}
