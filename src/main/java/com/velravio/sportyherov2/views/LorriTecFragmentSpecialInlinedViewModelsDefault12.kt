/*
 * Forwards to the wrapped producer, so each call runs it again rather than keeping the first
 * owner.
 */
package com.velravio.sportyherov2.views

import androidx.lifecycle.ViewModelStoreOwner

class LorriTecFragmentSpecialInlinedViewModelsDefault12(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
