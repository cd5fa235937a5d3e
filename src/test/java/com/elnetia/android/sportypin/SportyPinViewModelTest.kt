/*
 * Checks that setting a withdrawal PIN turns its status to ENABLED. WithdrawalPinViewModel sets
 * the PIN first. status() then asks SportyPinViewModel for the WITHDRAW status and returns the
 * data of the first Success emitted. Both view models come from AccountViewModelFactory, each in a
 * fresh ViewModelStore.
 */
package com.elnetia.android.sportypin

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.elnetia.android.account.international.AccountViewModelFactory
import com.elnetia.android.account.international.signInThroughLogIn
import com.elnetia.android.account.international.waitUntil
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.data.WithdrawalPinStatusInfo
import com.elnetia.android.sportypin.viewModel.WithdrawalPinViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import v7.Resource2

@RunWith(RobolectricTestRunner::class)
class SportyPinViewModelTest {

    private val factory = AccountViewModelFactory(RuntimeEnvironment.getApplication())

    /**
     * Every emitted state is recorded. The method waits until the last one is a Success, checks
     * that the first was Loading, and returns that Success's data.
     */
    private fun status(): BaseResponse<WithdrawalPinStatusInfo> {
        val states = mutableListOf<Resource2<BaseResponse<WithdrawalPinStatusInfo>>>()
        ViewModelProvider(ViewModelStore(), factory)[SportyPinViewModel::class.java].getPINStatus(PinTarget.WITHDRAW)
            .observeForever { states += it }
        waitUntil { states.lastOrNull() is Resource2.Success }
        assertTrue(states.first() is Resource2.Loading)
        return (states.last() as Resource2.Success).data
    }

    @Test
    fun theWithdrawalPinIsEnabledOnceOneIsSet() {
        signInThroughLogIn()
        // A fresh ViewModelStore, so this view model is not shared with the one status() builds.
        val pin = ViewModelProvider(ViewModelStore(), factory)[WithdrawalPinViewModel::class.java]
        pin.requestWithdrawalPin("2468")
        // Waiting for the response means the PIN is set before the status request is sent.
        waitUntil { pin.response.value != null }

        val answer = status()
        // Expects status "ENABLED" for type "WITHDRAW".
        assertEquals(WithdrawalPinStatusInfo("ENABLED", "WITHDRAW"), answer.data)
    }
}
