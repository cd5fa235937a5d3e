package yf

/** One entry of the quick panel: a shortcut (a sport) or a match, by its id and title; a favourite shortcut is marked. */
data class QuickPanelItem(
    val id: String,
    val title: String,
    val isFavourite: Boolean = false,
)
