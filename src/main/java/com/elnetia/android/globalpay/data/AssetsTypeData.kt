package com.elnetia.android.globalpay.data

/** One asset type of the bank assets info (its name and amount). */
data class AssetsTypeData(val type: String?, val amount: Long?)
