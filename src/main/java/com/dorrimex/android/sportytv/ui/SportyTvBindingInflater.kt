/*
 * Exposes the generated binding's inflate as a plain three-argument function, passing the
 * inflater, optional parent and attach flag through unchanged.
 */
package com.dorrimex.android.sportytv.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dorrimex.android.sportyfm.databinding.SpmFragmentSportyTvBinding

internal object SportyTvBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> SpmFragmentSportyTvBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): SpmFragmentSportyTvBinding = SpmFragmentSportyTvBinding.inflate(inflater, parent, attachToParent)
}
