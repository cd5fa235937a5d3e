/*
 * Runs the bet and extra-ball use cases against the server behind a Retrofit-built
 * TalriVikRepositoryImpl, with a signed-in account, and checks each result against figures the
 * test works out itself. Both tests read the pay table first: its multipliers price the wins, and
 * its lastModifiedTimestamp goes with every bet. The wallet is read before and after each call, so
 * the balance change can be matched to the stake, the price and the payout.
 */
package com.velravio.talrivik

import com.velravio.common.business.repositories.Results
import com.velravio.common.business.repositories.handleSuccessData
import com.velravio.common.framework.StableBigDecimal
import com.velravio.commons.VelraVioManager
import com.velravio.commons.remote.ApiFactory
import com.velravio.signIn
import com.velravio.talrivik.data.TalriVikApiService
import com.velravio.talrivik.data.repo.TalriVikRepositoryImpl
import com.velravio.talrivik.domain.usecase.SBBetUseCaseImpl
import com.velravio.talrivik.domain.usecase.SBGetExtraBallUseCaseImpl
import com.velravio.talrivik.domain.usecase.SBGetWalletUseCaseImpl
import com.velravio.talrivik.presentation.SBBetAmount
import com.velravio.talrivik.presentation.SBCardData
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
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
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class SBBetUseCaseTest {

    private lateinit var repository: TalriVikRepositoryImpl
    /**
     * Three rows of five distinct numbers. They build the card that is bet and are also used to
     * count full rows among the drawn numbers.
     */
    private val rows = listOf(listOf(2, 15, 27, 41, 53), listOf(7, 19, 30, 44, 58), listOf(4, 23, 36, 49, 60))
    private val card = SBCardData.HaveData(rows.map { it.toImmutableList() }.toImmutableList())
    private val stake = SBBetAmount.Amount(StableBigDecimal(BigDecimal.valueOf(10L)))

    @Before
    fun setUp() {
        VelraVioManager.init(RuntimeEnvironment.getApplication())
        repository = TalriVikRepositoryImpl(ApiFactory.buildRetrofitClient(true).create(TalriVikApiService::class.java))
        signIn()
    }

    @After
    fun signOut() = VelraVioManager.getInstance().setUserAccount(null)

    /**
     * Skips Loading emissions and takes the first other one. Any other result fails the cast, so a
     * refused call fails the test here.
     */
    private suspend fun <T> Flow<Results<T>>.success() = (first { it !is Results.Loading } as Results.Success<T>).data

    /**
     * Counts the rows whose five numbers were all drawn, from 0 to 3.
     */
    private fun lines(drawn: Collection<Int>) = rows.count { drawn.containsAll(it) }

    /**
     * At a stake of 10, no full row pays 0 and n full rows pay 10 times multipliers[n - 1]; with
     * multipliers 3, 15 and 100, two rows pay 150.
     */
    private fun paid(drawn: Collection<Int>, multipliers: List<Double>) =
        lines(drawn).let { if (it == 0) 0.0 else 10.0 * multipliers[it - 1] }

    @Test
    fun aBetOnACardShowsTheDrawnNumbersAndTheWalletItsPayout() = runBlocking {
        val table = repository.payTable().first().handleSuccessData()
        val wallet = SBGetWalletUseCaseImpl(repository)
        val before = wallet().first().balance.value.toDouble()

        // The card goes first and the second card is NoData, so only one card is staked.
        val result = SBBetUseCaseImpl(repository)(card, SBCardData.NoData, stake, table.lastModifiedTimestamp).success()

        val drawn = result.numbers.flatten()
        assertEquals(listOf(12, 12, 12), result.numbers.map { it.size })
        // Three draws of 12 with 36 distinct values means no number is drawn twice.
        assertEquals(36, drawn.toSet().size)
        assertEquals(lines(drawn) > 0, result.isWin)
        // The wallet loses the stake and gains the payout: with one full row at multiplier 3, a
        // balance of 100 becomes 100 - 10 + 30 = 120.
        assertEquals(before - 10.0 + paid(drawn, table.multipliers), wallet().first().balance.value.toDouble(), 1e-6)
    }

    @Test
    fun extraBallsBoughtAfterABetAreChargedAndPayTheLinesTheyComplete() = runBlocking {
        val table = repository.payTable().first().handleSuccessData()
        val wallet = SBGetWalletUseCaseImpl(repository)
        val bet = SBBetUseCaseImpl(repository)
        // A bet offers the extra balls when a row of the card lacks one number: bet until one does.
        var result = bet(card, SBCardData.NoData, stake, table.lastModifiedTimestamp).success()
        // Places up to 30 more bets while extraBallPrice is zero, which the test takes as no
        // offer; if none brings an offer, the check below fails.
        repeat(30) {
            if (result.extraBallPrice.value.signum() == 0) {
                result = bet(card, SBCardData.NoData, stake, table.lastModifiedTimestamp).success()
            }
        }
        val drawn = result.numbers.flatten()
        assertTrue(rows.any { row -> row.count { it !in drawn } == 1 })
        val before = wallet().first().balance.value.toDouble()

        val extra = SBGetExtraBallUseCaseImpl(repository)(result.id).success()

        assertEquals(result.id, extra.betId)
        assertEquals(5, extra.balls.size)
        assertTrue(extra.balls.none { it in drawn })
        // Counts only the payout the extra balls add: going from one full row to two adds 150 - 30
        // = 120 at multipliers 3 and 15.
        val added = paid(drawn + extra.balls, table.multipliers) - paid(drawn, table.multipliers)
        assertEquals(added > 0, extra.isWin)
        assertEquals(before - extra.amount.value.toDouble() + added, wallet().first().balance.value.toDouble(), 1e-6)
    }
}
