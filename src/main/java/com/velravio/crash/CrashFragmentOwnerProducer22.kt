/*
 * Forwards each invoke to the owner supplier, so repeated calls may return different owners.
 */
package com.velravio.crash

import androidx.lifecycle.ViewModelStoreOwner

class CrashFragmentOwnerProducer22(private val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
