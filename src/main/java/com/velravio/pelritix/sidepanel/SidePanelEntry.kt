/*
 * Models side panel rows as a sealed choice, so a `when` over them can cover every kind; each row
 * has an icon resource, a name and a click event.
 */
package com.velravio.pelritix.sidepanel

import androidx.annotation.DrawableRes
import com.velravio.seldaria.CMSRes

sealed interface SidePanelEntry {
    data class Entry(
        @DrawableRes
        val drawableRes: Int,
        val name: CMSRes,
        val clickEvent: WDSidePanelEvent,
    ) : SidePanelEntry

    /**
     * Adds the switch's current on/off value as enable.
     */
    data class Switch(
        @DrawableRes
        val drawableRes: Int,
        val name: CMSRes,
        val enable: Boolean,
        val clickEvent: WDSidePanelEvent,
    ) : SidePanelEntry
}
