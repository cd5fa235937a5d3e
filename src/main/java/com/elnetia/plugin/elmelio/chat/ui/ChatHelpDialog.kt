/*
 * Shows a plain alert with a title, a message and an OK button whose handler does nothing beyond
 * the alert's own dismissal on click.
 */
package com.elnetia.plugin.elmelio.chat.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.renvato.app.android.R

/** Tells a player with no nickname that chatting takes one, set on their profile. */
class ChatHelpDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.chat__help_title)
            .setMessage(R.string.chat__help_nickname)
            .setPositiveButton(R.string.common_functions__ok) { _, _ -> }
            .create()

    companion object {
        private const val TAG = "ChatHelpDialog"

        @JvmStatic
        fun show(context: Context?, fragmentManager: FragmentManager) {
            // Skipped with no context, or once the manager has saved its state, where committing
            // the show transaction would throw.
            if (context == null || fragmentManager.isStateSaved) return
            ChatHelpDialog().show(fragmentManager, TAG)
        }
    }
}
