package com.elnetia.android.sportybank.data

/** The back end's answer to a BVN check: the number it checked and whether it matched the account's holder. */
data class SportyBankBvnData(val bvn: String?, val verified: Boolean)
