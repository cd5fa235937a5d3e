/*
 * Describes a switch by icon, name, a data store key and a default Boolean.
 */
package com.velravio.pelritix.sidepanel

import androidx.annotation.DrawableRes
import com.velravio.seldaria.CMSRes

internal data class SwitchData(
    @DrawableRes
    val drawableRes: Int,
    val name: CMSRes,
    val dataStoreKey: String,
    val defaultValue: Boolean,
)
