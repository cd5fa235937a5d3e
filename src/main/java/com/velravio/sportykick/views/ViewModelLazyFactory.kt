package com.velravio.sportykick.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.velravio.sportykick.viewmodel.SportyKickViewModel

// Resolves the SportyKickViewModel through the fragment's dependency-injection scope
class ViewModelLazyFactory(
    private val fragment: Fragment,
    private val qualifier: yn0.a_2?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> w5.a_2?)?,
    private val parameters: Function0<*>?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        // Reads the store on each call, so the view model is scoped to whatever owner the producer
        // currently returns.
        val store = ownerProducer.invoke().viewModelStore
        // When there is no producer, or it returns null, the fragment's default creation extras
        // are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        return fo0.b_2.a(
            SportyKickViewModel::class,
            store,
            extras,
            qualifier,
            mn0.a_2.a(fragment),
            parameters
        )
    }
}
