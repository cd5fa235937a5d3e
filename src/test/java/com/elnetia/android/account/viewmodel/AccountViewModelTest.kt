/*
 * Checks AccountViewModel.tryLogin against the back end. With 2500 tier points configured for user
 * 10001, the right password signs in and posts TierLevel.FIVE. A wrong password signs nobody in
 * and leaves the tier null. The @After method clears the points config after every test through
 * the same reflective serverConfig, so no test inherits it.
 */
package com.elnetia.android.account.viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.elnetia.android.account.international.AccountViewModelFactory
import com.elnetia.android.account.international.waitUntil
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.tiersystem.TierLevel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AccountViewModelTest {

    private fun viewModel() = ViewModelProvider(ViewModelStore(), AccountViewModelFactory(RuntimeEnvironment.getApplication()))[
        AccountViewModel::class.java]

    @After
    fun resetTier() = serverConfig("tier.points.10001", "")

    @Test
    fun signingInWithTheMobileAndPasswordDeliversTheAccountsTier() {
        // Must be set before tryLogin, so that the tier lookup that follows sign-in sees 2500
        // points.
        serverConfig("tier.points.10001", "2500")
        val vm = viewModel()
        vm.tryLogin("8000000001", "standin1")
        waitUntil { vm.tierLevel.value != null }
        assertEquals(TierLevel.FIVE, vm.tierLevel.value)
        assertTrue(AccountHelper.getInstance().isLogin)
    }

    @Test
    fun aWrongPasswordSignsNobodyInAndDeliversNoTier() {
        val vm = viewModel()
        vm.tryLogin("8000000001", "wrong-password")
        // A failed sign-in posts nothing to wait for. So the main looper is pumped every 50 ms for
        // two seconds, and only then does the test check that no tier and no sign-in appeared.
        val end = System.currentTimeMillis() + 2_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        assertNull(vm.tierLevel.value)
        assertFalse(AccountHelper.getInstance().isLogin)
    }

    private fun serverConfig(key: String, value: String) {
        val state = ClassLoader.getSystemClassLoader().loadClass("com.elnetia.standin.State")
        val instance = state.getMethod("get").invoke(null)
        @Suppress("UNCHECKED_CAST")
        (state.getField("configs").get(instance) as MutableMap<String, String>)[key] = value
    }
}
