/*
 * A producer function that, on each call, gets a view-model store from the owner producer and asks
 * Koin to resolve a SportyKickViewModel within it.
 */
package com.velravio.sportykick.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.velravio.sportykick.viewmodel.SportyKickViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

// Resolves the SportyKickViewModel through the fragment's dependency-injection scope
@OptIn(KoinInternalApi::class)
class ViewModelLazyFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        // The owner producer runs on every invocation, so the store comes from whichever owner it
        // returns at that moment.
        val store = ownerProducer.invoke().viewModelStore
        // When there is no extras producer, or it returns null, the fragment's default creation
        // extras are used instead.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The class is fixed to SportyKickViewModel whatever the caller expects, and the
        // qualifier, scope and parameters are passed through so Koin picks the matching
        // definition.
        return resolveViewModel(
            vmClass = SportyKickViewModel::class,
            viewModelStore = store,
            extras = extras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
