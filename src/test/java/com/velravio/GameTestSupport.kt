package com.velravio

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import com.elnetia.standin.StandIn
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.GameLauncher
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import account.UserAccount
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The games' tests' shared steps: sign in on the stand-in server, read its wallet, and run the main looper until a condition holds. */

fun signIn() {
    val body = """{"account":"10001","password":"standin1"}""".toRequestBody("application/json".toMediaType())
    val reply = OkHttpClient().newCall(Request.Builder().url(StandIn.baseUrl() + "patron/account/login").post(body).build()).execute()
    val token = JSONObject(reply.body!!.string()).getJSONObject("data").getString("accessToken")
    VelraVioManager.getInstance().setUserAccount(UserAccount("10001", token))
}

fun balance(): Double {
    val call = Request.Builder().url(StandIn.baseUrl() + "patron/wallet/balance")
        .header("Authorization", "Bearer " + VelraVioManager.getInstance().user!!.accessToken).build()
    return JSONObject(OkHttpClient().newCall(call).execute().body!!.string()).getJSONObject("data").getDouble("balance")
}

fun until(condition: () -> Boolean) = until({ null }, condition)

/** Runs the main looper until [condition] holds (60 s at most); a miss tells what [seen] gives then. */
fun until(seen: () -> Any?, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 60_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("not reached; seen: ${seen()}")
}

/**
 * Frames come as the test's clock goes, for screens that animate without end (a scene's sky, stars, spine, glow): else
 * each frame moves the clock to the next one and the looper's idle never ends (Robolectric resets this after each test).
 */
fun framesWithTheClock() = ShadowChoreographer.setPaused(true)

/**
 * A finger's tap on [view]: a touch at its centre, dispatched to its window (the activity's or a dialog's), so that it
 * reaches the view only where the player sees it: shown, on the screen and uncovered.
 */
fun tap(view: View) {
    check(view.isShown && view.width > 0 && view.height > 0) { "not shown: $view" }
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    tapAt(view.rootView, at[0] + view.width / 2f, at[1] + view.height / 2f)
}

/** A touch at ([x], [y]) in the window of [window] (its root view; a Compose node's centre in the window). */
fun tapAt(window: View, x: Float, y: Float) {
    check(x >= 0 && y >= 0 && x < window.width && y < window.height) { "($x, $y) is off the screen" }
    val down = SystemClock.uptimeMillis()
    window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
    window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
    shadowOf(Looper.getMainLooper()).idle()
}

/** A device's own id, which Robolectric leaves unset (red-black's one-tap share is drawn from it). */
fun aDevicesOwnId() {
    Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
}

/** A screen test signed in on the stand-in: what it opens goes in [opened], and is closed, newest first, after each test. */
abstract class SignedInScreenTest {

    protected val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        VelraVioManager.init(RuntimeEnvironment.getApplication())
        signIn()
        aDevicesOwnId()
    }

    @After
    fun tearDown() {
        opened.asReversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        VelraVioManager.getInstance().setUserAccount(null)
    }

    /** Opens [game] as the lobby does, from its launcher row in the game host, and gives the host. */
    protected fun openFromLobby(game: GameDetails): GameMainActivity {
        val lobby = Robolectric.buildActivity(Activity::class.java).setup().also { opened += it }.get()
        GameLauncher().launchGame(game, lobby, null, 0, "lobby")
        return Robolectric.buildActivity(GameMainActivity::class.java, shadowOf(lobby).nextStartedActivity).setup().visible().also { opened += it }.get()
    }
}
