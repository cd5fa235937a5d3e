package trackevent

/** The analytics event of a page the user opened. */
data class PageEvent(val pageName: String)
