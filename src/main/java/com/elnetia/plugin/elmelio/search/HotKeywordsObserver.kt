/*
 * Applies the hot-keyword resource to the search screen's binding. Success and error both reveal
 * the search content and hide the loading view. On success, one tag view per keyword is built by
 * the fragment and added to the tag container. On error, the throwable is logged under the
 * search-page tag and a generic error toast is shown.
 */
package com.elnetia.plugin.elmelio.search

import com.renvato.app.android.R
import com.dorrimex.android.common.extensions.show
import com.elnetia.plugin.elmelio.data.HotKeywordData
import ec.SprFragmentSearchBinding
import ky.Logger
import v7.Resource
import di.ToastUtils

internal class HotKeywordsObserver(
    private val binding: SprFragmentSearchBinding,
    private val fragment: SearchFragment
) : (Resource<List<HotKeywordData>>) -> Unit {

    override fun invoke(result: Resource<List<HotKeywordData>>) {
        when (result) {
            is Resource.Success -> {
                binding.searchContent.show()

                binding.loading.hide()

                // Tags are appended after any views already in the container, and an empty list
                // adds nothing.
                result.data.forEach {
                    val tag = fragment.createHotKeywordTag(it)
                    binding.hotSearchesTags.addView(tag)
                }
            }

            is Resource.Error -> {
                Logger.tag("FT_TAG_SEARCH_PAGE").error(result.throwable)

                binding.searchContent.show()

                binding.loading.hide()

                ToastUtils.showToast(
                    R.string.common_feedback__sorry_something_went_wrong,
                    0
                )
            }

            else -> {}
        }
    }
}
