package yf

/** A group of the quick panel's matches (a tournament): its id, title and matches. */
data class QuickPanelSection(
    val id: String,
    val title: String,
    val items: List<QuickPanelItem>,
)
