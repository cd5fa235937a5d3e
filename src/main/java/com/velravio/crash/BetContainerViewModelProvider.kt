/*
 * Resolves a BetContainerViewModel through Koin when invoked. The owner producer runs first, and
 * its ViewModelStore holds the instance, so repeated calls on the same store reuse one view model.
 * Extras come from the extras producer or fall back to the fragment's own defaults, and
 * definitions are looked up in the fragment's Koin scope.
 */
package com.velravio.crash

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.velravio.crash.viewmodel.BetContainerViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class BetContainerViewModelProvider(private val fragment: Fragment,
                                    private val qualifier: Qualifier?,
                                    private val ownerProducer: () -> ViewModelStoreOwner,
                                    private val extrasProducer: (() -> CreationExtras?)?,
                                    private val parameters: (() -> ParametersHolder)?
) : Function0<BetContainerViewModel>{
    override fun invoke(): BetContainerViewModel {
        // The owner is produced anew on every call, so the chosen store can be the fragment's or
        // another owner's.
        val owner = ownerProducer.invoke()
        return resolveViewModel(
            BetContainerViewModel::class,
            owner.viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
