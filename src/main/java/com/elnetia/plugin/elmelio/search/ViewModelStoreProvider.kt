/*
 * Defers getting the view model store owner by calling the supplied producer on each invoke.
 */
package com.elnetia.plugin.elmelio.search

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class ViewModelStoreProvider(
    private val producer: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = producer()
}
