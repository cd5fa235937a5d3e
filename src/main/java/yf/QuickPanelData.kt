package yf

/** What the quick panel shows: its shortcuts (recently opened first), the favourite ones, and the matches of the
 * shortcut at the panel's position. */
data class QuickPanelData(
    val sections: List<QuickPanelItem>,
    val favourites: List<QuickPanelItem>,
    val matches: List<QuickPanelSection>,
)
