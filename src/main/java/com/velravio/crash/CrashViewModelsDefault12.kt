/*
 * Forwards every call to the wrapped owner producer and keeps no result, so each call gets
 * whatever the producer returns then.
 */
package com.velravio.crash

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class CrashViewModelsDefault12(private val ownerProducer: Function0<ViewModelStoreOwner>): kotlin.jvm.internal.Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
