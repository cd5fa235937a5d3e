package com.elnetia.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.elnetia.android.account.international.INTAuthActivity
import com.elnetia.android.account.international.currentFragment
import com.elnetia.android.account.international.login.INTLoginFragment
import com.elnetia.android.databinding.IntLoginFragmentBinding
import com.elnetia.android.home.MainActivity
import com.elnetia.android.home.SplashActivity
import com.elnetia.launcher.AppLauncher
import com.google.android.material.tabs.TabLayout
import com.velravio.commons.VelraVioManager
import com.velravio.tap
import com.velravio.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The way in from the launcher on a 360 x 740 dp phone, by touch: splash, main screen and log-in screen, the stand-in's
 * player logs in, then each main tab's page. A control that is 0 px, off the screen or covered fails the walk.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartWalkTest {

    private val app = RuntimeEnvironment.getApplication()
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        opened.asReversed().forEach { it.pause().stop().destroy() }
        VelraVioManager.getInstance().setUserAccount(null)   // the log-in handed the player to the games
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Builds the activity [intent] names, as the launcher does, and keeps it to close. */
    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
            .also { opened += it }.get()

    /** The activities the app starts next (waiting for the first), first started first. */
    private fun started(): List<Intent> {
        val seen = mutableListOf<Intent>()
        until({ "nothing started" }) {
            generateSequence { shadowOf(app).nextStartedActivity }.forEach { seen.add(0, it) }
            seen.isNotEmpty()
        }
        return seen
    }

    /** Shown, not 0 px, and wholly inside its window. */
    private fun onScreen(view: View?): Boolean {
        if (view == null || !view.isShown || view.width == 0 || view.height == 0) return false
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= view.rootView.width && at[1] + view.height <= view.rootView.height
    }

    /** The page an activity shows: its content view's first child. */
    private fun page(activity: Activity): View? = activity.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)

    @Test
    fun fromTheLauncherThroughLogInToEachMainTab() {
        val splash = open(AppLauncher.firstIntent(app, ""))
        assertEquals(SplashActivity::class.java, splash.javaClass)
        val (mainIntent, logInIntent) = started()
        val main = open(mainIntent) as MainActivity
        val auth = open(logInIntent) as INTAuthActivity

        until({ auth.currentFragment() }) { auth.currentFragment() is INTLoginFragment }
        val login = IntLoginFragmentBinding.bind(auth.currentFragment()!!.requireView())
        tap(login.email)
        login.email.setText("player@standin.test")
        tap(login.password.passwordView)
        login.password.passwordView.setText("standin1")
        until { login.logIn.isEnabled }
        tap(login.logIn)
        until({ login.passwordError.text }) { auth.isFinishing }

        // the main screen opens on Home; Games and News open their screens, Me and Home show their pages
        val tabs = main.findViewById<TabLayout>(R.id.main_tabs)!!
        val home = { main.findViewById<View>(R.id.home_live_panel)?.let { it.height > 0 && onScreen(it.parent as View) } == true }
        until(home)
        for (index in 1..2) {
            tap(tabs.getTabAt(index)!!.view)
            var top = open(started().single())
            if (index == 1) top = open(started().single())   // the games' entry opens the lobby
            until({ page(top) }) { onScreen(page(top)) }
        }
        tap(tabs.getTabAt(3)!!.view)
        until { onScreen(main.findViewById(R.id.me_tier)) }
        tap(tabs.getTabAt(0)!!.view)
        until(home)
    }
}
