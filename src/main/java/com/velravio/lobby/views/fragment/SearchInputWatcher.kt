/*
 * Debounces search-field edits. Each trimmed change is stored, and a coroutine on the fragment's
 * lifecycle scope waits 300 ms, then searches only if no newer text arrived. Text of three or more
 * characters goes to the view model, and shorter text shows the search tags. After each edit, runs
 * of spaces are collapsed in place.
 */
package com.velravio.lobby.views.fragment

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchInputWatcher(
    private val fragment: SearchFragment,
) : TextWatcher {
    /**
     * Holds the latest trimmed text, which each delayed coroutine checks to tell whether it is
     * stale.
     */
    private var searchFor = ""

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
        val newValue = s.toString().trim()

        // Because the text is trimmed, adding only leading or trailing spaces starts no new
        // search.
        if (newValue == searchFor) {
            return
        }

        searchFor = newValue

        fragment.lifecycleScope.launch {
            delay(300)

            // A later edit replaced searchFor during the wait, so only the newest coroutine goes
            // on.
            if (newValue != searchFor) {
                return@launch
            }

            if (searchFor.length >= 3) {
                // A lowercase key hit sends the mapped value instead of the typed text; a null
                // mapping sends an empty string.
                if (fragment.searchHashmap.containsKey(searchFor.lowercase())) {
                    fragment.viewModel?.getSearchResult(fragment.searchHashmap[searchFor.lowercase()] ?: "")
                } else {
                    fragment.viewModel?.getSearchResult(searchFor)
                }
            } else {
                fragment.uiElementController?.showSearchTag()
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        if (s == null || s.isEmpty()) {
            return
        }

        var i = 0

        // Collapse every run of spaces into a single space.
        while (i < s.length - 1) {
            if (s[i] == ' ' && s[i + 1] == ' ') {
                // i is not advanced after a delete, so "a   b" loses one space per pass and
                // becomes "a b".
                s.delete(i, i + 1)
            } else {
                i++
            }
        }
    }
}
