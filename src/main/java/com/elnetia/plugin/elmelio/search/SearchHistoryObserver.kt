/*
 * Applies the search-history resource to the search screen. Success submits the saved list to the
 * history adapter, if the adapter has the expected type, and sets the section's visibility through
 * the fragment. Error hides the section and logs the throwable.
 */
package com.elnetia.plugin.elmelio.search

import android.view.View
import com.elnetia.plugin.elmelio.data.SearchHistoryPreference
import ec.SprFragmentSearchBinding
import ky.Logger
import v7.Resource

internal class SearchHistoryObserver(
    private val binding: SprFragmentSearchBinding,
    private val fragment: SearchFragment
) : (Resource<SearchHistoryPreference>) -> Unit {

    override fun invoke(result: Resource<SearchHistoryPreference>) {
        when (result) {
            is Resource.Success -> {
                (binding.searchHistory.adapter as? SollaNorConfig)
                    ?.submitList(result.data.searchList.toList())

                // History is shown only when it is non-empty and both the hot-searches label and
                // tags are visible. For example, with two saved searches but hidden hot tags, the
                // history stays hidden.
                val visible = result.data.searchList.isNotEmpty() &&
                        (binding.hotSearchesLabel.visibility == View.VISIBLE
                                && binding.hotSearchesTags.visibility == View.VISIBLE)

                fragment.setSearchHistoryVisible(visible)
            }

            is Resource.Error -> {
                fragment.setSearchHistoryVisible(false)

                Logger.log(result.throwable)
            }

            else -> {}
        }
    }
}
