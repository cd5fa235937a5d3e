package com.elnetia.android.sportybank.data

/** The bank accounts linked to a mobile number. */
data class BankAccountListData(val accounts: List<RequestBankAccountData>?)
