@file:JvmName("EditTextExtensions")

package com.dorrimex.android.common.extensions

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText

/** The field takes no input from the system keyboard (an in-view keypad types into it). */
fun disableSoftKeyboard(editText: EditText) {
    editText.showSoftInputOnFocus = false
}

/** The field offers no copy, cut or paste. */
fun disableCopyPaste(editText: EditText) {
    editText.isLongClickable = false
    editText.customSelectionActionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = false
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false
        override fun onDestroyActionMode(mode: ActionMode?) {}
    }
}
