package com.elnetia.plugin.myfavorite.widget

import android.content.Context
import android.text.InputType
import android.widget.EditText
import com.renvato.app.android.R

/** A stake field of the stake page: a positive amount, or its error message. */
internal class StakeInput(context: Context, hint: Int) : EditText(context) {

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        setHint(hint)
    }

    val stake: String
        get() = text.toString().trim()

    fun isValid(): Boolean {
        val amount = stake.toDoubleOrNull()
        val valid = amount != null && amount > 0
        error = if (valid) null else context.getString(R.string.my_favourites_settings__invalid_stake)
        return valid
    }
}
