package com.elnetia.plugin.elmelio.search

import android.view.View
import com.elnetia.plugin.elmelio.data.SearchHistoryPreference
import ec.SprFragmentSearchBinding
import ky.Logger
import v7.Resource2

private class SearchHistoryObserver(
    private val binding: SprFragmentSearchBinding,
    private val fragment: SearchFragment
) : (Resource2<SearchHistoryPreference>) -> Unit {

    /**
     * History is shown only when non-empty and both hot-search views are already visible, so it
     * depends on the hot keywords having loaded first.
     */
    override fun invoke(result: Resource2<SearchHistoryPreference>) {
        when (result) {
            is Resource2.Success -> {
                (binding.searchHistory.adapter as? SollaNorConfig)
                    ?.submitList(result.data.searchList.toList())

                val visible = result.data.searchList.isNotEmpty() &&
                        (binding.hotSearchesLabel.visibility == View.VISIBLE
                                && binding.hotSearchesTags.visibility == View.VISIBLE)

                fragment.setSearchHistoryVisible(visible)
            }

            is Resource2.Error -> {
                // Errors hide the history section rather than leaving stale entries.
                fragment.setSearchHistoryVisible(false)

                Logger.log(result.throwable)
            }

            else -> {}
        }
    }
}
