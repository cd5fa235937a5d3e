/*
 * Configures the input for each Pix key type: its hint, error text resource, validator, keyboard
 * type, whether it is editable, whether the account number supplies the value, and whether a
 * prefix is shown.
 */
package com.elnetia.android.globalpay.pixpay.data

import android.text.InputType
import com.renvato.app.android.R
import fd.EmailValidator
import fd.EvpValidator
import fd.PhoneValidator
import fd.Validator

enum class PixValueType(
    val hint: Int? = null,
    val validationErrorRes: Int,
    val validator: Validator? = null,
    val inputType: Int = InputType.TYPE_CLASS_TEXT,
    val isEditable: Boolean = true,
    val useAccountNumberAsValue: Boolean = false,
    val showPrefix: Boolean = false,
) {
    EVP(validationErrorRes = R.string.page_payment__please_enter_the_correct_evp_address, validator = EvpValidator()),
    /**
     * CPF has no validator and cannot be edited, because its value is taken from the account
     * number.
     */
    CPF(validationErrorRes = R.string.page_payment__please_enter_a_valid_cpf_id_format, isEditable = false, useAccountNumberAsValue = true),
    PHONE(hint = R.string.pix_value_mobile_hint, validationErrorRes = R.string.pix_value_error_phone, validator = PhoneValidator(), inputType = InputType.TYPE_CLASS_PHONE, showPrefix = true),
    EMAIL(validationErrorRes = R.string.page_payment__please_enter_the_correct_email_address, validator = EmailValidator()),
    ;

    companion object {
        /**
         * Matches only these exact uppercase names. Null, lowercase or unknown types return null.
         */
        fun from(type: String?) = when(type) {
            "CPF" -> CPF
            "EVP" -> EVP
            "EMAIL" -> EMAIL
            "PHONE" -> PHONE
            else -> null
        }
    }
}
