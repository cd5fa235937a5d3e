/*
 * Models side panel rows, generic over the type of event that a click produces.
 */
package com.velravio.component.sidepanel

import androidx.annotation.DrawableRes
import com.velravio.seldaria.CMSRes

/**
 * The interface is sealed, so a when over entries can cover both row kinds exhaustively; out EVENT
 * lets an entry with a subtype event be used where a supertype one is expected.
 */
internal sealed interface SidePanelEntry<out EVENT> {

    data class EntryTG<out EVENT>(
        @DrawableRes val drawableRes: Int,
        val name: CMSRes,
        val clickEvent: EVENT
    ) : SidePanelEntry<EVENT>

    /**
     * Has the same fields as EntryTG, plus the enable flag.
     */
    data class Switch<out EVENT>(
        @DrawableRes val drawableRes: Int,
        val name: CMSRes,
        val enable: Boolean,
        val clickEvent: EVENT
    ) : SidePanelEntry<EVENT>
}
