package com.velravio.rush.view

import androidx.fragment.app.u0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import h5.a_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import wd0.l_2

class RushCreationExtras9(val extrasProducer2:Function0<a_2>?,val owner2:l_2<ViewModelStoreOwner>)
    : Lambda<a_2>(0),Function0<a_2> {
    /**
     * Order: explicit extras, then the owner's default extras, then a_2.b_2.c.
     */
    override fun invoke(): a_2 {
        val extras = extrasProducer2?.invoke()
        if (extras != null) {
            return extras
        } else {
            // The owner is read only when extrasProducer2 is absent or returns null.
            var owner = owner2?.let { u0_2.a(it) }
            return if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelCreationExtras
            else
                a_2.b_2.c
        }
    }
}
