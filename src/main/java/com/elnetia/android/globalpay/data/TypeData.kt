package com.elnetia.android.globalpay.data

/** One tab of the deposit/withdraw pages: the channel type and its channels. */
data class TypeData(val type: String, val list: ArrayList<ChannelData>)
