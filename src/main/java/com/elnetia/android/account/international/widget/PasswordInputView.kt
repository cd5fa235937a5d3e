/*
 * A horizontal row holding an AccountEditText and a toggle. The toggle's selected state is the
 * show/hide flag. Errors go to the outside TextView given to setErrorView.
 */
package com.elnetia.android.account.international.widget

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.elnetia.android.databinding.PasswordInputViewBinding

/**
 * A password field with a show/hide toggle; its error goes to the error line set with
 * setErrorView.
 */
class PasswordInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = PasswordInputViewBinding.inflate(LayoutInflater.from(context), this)
    private var errorView: TextView? = null

    val passwordView: AccountEditText get() = binding.passwordInput

    init {
        orientation = HORIZONTAL
        binding.passwordToggle.setOnClickListener {
            // Flipping the selected state switches the input between visible and masked. The
            // selection is then set to the end, so the cursor sits after the text once the input
            // type changes.
            val shown = !it.isSelected
            it.isSelected = shown
            passwordView.inputType = InputType.TYPE_CLASS_TEXT or
                if (shown) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else InputType.TYPE_TEXT_VARIATION_PASSWORD
            passwordView.setSelection(passwordView.length())
        }
    }

    fun setHint(@StringRes hint: Int) {
        passwordView.setHint(hint)
    }

    fun setErrorView(view: TextView?) {
        errorView = view
        view?.visibility = View.GONE
    }

    fun setError(error: CharSequence?) {
        errorView?.let {
            it.text = error
            it.visibility = if (error.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // With no error view, the error is shown nowhere, unlike AccountEditText.setError.
        // isActivated still follows the error.
        isActivated = !error.isNullOrEmpty()
    }
}
