/*
 * Compound input for a CPF number that inflates its own layout. It checks each trimmed edit
 * against an optional validator and shows a fixed error text on failure. It shows a clear icon
 * only while there is text and passes every value to onCpfValueChanged. Outside state comes in
 * through render: Loading disables the field and shows a loader, while Error and Idle enable it
 * again. An info icon opens a dialog that describes the field.
 */
package com.elnetia.android.account.international.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvato.app.android.R
import com.dorrimex.android.common.extensions.hide
import com.dorrimex.android.common.extensions.show
import com.dorrimex.android.common.extensions.stringOf
import com.elnetia.android.account.international.registration.email.FieldConfig
import com.elnetia.android.account.international.registration.email.FieldState
import com.elnetia.android.util.TextResolver
import com.elnetia.android.databinding.CpfNumberBinding
import v9.FieldStateRenderer

@SuppressLint("SetTextI18n")
class CPFNumberView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FieldStateRenderer {

    /**
     * With attachToRoot set to true, the inflated views become children of this view.
     */
    private val binding: CpfNumberBinding =
        CpfNumberBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Called after each change with the trimmed text, whether or not that text passed validation.
     */
    var onCpfValueChanged: ((cpfNumber: String) -> Unit)? = null

    /**
     * Stays null until setFieldConfig runs. While it is null, every value clears the error.
     */
    private var validator: FieldConfig.Validator? = null

    init {
        binding.cpfEditText.setErrorView(binding.tvError)
        binding.ivInfo.setOnClickListener(this::onInfoClicked)
        binding.cpfEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                onValueChanged(s.toString().trim())
            }
        })
        // The loader starts hidden, and only the Loading state shows it.
        binding.cpfLoader.hide()
    }

    private fun onInfoClicked(view: View) {
        showInfoDialog()
    }

    private fun showInfoDialog() {
        AlertDialog.Builder(context)
            .setTitle(R.string.register_login_int__kyc_field_r0013_name)
            .setMessage(R.string.register_login_int__kyc_field_r0013_description)
            .setPositiveButton(R.string.common_functions__ok, null)
            .create().show()
    }

    private fun onValueChanged(it: String) {
        // The error appears only when a validator exists and rejects the trimmed value. Otherwise
        // any earlier error is cleared.
        if (validator != null && !validator!!.isValid(it)) {
            binding.cpfEditText.error =
                stringOf(this@CPFNumberView, R.string.register_login_int__kyc_field_r0013_error)
        } else {
            binding.cpfEditText.error = null
        }
        updateClearIcon()
        onCpfValueChanged?.invoke(it)
    }

    private fun updateClearIcon() {
        // Checks the raw text rather than the trimmed value, so text made only of spaces still
        // shows the clear icon.
        binding.cpfEditText.setClearIconVisible(!binding.cpfEditText.text?.toString().isNullOrEmpty())
    }

    /**
     * Loading locks the field, clears the error and hides the clear icon. Error and Idle unlock
     * the field and set the icon again from the current text.
     */
    override fun render(state: FieldState) {
        when (state) {
            is FieldState.Error -> {
                binding.cpfEditText.isEnabled = true
                // The error text comes from the state and is resolved with this view's context,
                // unlike the fixed validator message.
                binding.cpfEditText.error = TextResolver.resolve(state.text, context)
                binding.cpfLoader.hide()
                updateClearIcon()
            }

            FieldState.Loading -> {
                binding.cpfEditText.isEnabled = false
                binding.cpfEditText.error = null
                binding.cpfLoader.show()
                binding.cpfEditText.setClearIconVisible(false)
            }

            FieldState.Idle -> {
                binding.cpfEditText.isEnabled = true
                binding.cpfEditText.error = null
                binding.cpfLoader.hide()
                updateClearIcon()
            }
        }
    }

    /**
     * Each call with a required validator adds " *" to the current title. Calling it twice turns
     * "CPF" into "CPF * *".
     */
    fun setFieldConfig(state: FieldConfig.Validator) {
        this.validator = state
        if (state.isRequired()) {
            binding.title.text = "${binding.title.text} *"
        }
    }
}
