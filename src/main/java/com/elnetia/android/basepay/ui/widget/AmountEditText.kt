package com.elnetia.android.basepay.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText

/**
 * The amount field of the pay pages: its error shows in a text view of the page (setErrorView)
 * rather than as a popup, and one listener hears each change of the text.
 */
class AmountEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs) {

    private var errorView: TextView? = null
    private var changed: ((CharSequence, Int, Int, Int) -> Unit)? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                changed?.invoke(s, start, before, count)
            }
            override fun afterTextChanged(s: Editable) = Unit
        })
    }

    fun setErrorView(view: TextView) {
        errorView = view
    }

    fun setTextChangedListener(listener: (CharSequence, Int, Int, Int) -> Unit) {
        changed = listener
    }

    override fun setError(error: CharSequence?, icon: Drawable?) {
        val view = errorView ?: return super.setError(error, icon)
        view.text = error
        view.visibility = if (error.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun getError(): CharSequence? = errorView?.text?.takeIf { it.isNotEmpty() } ?: super.getError()
}
