package jb

/** How the cash-out list moves: to its first page, back, on, or the page shown again. */
enum class PageAction {
    INIT,
    PREV,
    NEXT,
    CURRENT,
}
