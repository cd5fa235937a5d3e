/*
 * Builds SBFetchDataUseCaseImpl from the game's Koin context plus a repository on the server, then
 * runs a full load through load(). load() keeps the main looper turning until the use case's flow
 * completes. The signed-in test compares the load's Success with what the repository and the
 * wallet use case report directly; the signed-out test only expects an Error.
 */
package com.velravio.talrivik

import android.content.Context
import com.velravio.common.business.AbstractVelraVioManager
import com.velravio.common.framework.CMSUpdateFiles
import com.velravio.common.framework.GameIsolationKoinContext
import com.velravio.common.framework.OldCMSRepo
import com.velravio.common.framework.SportyDispatchers
import com.velravio.commons.VelraVioManager
import com.velravio.commons.remote.ApiFactory
import com.velravio.seldaria.CMSUseCase
import com.velravio.signIn
import com.velravio.talrivik.data.TalriVikApiService
import com.velravio.talrivik.data.repo.TalriVikRepositoryImpl
import com.velravio.talrivik.domain.data.SBInitDataResult
import com.velravio.talrivik.domain.usecase.SBFetchDataUseCaseImpl
import com.velravio.talrivik.domain.usecase.SBGetWalletUseCaseImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SBFetchDataUseCaseTest {

    private lateinit var repository: TalriVikRepositoryImpl
    private lateinit var useCase: SBFetchDataUseCaseImpl

    @Before
    fun setUp() {
        VelraVioManager.init(RuntimeEnvironment.getApplication())
        // Read after VelraVioManager.init, which runs first in setUp.
        val koin = GameIsolationKoinContext.koin
        repository = TalriVikRepositoryImpl(ApiFactory.buildRetrofitClient(true).create(TalriVikApiService::class.java))
        // Arguments are positional: Dispatchers.IO fills the ninth place, and the dispatcher Koin
        // binds under SportyDispatchers.Main fills the last.
        useCase = SBFetchDataUseCaseImpl(
            koin.get<Context>(),
            repository,
            koin.get<CMSUseCase>(),
            SBGetWalletUseCaseImpl(repository),
            koin.get<OldCMSRepo>(),
            koin.get<AbstractVelraVioManager>(),
            koin.get<CMSUpdateFiles>(),
            koin.get(named("qualifier_base_url_cdn")),
            Dispatchers.IO,
            koin.get<CoroutineDispatcher>(SportyDispatchers.Main),
        )
    }

    @After
    fun signOut() = VelraVioManager.getInstance().setUserAccount(null)

    /** The load hands the old CMS pages to the main thread: the test's thread runs its looper while it waits. */
    private fun load(): SBInitDataResult {
        var result: SBInitDataResult? = null
        // last() waits for the flow to complete and keeps only its final emission, which is the
        // load's outcome.
        val job = Thread { result = runBlocking { useCase("speedy-bingo").last() } }.apply { start() }
        // Once isAlive reads false, the worker's write to result is visible here. If the worker
        // throws, result stays null and the !! below fails.
        while (job.isAlive) {
            ShadowLooper.idleMainLooper()
            // Each pass idles the Robolectric main looper, then sleeps 10 ms before checking the
            // thread again.
            Thread.sleep(10)
        }
        return result!!
    }

    @Test
    fun aSignedInPlayerGetsTheBetConfigThePayTableAndTheWallet() {
        signIn()
        val result = load() as SBInitDataResult.Success

        // Reads the config straight from dorriNia, as the reference for the limits and presets the
        // load passed on.
        val config = runBlocking { repository.dorriNia().first().data!! }
        val wallet = runBlocking { SBGetWalletUseCaseImpl(repository)().first() }
        // The load holds the limits as StableBigDecimal; they are turned back into Double and
        // compared within 1e-9.
        assertEquals(config.betAmount.minAmount, result.defaultBetAmount.minAmount.value.toDouble(), 1e-9)
        assertEquals(config.betAmount.maxAmount, result.defaultBetAmount.maxAmount.value.toDouble(), 1e-9)
        assertEquals(config.autoSpin.preDefined, result.defaultAutoSpin.preDefined)
        assertEquals(listOf(3.0, 15.0, 100.0), result.multipliers.map { it.value.toDouble() })
        assertEquals(wallet.balance, result.balance.balance)
    }

    @Test
    fun aSignedOutPlayerGetsTheErrorThatStoppedTheLoad() {
        // No signIn call here, so the load runs without the account the other test sets.
        val result = load()

        assertTrue(result is SBInitDataResult.Error)
    }
}
