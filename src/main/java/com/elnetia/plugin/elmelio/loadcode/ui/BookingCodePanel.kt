package com.elnetia.plugin.elmelio.loadcode.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.elnetia.android.auth.AccountHelper
import com.renvato.app.android.R

/**
 * The load-code page's code field: the player types a booking code and submits it for the account's country; the
 * panel is off while the code loads, and shows the error a failed load gives under the field.
 */
class BookingCodePanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface ActionListener {
        fun onSubmit(countryCode: String, code: String)

        fun onReload(countryCode: String, code: String)
    }

    private val codeInput = EditText(context).apply {
        id = R.id.code_input
        setHint(R.string.component_jalvedor__booking_code)
        isSingleLine = true
    }
    private val submitButton = Button(context).apply {
        id = R.id.submit_button
        setText(R.string.component_jalvedor__load)
    }
    private val errorText = TextView(context).apply {
        id = R.id.error_text
        visibility = View.GONE
    }

    private var listener: ActionListener? = null

    init {
        orientation = VERTICAL
        val row = LinearLayout(context)
        row.addView(codeInput, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        row.addView(submitButton)
        addView(row)
        addView(errorText)
        submitButton.setOnClickListener {
            val code = codeInput.text.toString().trim()
            // as the bet slip's code field: an empty code is not sent
            if (code.isEmpty()) return@setOnClickListener
            setError(null)
            setIsEnabled(false)
            listener?.onSubmit(AccountHelper.getInstance().countryCode.orEmpty(), code)
        }
    }

    fun setActionListener(listener: ActionListener) {
        this.listener = listener
    }

    fun setIsEnabled(enabled: Boolean) {
        codeInput.isEnabled = enabled
        submitButton.isEnabled = enabled
    }

    fun setError(message: CharSequence?) {
        errorText.text = message
        errorText.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Lets go of the keyboard the field holds. */
    fun release() {
        codeInput.clearFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }
}
