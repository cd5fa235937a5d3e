package com.elnetia.android.sportybank.data

/** The bank account the back end linked to the player: its number, bank and holder's name. */
data class RequestBankAccountData(val accountNumber: String?, val bankCode: String?, val accountName: String?)
