/*
 * Checks a page that needs an account when it is opened with nobody signed in, using the deposit
 * page reached through AppRouter by its route. openDepositPageSignedOut routes there, builds the
 * started activity, and checks that it finishes at once and that the sign-in screen is started
 * next. After a sign-in, the deposit page is started again with its route as data and stays open.
 * If the sign-in screen is closed first, no deposit page is started even after a later sign-in.
 */
package com.elnetia.android.service

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import bg.NavTarget
import com.elnetia.android.account.international.INTAuthActivity
import com.elnetia.android.account.international.signInThroughLogIn
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.transaction.KeDepositActivity
import di.AppRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ph.RouteFactory

/** A page marked IRequireAccount (here the deposit page, by its route) opened with nobody signed in. */
@RunWith(RobolectricTestRunner::class)
class RequireAccountCallbacksTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun openDepositPageSignedOut(): KeDepositActivity {
        // navigate starts the page through the application, so its intent is read back from
        // shadowOf(app) and built by hand.
        AppRouter.getInstance().navigate(RouteFactory.create(NavTarget.DEPOSIT))
        val page = Robolectric.buildActivity(KeDepositActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(page.isFinishing)
        // nextStartedActivity removes each intent it returns, so after this read the queue holds
        // only what is started later.
        assertEquals(AccountHelper.LOGIN_ACTIVITY, shadowOf(app).nextStartedActivity.component!!.className)
        return page
    }

    @Test
    fun itAsksForSignInFirstAndOpensOnceThePlayerSignedIn() {
        openDepositPageSignedOut()
        signInThroughLogIn()
        val again = shadowOf(app).nextStartedActivity
        assertEquals(KeDepositActivity::class.java.name, again.component!!.className)
        // The reopened intent carries the same route string as its data.
        assertEquals(RouteFactory.create(NavTarget.DEPOSIT), again.dataString)
        // Now signed in, the same intent builds a page that does not finish.
        assertFalse(Robolectric.buildActivity(KeDepositActivity::class.java, again).setup().get().isFinishing)
    }

    @Test
    fun aSignInScreenClosedWithoutSignInLeavesThePageShutEvenAfterALaterSignIn() {
        openDepositPageSignedOut()
        // The sign-in screen is finished without a sign-in and taken through pause, stop and
        // destroy before the later sign-in happens.
        Robolectric.buildActivity(INTAuthActivity::class.java).setup().apply { get().finish() }.pause().stop().destroy()
        signInThroughLogIn()
        // generateSequence drains every remaining intent until the first null, so any start of the
        // deposit page would appear in the list.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertFalse(KeDepositActivity::class.java.name in started)
    }
}
