/*
 * Holds a list of TypeData, and because types is a var the whole list can be reassigned.
 */
package com.elnetia.android.globalpay.data

data class AvailableChannel(
    var types: List<TypeData>
)
