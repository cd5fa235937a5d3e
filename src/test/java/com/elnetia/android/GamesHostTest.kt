package com.elnetia.android

import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.royalty.signIn
import com.velravio.commons.VelraVioManager
import com.velravio.commons.remote.token.TokenRefreshStatus
import com.velravio.commons.remote.token.TokenRefreshUtil
import com.velravio.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The host side of the games' calls to the app. */
@RunWith(RobolectricTestRunner::class)
class GamesHostTest {

    @Test
    fun anExpiredGamesTokenIsRenewedByTheHostAndHandedBackToTheGames() {
        signIn()
        val old = AccountHelper.getInstance().accessToken
        // as the games' interceptor does on a 401
        TokenRefreshStatus.isFromRefreshToken = true
        TokenRefreshUtil.refreshUserToken(old, 5_000)
        val renewed = VelraVioManager.getInstance().user!!.accessToken
        assertNotEquals(old, renewed)
        assertEquals(renewed, AccountHelper.getInstance().accessToken)
    }

    @Test
    fun aRenewalGivesTheNewTokenAndOneNotAnsweredInTimeTheFailureMarker() {
        signIn()
        TokenRefreshStatus.isFromRefreshToken = true
        // the test token starts the util's cache afresh
        val renewed = TokenRefreshUtil.refreshUserToken("testing_access_token", 5_000)
        assertEquals(VelraVioManager.getInstance().user!!.accessToken, renewed)
        // no wait at all, so the host's answer cannot come in time; it lands later
        assertEquals("API_RETURN_NULL", TokenRefreshUtil.refreshUserToken(renewed, 0))
        until { VelraVioManager.getInstance().user!!.accessToken != renewed }
    }

    @Test
    fun aGamesAddMoneyButtonOpensTheDepositPage() {
        val app = RuntimeEnvironment.getApplication()
        VelraVioManager.getInstance().profile()
        assertEquals("football://deposit", shadowOf(app).nextStartedActivity.dataString)
    }
}
