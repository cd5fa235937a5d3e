/*
 * Shows a two-button AlertDialog inside a DialogFragment. The Builder collects the message, title,
 * button labels and callbacks. build() copies them onto a new fragment's private fields, and
 * onCreateDialog reads those fields when the fragment manager shows the dialog.
 */
package nf

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * The app's plain question dialog: a title, a message and two buttons, each running its callback before the dialog
 * closes. Made by its [Builder].
 */
class BasicDialog : DialogFragment() {

    fun interface PositiveCallback {
        fun onPositiveClick()
    }

    fun interface NegativeCallback {
        fun onNegativeClick()
    }

    private var content: String = ""
    private var title: String? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    private var onPositive: PositiveCallback? = null
    private var onNegative: NegativeCallback? = null

    /**
     * Both listeners accept a null callback, so a button set up without one only closes the
     * dialog. A null title or label is passed on to AlertDialog as it is.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(content)
            .setPositiveButton(positiveText) { _, _ -> onPositive?.onPositiveClick() }
            .setNegativeButton(negativeText) { _, _ -> onNegative?.onNegativeClick() }
            .create()

    /**
     * Only the message is required; every other setting stays null unless set.
     */
    class Builder(private val content: String) {
        private var title: String? = null
        private var positiveText: String? = null
        private var negativeText: String? = null
        private var onPositive: PositiveCallback? = null
        private var onNegative: NegativeCallback? = null

        fun title(title: String) = apply { this.title = title }

        fun positiveText(text: String) = apply { positiveText = text }

        fun negativeText(text: String) = apply { negativeText = text }

        fun onPositive(callback: PositiveCallback) = apply { onPositive = callback }

        fun onNegative(callback: NegativeCallback) = apply { onNegative = callback }

        // Each call makes a fresh fragment from the current settings, so one Builder can produce
        // several dialogs.
        fun build(): BasicDialog = BasicDialog().also {
            it.content = content
            it.title = title
            it.positiveText = positiveText
            it.negativeText = negativeText
            it.onPositive = onPositive
            it.onNegative = onNegative
        }
    }
}
