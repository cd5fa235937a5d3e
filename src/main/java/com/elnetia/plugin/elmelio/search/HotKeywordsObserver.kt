package com.elnetia.plugin.elmelio.search

import com.renvato.app.android.R
import com.dorrimex.android.common.extensions.visible
import com.elnetia.plugin.elmelio.data.HotKeywordData
import ec.SprFragmentSearchBinding
import ky.Logger
import v7.Resource2
import v7.ToastUtils

private class HotKeywordsObserver(
    private val binding: SprFragmentSearchBinding,
    private val fragment: SearchFragment
) : (Resource2<List<HotKeywordData>>) -> Unit {

    /**
     * Loading and other states are ignored, so the spinner stays until a Success or Error arrives.
     */
    override fun invoke(result: Resource2<List<HotKeywordData>>) {
        when (result) {
            is Resource2.Success -> {
                binding.searchContent.visible()

                binding.loading.hide()

                // Tags are appended without clearing, so a second Success adds duplicates beside
                // earlier tags.
                result.data.forEach {
                    val tag = fragment.createHotKeywordTag(it)
                    binding.hotSearchesTags.addView(tag)
                }
            }

            is Resource2.Error -> {
                Logger.tag("FT_TAG_SEARCH_PAGE").error(result.throwable)

                binding.searchContent.visible()

                binding.loading.hide()

                // The final argument 0 is passed as the toast duration.
                ToastUtils.showToast(
                    fragment.requireContext(),
                    R.string.common_feedback__sorry_something_went_wrong,
                    0
                )
            }

            else -> {}
        }
    }
}
