package yf

/** The matches found for a keyword, by section; a search cancelled by a newer one is marked. */
data class SearchResult(
    val keyword: String,
    val sections: List<QuickPanelSection>,
    private val cancelled: Boolean = false,
) {
    fun isCancelled(): Boolean = cancelled

    companion object {
        fun empty(keyword: String) = SearchResult(keyword, emptyList())
        fun cancelled(keyword: String) = SearchResult(keyword, emptyList(), cancelled = true)
    }
}
