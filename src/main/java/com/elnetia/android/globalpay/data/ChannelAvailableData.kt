/*
 * Holds one nullable string, obj, in a plain data class.
 */
package com.elnetia.android.globalpay.data

data class ChannelAvailableData(val obj: String?)
