/*
 * Returns the same fragment on every call, so the fragment itself can serve as a lazily supplied
 * value.
 */
package com.velravio.commons.views

import androidx.fragment.app.Fragment

class RainV2FragmentViewModelsDefault1(private val thisViewModels: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
