package com.dorrimex.android.sportynews

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Runs the main looper, its clock going on, until the condition holds (the stand-in server answers on other threads). */
fun waitUntil(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(20)
    }
}

/** The shown fragment of the activity's media nav host. */
fun FragmentActivity.currentScreen(): Fragment? =
    supportFragmentManager.fragments.filterIsInstance<androidx.navigation.fragment.NavHostFragment>().firstOrNull()
        ?.childFragmentManager?.primaryNavigationFragment

/** Every view of a tree whose text is [text]. */
fun View.findText(text: String): List<View> =
    if (this is android.widget.TextView && this.text.toString() == text) listOf(this)
    else if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).findText(text) } else emptyList()

fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

/** The activities a test started, closed by [closeScreens]. */
private val opened = mutableListOf<ActivityController<out FragmentActivity>>()

/** Starts the activity of [intent], to be closed by [closeScreens]. */
fun <T : FragmentActivity> launch(screen: Class<T>, intent: Intent): T =
    org.robolectric.Robolectric.buildActivity(screen, intent).also { opened += it }.setup().get()

/** Closes what the test started, then runs what the closing left queued on the main looper. */
fun closeScreens() {
    opened.reversed().forEach { it.pause().stop().destroy() }
    opened.clear()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Opens a route the way the app does (AppRouter), then starts the activity that took it. */
fun openRoute(target: bg.NavTarget): FragmentActivity {
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    check(di.AppRouter.getInstance().navigate(ph.RouteFactory.build(target))) { "no screen takes $target" }
    val intent = shadowOf(app).nextStartedActivity
    @Suppress("UNCHECKED_CAST")
    val screen = Class.forName(intent.component!!.className) as Class<FragmentActivity>
    return launch(screen, intent)
}
