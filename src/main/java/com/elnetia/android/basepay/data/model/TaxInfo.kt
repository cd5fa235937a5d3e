package com.elnetia.android.basepay.data.model

/** The withholding tax of one withdrawal amount: the tax, its rate and what is paid out. */
data class TaxInfo(val amount: Float = 0f, val taxRate: Float = 0f, val taxAmount: Float = 0f, val netAmount: Float = 0f)
