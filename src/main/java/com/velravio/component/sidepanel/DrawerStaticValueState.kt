package com.velravio.component.sidepanel

/**
 * Enumeration representing the static states of a drawer.
 */
internal enum class DrawerStaticValueState {
    /**
     * Only the two resting positions; transitional states such as closing are not represented
     * here.
     */
    Open,
    Close
}
