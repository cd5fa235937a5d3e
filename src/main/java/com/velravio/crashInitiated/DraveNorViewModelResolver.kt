/*
 * Resolves a DraveNorViewModel through Koin on each invocation. It uses the view model store of
 * the owner that ownerProducer returns at that moment, and the fragment's Koin scope.
 */
package com.velravio.crashInitiated

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.velravio.crashInitiated.viewmodel.DraveNorViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class DraveNorViewModelResolver(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> DraveNorViewModel {
    override fun invoke() = resolveViewModel(
        DraveNorViewModel::class,
        ownerProducer().viewModelStore,
        extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = fragment.getKoinScope(),
        parameters = parameters
    )
}
