/*
 * Calls CryptoViewModel's wallet-address operations against the back end for a signed-in account,
 * and checks its in-memory dropdown search and selection. Each call hands back a Resource stream,
 * which the test awaits until it leaves Loading and then casts to Success, so an error answer
 * fails on the cast. Search and default selection work on the list last passed to
 * updateWalletAddresses.
 */
package com.elnetia.android.globalpay

import androidx.test.core.app.ApplicationProvider
import com.elnetia.android.globalpay.data.WalletAddressData
import com.elnetia.android.globalpay.viewmodel.CryptoViewModel
import gd.WalletRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import v7.Resource

@RunWith(RobolectricTestRunner::class)
class CryptoViewModelTest {
    /**
     * Built fresh for each test in setUp, after signing in.
     */
    private lateinit var vm: CryptoViewModel

    @Before
    fun setUp() {
        PayTestSupport.signIn()
        vm = CryptoViewModel(ApplicationProvider.getApplicationContext(), WalletRepository())
    }

    /**
     * Any value but Loading ends a wait, Error included.
     */
    private fun <T> done(r: Resource<T>) = r !is Resource.Loading

    @Test
    fun addsListsAndDeletesAWithdrawalAddress() {
        // A name that varies per run keeps the add clear of the name-in-use refusal from wallets
        // left by earlier runs.
        val name = "Main ${System.nanoTime() % 100000}"
        val added = PayTestSupport.await(
            vm.addWalletAddress("""{"address":"TQ1wqWbd3JcbWHRsr2vMq3DHdy2dXF2xwG","name":"$name"}"""), ::done
        ) as Resource.Success
        assertEquals(10000, added.data.bizCode)
        // The added address comes back with a resend limit of 3.
        assertEquals(3, added.data.data.resendLimit)

        val list = PayTestSupport.await(vm.getWalletAddressList(), ::done) as Resource.Success
        val wallets = list.data.data.wallets!!
        val mine = wallets.first { it.name == name }
        vm.updateWalletAddresses(wallets)
        // After updateWalletAddresses, the selected address is the one that
        // selectDefaultWalletAddress picks from the same list.
        assertEquals(vm.selectDefaultWalletAddress(wallets), vm.selectedWalletAddress)

        val fees = PayTestSupport.await(vm.cryptoFees(), ::done) as Resource.Success
        // Fee types come in the back end's order.
        assertEquals(listOf("STANDARD", "FAST"), fees.data.data.fees!!.map { it.feeType })

        val deleted = PayTestSupport.await(vm.deleteWalletAddress(mine.walletId), ::done) as Resource.Success
        assertEquals(10000, deleted.data.bizCode)
        val after = PayTestSupport.await(vm.getWalletAddressList(), ::done) as Resource.Success
        // The list fetched after the delete no longer holds the wallet.
        assertTrue(after.data.data.wallets!!.none { it.walletId == mine.walletId })
    }

    @Test
    fun aMalformedAddressOrANameInUseIsRefusedWithTheServersCode() {
        val badAddress = PayTestSupport.await(vm.addWalletAddress("""{"address":"not-an-address","name":"X"}"""), ::done)
        // A malformed address still arrives as Success; the refusal is only in bizCode.
        assertEquals(77401, (badAddress as Resource.Success).data.bizCode)

        val name = "Dup ${System.nanoTime() % 100000}"
        val body = """{"address":"0x52908400098527886E0F7030069857D2E4169EE7","name":"$name"}"""
        PayTestSupport.await(vm.addWalletAddress(body), ::done)
        // The same body twice: the first add takes the name, and the second is refused with 77402.
        val taken = PayTestSupport.await(vm.addWalletAddress(body), ::done) as Resource.Success
        assertEquals(77402, taken.data.bizCode)
    }

    @Test
    fun searchMatchesTitlesIgnoringCaseAndShowsAPlaceholderWhenNothingMatches() {
        val wallets = listOf(
            WalletAddressData("1", "Savings", "a", "USDT", "ACTIVE"),
            WalletAddressData("2", "Trading", "b", "USDT", "ACTIVE", default = true),
        )
        vm.updateWalletAddresses(wallets)

        // TRAD matches Trading whatever the case.
        assertEquals(listOf("2"), vm.searchDropdownItems("TRAD", "WALLET_ADDRESS").map { it.code })
        val none = vm.searchDropdownItems("zzz", "WALLET_ADDRESS")
        assertEquals(1, none.size)
        assertEquals("", none[0].code)
        // A miss gives one placeholder item, and every miss returns that same instance.
        assertSame(none[0], vm.searchDropdownItems("qqq", "WALLET_ADDRESS")[0])
        // A query of blanks counts as empty and lists every wallet.
        assertEquals(2, vm.searchDropdownItems("  ", "WALLET_ADDRESS").size)

        // the flagged default wins over the first; selection marks exactly one item
        assertEquals("2", vm.selectDefaultWalletAddress(wallets)!!.code)
        // Selecting wallets[0] flags it and leaves wallet 2 unflagged.
        vm.setSelectedDropdownItem(wallets[0], "WALLET_ADDRESS")
        assertEquals(listOf(true, false), wallets.map { it.selected })
    }
}
