/*
 * Rows the side panel list can show: a plain entry or a toggle, each with an icon, text and the
 * event sent on click.
 */
package com.velravio.goldmine.sidepanel

import androidx.annotation.DrawableRes
import com.velravio.seldaria.CMSRes

sealed interface TGSidePanelEntry {
    data class EntryTG(
        @DrawableRes
        val drawableRes: Int,
        val name: CMSRes,
        val clickEvent: TGSidePanelEvent,
        val drawableAlpha: Float = 1f
    ): TGSidePanelEntry

    data class Switch(
        @DrawableRes
        val drawableRes: Int,
        val name: CMSRes,
        val enable: Boolean,
        val clickEvent: TGSidePanelEvent,
        val drawableAlpha: Float = 1f
    ): TGSidePanelEntry
}
