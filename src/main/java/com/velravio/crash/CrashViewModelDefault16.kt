/*
 * Supplies a DraveNorViewModel on demand by passing Koin the owner's store, the extras, the
 * qualifier, the fragment's scope and the parameter producer.
 */
package com.velravio.crash

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.velravio.crash.viewmodel.DraveNorViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves a DraveNorViewModel through the owner's store. The store and extras are read on every
 * call, so the owner must already exist.
 */
@OptIn(KoinInternalApi::class)
class CrashViewModelDefault16(private val fragment: Fragment, private val qualifier: Qualifier?, private val ownerProducer: Function0<ViewModelStoreOwner>, private val extrasProducer: Function0<CreationExtras>?, private val parameters: Function0<ParametersHolder>?) : Function0<ViewModel> {
	/**
	 * When extrasProducer is null, the fragment's default creation extras are used. A null
	 * qualifier or parameters producer is passed through as is. Calls that use the same store and
	 * qualifier get back the instance that store already holds.
	 */
	override fun invoke(): ViewModel =
        resolveViewModel(
            DraveNorViewModel::class,
            ownerProducer.invoke().viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
}
