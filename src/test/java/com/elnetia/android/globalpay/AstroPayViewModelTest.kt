/*
 * Checks that the payment-method view model from PayViewModelFactory first emits Loading and then
 * the methods the back end returns.
 */
package com.elnetia.android.globalpay

import com.elnetia.android.basepay.PayViewModelFactory
import com.elnetia.android.globalpay.viewmodel.AstroPayViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import v7.Resource

/** No page of the tree holds AstroPay's method list: PayViewModelFactory builds its view model, as a page would. */
@RunWith(RobolectricTestRunner::class)
class AstroPayViewModelTest {
    @Test
    fun theMethodsComeFromTheBackEndAfterTheLoading() {
        PayTestSupport.signIn("5511900000001")
        val vm = PayViewModelFactory().create(AstroPayViewModel::class.java)
        val seen = mutableListOf<Any>()
        val data = vm.getPaymentMethods()
        // An observer attached from before the wait records every emission, including the Loading
        // that the await skips; it is removed once the result has come.
        val observer = androidx.lifecycle.Observer<Any> { seen.add(it) }
        data.observeForever(observer)
        val result = PayTestSupport.await(data) { it !is Resource.Loading }
        data.removeObserver(observer)
        assertEquals(Resource.Loading, seen.first())
        val methods = (result as Resource.Success).data.data.paymentMethods
        // Both methods come in the back end's order, by id and name.
        assertEquals(listOf("AP_CARD" to "AstroPay Card", "AP_WALLET" to "AstroPay Wallet"), methods.map { it.id to it.name })
    }
}
