package com.elnetia.android.globalpay

import com.elnetia.android.basepay.PayViewModelFactory
import com.elnetia.android.globalpay.viewmodel.PixViewModel
import com.renvato.app.android.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import v7.Resource

/** No page of the tree holds the Pix key form: PayViewModelFactory builds its view model, as a page would. */
@RunWith(RobolectricTestRunner::class)
class PixViewModelTest {

    private fun PixViewModel.state() = runBlocking { valueViewState.first() }

    @Test
    fun theKeyTypesComeFromTheBackEndAndAKeyOfTheWrongFormShowsItsMessage() {
        PayTestSupport.signIn("5511900000001")
        val vm = PayViewModelFactory().create(PixViewModel::class.java)
        vm.fetchKeyTypes()
        PayTestSupport.until("the key types") { vm.keyTypes.value is Resource.Success }
        val types = (vm.keyTypes.value as Resource.Success).data
        assertEquals(listOf("CPF", "EVP", "EMAIL", "PHONE"), types.map { it.code })
        vm.addKeyTypes(types)

        // the back end's default, CPF, is the account's own number: shown, not typed
        assertEquals("CPF", vm.selectDefault(types)?.code)
        assertFalse(vm.state().isEditable)
        assertTrue(vm.state().showFixed)

        vm.selectDropdown(types.first { it.code == "EMAIL" })
        vm.updateValue("player@example")
        assertEquals(R.string.page_payment__please_enter_the_correct_email_address, vm.state().errorRes)
        assertFalse(vm.state().buttonEnabled)
        vm.updateValue("player@example.com")
        assertNull(vm.state().errorRes)
        assertTrue(vm.state().buttonEnabled)

        // a phone key is typed after the country prefix
        vm.selectDropdown(types.first { it.code == "PHONE" })
        assertTrue(vm.state().showPrefix)
        vm.updateValue("119")
        assertEquals(R.string.pix_value_error_phone, vm.state().errorRes)
        assertFalse(vm.state().buttonEnabled)
    }
}
