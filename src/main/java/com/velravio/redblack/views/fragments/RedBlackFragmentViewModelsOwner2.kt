/*
 * Forwards each call to ownerProducer and returns its ViewModelStoreOwner without caching, so
 * every invoke runs the producer again.
 */
package com.velravio.redblack.views.fragments

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class RedBlackFragmentViewModelsOwner2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    public override operator fun invoke(): ViewModelStoreOwner = ownerProducer()
}
