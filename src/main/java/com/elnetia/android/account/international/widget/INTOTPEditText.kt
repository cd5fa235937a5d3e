/*
 * Edit text that calls one optional listener after every selection change. Setting a new listener
 * replaces the old one, and the OTP input view uses it to keep the whole digit selected.
 */
package com.elnetia.android.account.international.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class INTOTPEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var selectionListener: (() -> Unit)? = null

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // Runs after super, so the listener sees the updated selection.
        selectionListener?.invoke()
    }

    fun setSelectionChangedListener(l: () -> Unit) {
        selectionListener = l
    }
}
