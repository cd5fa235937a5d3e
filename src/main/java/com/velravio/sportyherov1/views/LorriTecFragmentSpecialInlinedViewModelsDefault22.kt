/*
 * Returns whatever ViewModelStoreOwner the wrapped producer yields, calling it again on each
 * invoke and keeping no result of its own.
 */
package com.velravio.sportyherov1.views

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

public class `LorriTecFragment$special$$inlined$viewModels$default$22`(
    public final val ownerProducer: Function0<ViewModelStoreOwner>,
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    public override operator fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
