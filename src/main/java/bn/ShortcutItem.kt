package bn

/** A row of the event detail's market list: a market row or the list's footer. */
interface ShortcutItem
