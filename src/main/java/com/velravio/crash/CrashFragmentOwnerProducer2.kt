/*
 * Delegates to the owner supplier on every invoke and keeps no cached result.
 */
package com.velravio.crash

import androidx.lifecycle.ViewModelStoreOwner

class CrashFragmentOwnerProducer2(private val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
