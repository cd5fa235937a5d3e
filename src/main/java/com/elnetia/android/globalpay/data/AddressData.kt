package com.elnetia.android.globalpay.data

/** A deposit address of a crypto wallet on one network. */
data class AddressData(val network: String?, val address: String?)
