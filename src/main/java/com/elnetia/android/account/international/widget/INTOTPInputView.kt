/*
 * Six-box entry for a one-time code, with one character per box. Focus moves forward once a box
 * gets a character and back on delete. A paste of six or more characters is spread over all boxes.
 * Each box keeps its whole text selected, so typing replaces the character instead of adding to
 * it. setErrorState shows a message and marks every box activated, and the next text change in an
 * activated box clears it.
 */
package com.elnetia.android.account.international.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorrimex.android.common.extensions.textString
import com.elnetia.android.databinding.OtpInputBinding

class INTOTPInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val MAX_LENGTH = 8
    }
    private val binding: OtpInputBinding =
        OtpInputBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Holds input1 through input6 in order and is filled once during init.
     */
    val inputList: MutableList<EditText> = mutableListOf()

    init {
        collectInputs()
    }

    private fun collectInputs() {
        setupInputs(
            binding.input1,
            binding.input2,
            binding.input3,
            binding.input4,
            binding.input5,
            binding.input6,
        )
    }

    private fun setupInputs(vararg inputs: INTOTPEditText) {
        inputList.addAll(inputs)
        // index is the box's position and is used to find the next or previous box.
        inputs.forEachIndexed { index, input ->

            input.isCursorVisible = false
            // With the cursor hidden and everything selected, a typed key replaces the box's
            // single character.
            input.setSelectAllOnFocus(true)

            input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(editable: Editable?) {
                    // Activated means the error is showing, so any edit hides the message and
                    // deactivates all boxes.
                    if (input.isActivated) {
                        setErrorState(null)
                    }

                    val text = editable.toString().trim()

                    // With input "1234567" in any box, boxes one to six get 1 to 6 and the 7 is
                    // dropped. Each setText runs this watcher again with one character and moves
                    // focus onward, and the last step removes focus from the box that got the
                    // paste.
                    if (text.length >= 6) {
                        // handle paste case
                        fillCode(text)
                        input.clearFocus()

                    } else if (text.length in 2..6) {
                        input.setText(text[0].toString())

                    } else if (text.isNotBlank() && index != inputs.lastIndex) {
                        input.clearFocus()
                        inputs[index + 1].requestFocus()
                    }
                }
            })

            input.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    input.selectAll()
                }
            }
            // A delete key-down in any box except the first moves focus back one box. Returning
            // false leaves the event unconsumed.
            input.setOnKeyListener { v, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && index != 0 && event.action == KeyEvent.ACTION_DOWN) {
                    // Return to previous item when deleting
                    input.clearFocus()
                    inputs[index - 1].requestFocus()
                }
                false
            }
            input.setSelectionChangedListener {
                // Always keep selection to be all text,
                // to avoid deleting wrong digit
                input.setSelection(0, input.textString().length)
            }

        }

        // The first box takes focus when the view is built.
        binding.input1.requestFocus()

    }

    /**
     * Reads indices 0 to 5, so the code needs at least six characters, which the paste branch
     * guarantees.
     */
    private fun fillCode(code: String) {
        // 假设获取的验证码都是6位数字，所以回填时，不需要考虑其他情况
        binding.input1.setText(code[0].toString())
        binding.input2.setText(code[1].toString())
        binding.input3.setText(code[2].toString())
        binding.input4.setText(code[3].toString())
        binding.input5.setText(code[4].toString())
        binding.input6.setText(code[5].toString())
    }

    /**
     * Clearing each box runs its watcher with empty text, which moves no focus. clearFocus here
     * belongs to the container and is called once per box.
     */
    fun clearInputs() {
        inputList.forEach { input ->
            input.setText(null)
            clearFocus()
        }
    }

    /**
     * Null hides the message and deactivates every box but leaves the old text in the view. A
     * resource id sets the text, shows it and activates all boxes.
     */
    fun setErrorState(@StringRes errorStringRes: Int?) {
        errorStringRes?.run { binding.otpErrorText.setText(this) }
        binding.otpErrorText.visibility = if (errorStringRes != null) View.VISIBLE else View.GONE
        inputList.forEach { input -> input.isActivated = errorStringRes != null }
    }
}
