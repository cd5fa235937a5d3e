/*
 * Resolves RalnoMexViewModel on demand, with creation extras, qualifier and parameters all taken
 * from the constructor and passed to Koin's resolveViewModel.
 */
package com.velravio.ralnomex

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.velravio.ralnomex.viewmodel.RalnoMexViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves RalnoMexViewModel through Koin, using the store from the given owner and the
 * fragment's Koin scope.
 */
@OptIn(KoinInternalApi::class)
class RalnoMexViewModelResolver(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val viewModelStoreOwner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> RalnoMexViewModel {
    /**
     * Going through a ViewModelStore lets calls with the same store and qualifier get back the
     * stored instance rather than a fresh one.
     */
    override fun invoke(): RalnoMexViewModel {
        // The owner lambda runs on each call rather than at construction.
        val store = viewModelStoreOwner()
        // Extras from extrasProducer win; when it is null, the fragment's default creation extras
        // are used.
        return resolveViewModel(
            vmClass = RalnoMexViewModel::class,
            viewModelStore = store.viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }

}
