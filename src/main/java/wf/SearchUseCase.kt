package wf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import yf.QuickPanelSection
import yf.SearchResult

/** Finds the quick panel's matches whose title holds a keyword (any case), section by section. */
class SearchUseCase {
    fun search(scope: CoroutineScope, keyword: String, sections: List<QuickPanelSection>): SearchResult {
        val key = keyword.trim().lowercase()
        val found = ArrayList<QuickPanelSection>()
        for (section in sections) {
            if (!scope.isActive) return SearchResult.cancelled(keyword)
            val items = section.items.filter { it.title.lowercase().contains(key) }
            if (items.isNotEmpty()) found += section.copy(items = items)
        }
        return SearchResult(keyword, found)
    }
}
