/*
 * Tests the withdrawal PIN view models against the back end, each after a sign-in through the
 * log-in screen. Setting a new PIN succeeds. Resetting to a PIN of one repeated digit is refused,
 * with bizCode 19000 and the back end's message read from the response body.
 */
package com.elnetia.android.sportypin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.elnetia.android.account.international.AccountViewModelFactory
import com.elnetia.android.account.international.signInThroughLogIn
import com.elnetia.android.account.international.waitUntil
import com.elnetia.android.sportypin.viewModel.VerifyResetPinViewModel
import com.elnetia.android.sportypin.viewModel.WithdrawalPinViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WithdrawalPinTest {

    /**
     * Signs in on every call, then builds the requested type from AccountViewModelFactory in a new
     * ViewModelStore. Each test therefore starts signed in with its own view model.
     */
    private fun <T : ViewModel> create(type: Class<T>): T {
        signInThroughLogIn()
        return ViewModelProvider(ViewModelStore(), AccountViewModelFactory(RuntimeEnvironment.getApplication()))[type]
    }

    @Test
    fun aNewWithdrawalPinIsSetForTheSignedInAccount() {
        val vm = create(WithdrawalPinViewModel::class.java)
        vm.requestWithdrawalPin("4821")
        // response stays null until the request finishes.
        waitUntil { vm.response.value != null }
        // A null body fails on !! before isSuccessful is read.
        assertTrue(vm.response.value!!.body()!!.isSuccessful)
    }

    @Test
    fun aResetToAPinOfOneRepeatedDigitIsRefusedWithTheBackEndsMessage() {
        val vm = create(VerifyResetPinViewModel::class.java)
        // "1111" is four digits all the same, the case the expected message names.
        vm.requestResetPin("1111")
        waitUntil { vm.response.value != null }
        val answer = vm.response.value!!.body()!!
        // The refusal still arrives as a body with a bizCode and message.
        assertEquals(19000, answer.bizCode)
        assertEquals("The PIN must be 4 digits, not all the same", answer.message)
    }
}
