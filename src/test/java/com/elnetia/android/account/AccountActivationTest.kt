/*
 * Checks the web page URLs that AccountActivation builds on the StandIn base URL, and which
 * reactivation results saveReactivatedSession turns into a signed-in session.
 */
package com.elnetia.android.account

import com.elnetia.android.auth.AccountHelper
import com.elnetia.standin.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountActivationTest {

    @Test
    fun deactivationPagesAreOnTheBackEndWithTheirValuesEncoded() {
        // Worked example: "a+b&c" is encoded as "a%2Bb%26c", so the plus and ampersand cannot
        // split the query.
        assertEquals(
            StandIn.baseUrl() + "wv/deactivate_reactivate/select?flow=deactivate&accessToken=a%2Bb%26c",
            AccountActivation.getDeactivateUrl("a+b&c"),
        )
        // A null token gives an empty accessToken value, not the text "null".
        assertEquals(
            StandIn.baseUrl() + "wv/deactivate_reactivate/select?flow=deactivate&accessToken=",
            AccountActivation.getDeactivateUrl(null),
        )
        // The space in "234 80" becomes a plus, "t=1" becomes "t%3D1", and the query order is
        // phone, reasonId, token, whatever order the arguments take.
        assertEquals(
            StandIn.baseUrl() + "wv/deactivate_reactivate/reset?phone=234+80&reasonId=2&token=t%3D1",
            AccountActivation.getResetUrl("234 80", "t=1", "2"),
        )
    }

    @Test
    fun aReactivatedSessionIsSavedOnlyWithItsTokenAndAllItsCredentials() {
        val helper = AccountHelper.getInstance()
        // An empty refresh token leaves the helper signed out.
        AccountActivation.ReactivateResult(10000, accessToken = "acc", refreshToken = "", userId = "7", userCert = 1)
            .saveReactivatedSession(helper, "act")
        assertFalse(helper.isLogin)
        AccountActivation.ReactivateResult(10000, accessToken = "acc", refreshToken = "ref", userId = "7", userCert = 1)
            .saveReactivatedSession(helper, "")
        assertFalse(helper.isLogin)
        AccountActivation.ReactivateResult(10000, accessToken = "acc", refreshToken = "ref", userId = "7", userCert = 1)
            .saveReactivatedSession(helper, "act")
        assertTrue(helper.isLogin)
        assertEquals("7", helper.userId)
        assertTrue(helper.registerStatus)
    }
}
