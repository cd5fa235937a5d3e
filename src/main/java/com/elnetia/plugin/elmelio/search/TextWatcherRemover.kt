/*
 * Each time it is invoked, detaches the given text watcher from the given edit text.
 */
package com.elnetia.plugin.elmelio.search

import android.text.TextWatcher
import android.widget.EditText

internal class TextWatcherRemover(private val text: EditText, private val watcher: TextWatcher) :
    () -> Unit {
    override fun invoke() {
        text.removeTextChangedListener(watcher)
    }
}
