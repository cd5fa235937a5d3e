/*
 * Returns the ViewModelStore of the lazily resolved owner; the first call is what initializes that
 * lazy owner.
 */
package com.velravio.sportyherov2.views

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LorriTecFragmentSpecialInlinedViewModelsDefault18(
    private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
