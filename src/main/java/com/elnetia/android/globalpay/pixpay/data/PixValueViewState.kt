/*
 * Immutable display state for a value entry field, with defaults so callers set only what differs.
 */
package com.elnetia.android.globalpay.pixpay.data

import android.text.InputType
import androidx.annotation.StringRes

data class PixValueViewState(
    val buttonEnabled: Boolean = false,
    val inputType: Int = InputType.TYPE_CLASS_TEXT,
    @StringRes val hint: Int? = null,
    @StringRes val errorRes: Int? = null,
    val isEditable: Boolean = true,
    val showFixed: Boolean = false,
    val showPrefix: Boolean = false,
)
