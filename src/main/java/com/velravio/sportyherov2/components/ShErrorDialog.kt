/*
 * Builds an untitled error dialog that the player cannot cancel. setError fills in its text,
 * button label and colour, and fullDialog stretches and shows it. The action button runs onReLogin
 * and leaves the dialog open, while the close button dismisses it and then runs onRetry. Both
 * methods return the dialog, so calls chain as setError(...).fullDialog().
 */
package com.velravio.sportyherov2.components

import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import android.view.Window
import com.velravio.sglibrary.databinding.ShErrorDialogContainerBinding

/** The hero's error: its message and one button; the close button only closes it. */
class ShErrorDialog(private val activity: Activity) : Dialog(activity) {
    val binding = ShErrorDialogContainerBinding.inflate(activity.layoutInflater)

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        // The back press and touches outside cannot close it, so only the two buttons act.
        setCancelable(false)
    }

    fun setError(title: String, buttonText: String, onReLogin: () -> Unit, onRetry: () -> Unit, colorCode: Int): ShErrorDialog {
        binding.errorMessage.text = title
        binding.errorActionButton.text = buttonText
        binding.errorActionButton.setTextColor(colorCode)
        binding.errorActionButton.setOnClickListener { onReLogin() }
        binding.errorDialogClose.setOnClickListener {
            dismiss()
            onRetry()
        }
        return this
    }

    /** Shows the dialog over the whole screen (once). */
    fun fullDialog(): ShErrorDialog {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (!isShowing && !activity.isFinishing) show()
        return this
    }
}
