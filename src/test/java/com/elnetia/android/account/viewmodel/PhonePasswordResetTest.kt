/*
 * Checks the start of the phone password reset. FindAccountViewModel opens a reset session for a
 * known phone. EnterOldPasswordViewModel's session call for an unknown phone comes back as Success
 * carrying bizCode 12003 and a message. ResetPasswordViewModel is refused with bizCode 19003 when
 * its token's code was never checked. answer() observes the returned live data and waits for the
 * first value that is not Loading.
 */
package com.elnetia.android.account.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.elnetia.android.account.international.AccountViewModelFactory
import com.elnetia.android.account.international.mailedCode
import com.elnetia.android.account.international.waitUntil
import com.elnetia.android.account.otp.viewmodel.ResetPasswordViewModel
import com.elnetia.android.user.viewmodel.EnterOldPasswordViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import v7.Resource2

@RunWith(RobolectricTestRunner::class)
class PhonePasswordResetTest {

    private fun <T : ViewModel> create(type: Class<T>): T =
        ViewModelProvider(ViewModelStore(), AccountViewModelFactory(RuntimeEnvironment.getApplication()))[type]

    /** The first answer the request's live data gives after its loading state. */
    private fun <T> LiveData<Resource2<T>>.answer(): Resource2<T> {
        var last: Resource2<T>? = null
        // observeForever keeps the live data active without a lifecycle owner, so values are
        // delivered. last is overwritten by each value that arrives.
        observeForever { last = it }
        waitUntil { last != null && last !is Resource2.Loading }
        return last!!
    }

    @Test
    fun findingTheAccountTextsAResetCodeToItsPhone() {
        val answer = create(FindAccountViewModel::class.java).createResetPwdSession("234", "8000000001").answer()
        val session = (answer as Resource2.Success).data
        assertTrue(session.isSuccessful && !session.data!!.token.isNullOrEmpty())
        assertEquals(6, mailedCode("2348000000001").length)
    }

    @Test
    fun aPhoneOfNoAccountGetsTheBackEndsMessage() {
        // The unknown phone is refused inside the body: the outer Resource is still Success, so
        // the test casts to Success and reads bizCode and message from the body.
        val answer = create(EnterOldPasswordViewModel::class.java).resetPwdCreateSession("234", "8099999999").answer()
        val refused = (answer as Resource2.Success).data
        assertEquals(12003, refused.bizCode)
        assertEquals("No account uses this phone number", refused.message)
    }

    @Test
    fun theNewPasswordIsRefusedWhileTheTextedCodeIsUnchecked() {
        val session = (create(FindAccountViewModel::class.java).createResetPwdSession("234", "8000000001").answer()
            as Resource2.Success).data.data!!
        // No verify call is made between opening the session and this reset, and the test expects
        // bizCode 19003.
        val answer = create(ResetPasswordViewModel::class.java).resetPassword(session.token!!, "newpass1").answer()
        assertEquals(19003, (answer as Resource2.Success).data.bizCode)
    }
}
