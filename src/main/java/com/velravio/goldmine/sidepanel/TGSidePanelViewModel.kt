package com.velravio.goldmine.sidepanel

/**
 * Builds a Switch entry whose click event carries this item's dataStoreKey, so the toggle is tied
 * to that key; the checked state comes from the caller.
 */
internal fun SwitchData.toSidePanelEntry(checked: Boolean) =
    TGSidePanelEntry.Switch(
        drawableRes,
        name,
        checked,
        TGSidePanelEvent.SwitchClick(dataStoreKey)
    )
