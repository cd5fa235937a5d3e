/*
 * Drives MFAViewModel against the back end after signing in through the log-in flow, and checks
 * the MFAState values it posts. Each call is asynchronous, so every step is followed by await,
 * which polls the view model's state until it equals the expected MFAState. Fields such as
 * remainSendTimes and twoFaEnabled are read only after that wait. The second test sends three
 * codes to one mobile and expects the fourth send to end in the rate-limit state.
 */
package com.elnetia.android.account.mfa

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.elnetia.android.account.international.AccountViewModelFactory
import com.elnetia.android.account.international.mailedCode
import com.elnetia.android.account.international.signInThroughLogIn
import com.elnetia.android.account.international.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import w9.MFAState

@RunWith(RobolectricTestRunner::class)
class MFAViewModelTest {

    /**
     * Signs in before the view model is built. A fresh ViewModelStore on each call means every
     * test gets its own instance rather than a cached one.
     */
    private fun viewModel(): MFAViewModel {
        signInThroughLogIn()
        val factory = AccountViewModelFactory(RuntimeEnvironment.getApplication())
        return ViewModelProvider(ViewModelStore(), factory)[MFAViewModel::class.java]
    }

    private fun MFAViewModel.await(state: MFAState) = waitUntil { this.state.value == state }

    @Test
    fun aCodeTextedToTheMobileTurnsTwoFactorOnAndAWrongOneIsRefused() {
        val vm = viewModel()
        vm.sendTwoFaCode("2348000000011")
        vm.await(MFAState.SEND_TWO_FA_CODE_SUCCESS)
        // After one send the view model reports 2 sends remaining, which fits the fourth send
        // being refused in the next test.
        assertEquals(2, vm.remainSendTimes)

        vm.verifyTwoFaCode("wrong")
        vm.await(MFAState.TWO_FA_CODE_IS_INCORRECT)
        assertEquals("The code is incorrect", vm.state.value!!.message)

        // The key is the country code and the mobile joined, "234" + "8000000011". The test
        // expects this code to verify, so mailedCode must return the code that was issued for that
        // key.
        vm.verifyTwoFaCode(mailedCode("2348000000011"))
        vm.await(MFAState.VERIFY_TWO_FA_CODE_SUCCESS)
        vm.loadTwoFaInfo()
        vm.await(MFAState.GET_2FA_INFO_SUCCESS)
        assertTrue(vm.twoFaEnabled)
    }

    @Test
    fun aFourthCodeToOneMobileIsTheRateLimitState() {
        val vm = viewModel()
        repeat(3) {
            vm.sendTwoFaCode("2348000000022")
            vm.await(MFAState.SEND_TWO_FA_CODE_SUCCESS)
            vm.retryLogin()
            // the state is posted: once it is applied, the next send's success is its own, not the one before
            vm.await(MFAState.RETRY_LOGIN)
        }
        vm.sendTwoFaCode("2348000000022")
        vm.await(MFAState.SEND_TWO_FA_CODE_EXCEED_RATE_LIMIT)
    }
}
