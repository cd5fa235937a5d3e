package com.velravio.crash

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.velravio.crash.viewmodel.SocketViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Reflection

/**
 * Resolves a SocketViewModel through the owner's store. The store and extras are read on every
 * call, so the owner must already exist.
 */
class CrashViewModelDefault4(private val thisViewModel: Fragment, private val qualifier: yn0.a_2?, private val ownerProducer: Function0<ViewModelStoreOwner>, private val extrasProducer: Function0<w5.a_2>?, private val parameters: Function0<*>?) : Function0<ViewModel> {
	/**
	 * Explicit extras win; otherwise the fragment's default creation extras are used.
	 */
	override fun invoke(): ViewModel =
        fo0.b_2.a(
            Reflection.getOrCreateKotlinClass(SocketViewModel::class.java),
            ownerProducer.invoke().viewModelStore,
            extrasProducer?.invoke() ?: thisViewModel.defaultViewModelCreationExtras,
            qualifier,
            mn0.a_2.a(thisViewModel),
            parameters
        )
}
