/*
 * Each invoke looks up the hosting activity's default view model factory through the fragment, so
 * it needs an attached fragment.
 */
package com.velravio.landenex.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class LandeNexFragmentActivityFactoryProvider(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
