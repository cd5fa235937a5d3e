/*
 * Drives ConfirmNameViewModel against the backend and reads each result from its LiveData once it
 * is set, polling with waitUntil. One test signs in first and submits the verified name; the other
 * starts with no session and then submits a different name.
 */
package com.elnetia.android.account.confirm

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.elnetia.android.account.confirm.viewModel.ConfirmNameViewModel
import com.elnetia.android.account.international.AccountViewModelFactory
import com.elnetia.android.account.international.signInThroughLogIn
import com.elnetia.android.account.international.waitUntil
import confirmation.AccountResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConfirmNameViewModelTest {

    /**
     * Each call uses a new ViewModelStore, so every test gets its own view model instance.
     */
    private fun viewModel() = ViewModelProvider(ViewModelStore(), AccountViewModelFactory(RuntimeEnvironment.getApplication()))[
        ConfirmNameViewModel::class.java]

    @Test
    fun theVerifiedNameConfirmedTurnsTheStatusToConfirmed() {
        signInThroughLogIn()
        val vm = viewModel()
        vm.submitAccount(AccountResult(0, null, "stand-in", "PLAYER"))
        waitUntil { vm.accountStatusLiveData.value != null }
        assertEquals(10000, vm.accountStatusLiveData.value!!.code)

        vm.fetchNameStatus()
        waitUntil { vm.statusLiveData.value != null }
        assertEquals(20, vm.statusLiveData.value)
        vm.fetchAccount()
        waitUntil { vm.accountLiveData.value != null }
        assertEquals("Stand-in", vm.accountLiveData.value!!.firstName)
    }

    @Test
    fun aNameThatIsNotTheVerifiedOneOrNoSessionGetTheFailureCodes() {
        // The view model is built before any sign-in, so its first call runs without a session.
        val vm = viewModel()
        // nobody signed in: the status did not load
        vm.fetchNameStatus()
        waitUntil { vm.statusLiveData.value != null }
        assertEquals(5000, vm.statusLiveData.value)

        signInThroughLogIn()
        vm.submitAccount(AccountResult(0, null, "Someone", "Else"))
        waitUntil { vm.accountStatusLiveData.value != null }
        assertEquals(AccountResult(5000, "The name does not match your verified identity"), vm.accountStatusLiveData.value)

        // An unknown number leaves the detail LiveData set but holding null; isInitialized
        // separates that from never having been set.
        vm.fetchDetails("99999999999")
        waitUntil { vm.detailLiveData.isInitialized }
        assertNull(vm.detailLiveData.value)
    }
}
