/*
 * Each registered EditText gets one TextWatcher, kept in a map so that it can be removed, and an
 * editor action listener for the done key. Every text change is filtered to digits and dots: if
 * characters were stripped, the filtered text goes back through onInputChanged; otherwise the
 * number is compared with the bounds. Callers pair registerTextWatcher with unregisterTextWatcher
 * to release the field.
 */
package com.velravio.commons.utils

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * The amount keypad of the free-bet gift rows: each input is checked against the gift's bounds
 * (above the maximum, below the minimum, or valid), and "done" hands the amount to the row.
 */
class KeyboardUtility(
    private val activity: Activity,
    private val currencySymbol: String,
    private val maxAmount: Double,
    private val minAmount: Double,
    private val onInputChanged: (String) -> Unit,
    private val onExceed: () -> Unit,
    private val onBelowMin: (String) -> Unit,
    private val onValid: () -> Unit,
) {
    private val watchers = mutableMapOf<EditText, TextWatcher>()

    fun showKeyboard(editText: EditText) {
        editText.requestFocus()
        inputMethodManager().showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(editText: EditText) {
        inputMethodManager().hideSoftInputFromWindow(editText.windowToken, 0)
    }

    /** Watches the field until unregistered; [onDone] gets the amount when the keypad is done. */
    fun registerTextWatcher(editText: EditText, onDone: (String) -> Unit) {
        // Drops any earlier watcher first, so registering the same field twice leaves a single
        // watcher.
        unregisterTextWatcher(editText)
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = check(s?.toString().orEmpty())
        }
        watchers[editText] = watcher
        editText.addTextChangedListener(watcher)
        editText.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The field may show the currency symbol in front, so it is removed and the rest
                // trimmed; for example "$ 50" with symbol "$" gives "50".
                onDone(view.text.toString().removePrefix(currencySymbol).trim())
                hideKeyboard(editText)
                true
            } else {
                false
            }
        }
    }

    fun unregisterTextWatcher(editText: EditText) {
        watchers.remove(editText)?.let { editText.removeTextChangedListener(it) }
        editText.setOnEditorActionListener(null)
    }

    private fun check(text: String) {
        // Example: "12a.5" filters to "12.5", which differs from the text, so onInputChanged gets
        // "12.5" and no bound check runs on this pass.
        val digits = text.filter { it.isDigit() || it == '.' }
        if (digits != text) {
            onInputChanged(digits)
            return
        }
        val amount = digits.toDoubleOrNull()
        when {
            // An empty or unparsable value such as "." or "1.2.3" counts as below the minimum.
            amount == null || amount < minAmount -> onBelowMin(digits)
            amount > maxAmount -> onExceed()
            else -> onValid()
        }
    }

    private fun inputMethodManager() =
        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
