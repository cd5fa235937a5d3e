/*
 * Calls BeldaNixRepositoryImpl against the server through a Retrofit client from ApiFactory, with
 * the player signed in before each test and signed out after. Each repository call returns a flow
 * whose first emission is unwrapped by handleSuccessData, and runBlocking keeps the test waiting
 * for it. The first test places a bet and checks its payout, the wallet and the bet list against
 * each other. The second expects a stake under the minimum to come back as an SprThrowable.
 */
package com.velravio.beldanix

import com.velravio.beldanix.data.api.BeldaNixApiService
import com.velravio.beldanix.data.repo.BeldaNixRepositoryImpl
import com.velravio.beldanix.domain.data.RCUserPick
import com.velravio.common.business.repositories.SprThrowable
import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.commons.VelraVioManager
import com.velravio.commons.remote.ApiFactory
import com.velravio.signIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BeldaNixRepositoryTest {

    private lateinit var repo: BeldaNixRepositoryImpl

    @Before
    fun setUp() {
        VelraVioManager.init(RuntimeEnvironment.getApplication())
        // The manager is initialised before the client is built, and signIn comes after both,
        // storing the account that later calls use.
        repo = BeldaNixRepositoryImpl(ApiFactory.buildRetrofitClient(false).create(BeldaNixApiService::class.java))
        signIn()
    }

    @After
    fun signOut() = VelraVioManager.getInstance().setUserAccount(null)

    @Test
    fun aCallIsPaidWhenTheHouseDrawsItAndIsListed() = runBlocking {
        val details = repo.gameDetails().first().handleSuccessData()
        val wallet = repo.wallet().first().handleSuccessData()
        val bet = repo.bet(100.0, RCUserPick.YELLOW, wallet.currency).first().handleSuccessData()
        val after = repo.wallet().first().handleSuccessData().balance

        assertEquals(RCUserPick.YELLOW.apiName, bet.userPick)
        assertTrue(bet.houseDraw in RCUserPick.entries.map { it.apiName })
        // The payout is 100 times details.payout when the house draws the player's pick, and 0
        // otherwise; for example, a payout of 2.0 gives 200.
        assertEquals(if (bet.houseDraw == bet.userPick) 100.0 * details.payout else 0.0, bet.payoutAmount!!, 1e-6)
        // The balance after the bet is the balance before, minus the stake of 100, plus the
        // payout.
        assertEquals(wallet.balance - 100.0 + bet.payoutAmount!!, after, 1e-6)
        // The first entry of the first page of 15 must be the bet just placed.
        val latest = repo.draveNor(0, 15).first().handleSuccessData().first()
        assertEquals(bet.houseDraw, latest.houseDraw)
        assertEquals(100.0, latest.stakeAmount, 1e-6)
    }

    @Test
    fun aStakeOutsideTheLimitsIsRefused() = runBlocking {
        val details = repo.gameDetails().first().handleSuccessData()
        val error = runCatching { repo.bet(details.minStake - 1, RCUserPick.RED, "").first().handleSuccessData() }.exceptionOrNull()
        // A stake of minStake minus 1 must fail with an SprThrowable whose bizCode is 4001.
        assertTrue(error is SprThrowable && error.bizCode == 4001)
    }
}
