/*
 * Bundles an icon, display text, a String storage key and a Boolean default for one toggle.
 */
package com.velravio.goldmine.sidepanel

import androidx.annotation.DrawableRes
import com.velravio.seldaria.CMSRes

internal data class SwitchData(
    @DrawableRes val drawableRes: Int,
    val name: CMSRes,
    val dataStoreKey: String,
    val defaultValue: Boolean,
)
