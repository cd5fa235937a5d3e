/*
 * Drives the exit dialog two ways, with the exit games that setUp fetches for red-black. First it
 * adds ExitDialogFragment over a plain AppCompatActivity with a back stack entry. It checks the
 * message, that cancel removes the dialog without finishing the host, and that tapping a
 * recommended game finishes the host and starts an activity with that game's details. Second it
 * builds ExitDialogActivity from its own intent and checks the default message, the hidden header,
 * and the result codes of confirm and cancel.
 */
package com.velravio.commons.views

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.utils.GameLauncher
import com.velravio.lobby.remote.models.GameDetails
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExitDialogFragmentTest {

    /**
     * Filled in setUp before each test; both tests pass it to the dialog.
     */
    private lateinit var games: List<GameDetails>

    @Before
    fun setUp() {
        // The manager is initialised first because the API factory is used right after it.
        VelraVioManager.init(RuntimeEnvironment.getApplication())
        // runBlocking makes the list ready before any test runs. data!! fails the setup if the
        // server answers without data.
        games = runBlocking { ApiFactory.provideAllGamesIntreface().getExitGames("red-black") }.data!!
    }

    @Test
    fun aGameOpensTheDialogOverItself_stayTakesItAway_aRecommendedGameReplacesTheGame() {
        // The server recommends other games, those of red-black's category first.
        assertEquals(listOf("even-odd", "the-goldmine", "fruit-hunt", "keno"), games.map { it.name })
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Each call commits a new fragment under the back stack name CONFIRM_DIALOG_FRAGMENT, so
        // the dialog can be opened again after cancel removed it.
        fun open() = host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ExitDialogFragment.newInstance(games, 1, "red-black", "Connection lost"), null)
            .addToBackStack("CONFIRM_DIALOG_FRAGMENT").commit()
        open()
        // Idling the main looper runs the pending commit, so the fragment's views exist before
        // they are looked up.
        shadowOf(host.mainLooper).idle()
        assertEquals("Connection lost", host.v<TextView>(R.id.error_message).text)
        host.v<View>(R.id.cancel_button).performClick()
        shadowOf(host.mainLooper).idle()
        // Cancel pops the entry that addToBackStack made, leaving zero entries, and the host keeps
        // running.
        assertEquals(0, host.supportFragmentManager.backStackEntryCount)
        assertFalse(host.isFinishing)

        open()
        shadowOf(host.mainLooper).idle()
        val list = host.v<RecyclerView>(R.id.game_list)
        // The list is given a size and laid out so that RecyclerView binds view holders. Without
        // this, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 2000, 400)
        // Position 1 is the-goldmine in the order asserted above.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.card)!!.performClick()
        assertTrue(host.isFinishing)
        // The started game is read from the application's shadow, where the launch was recorded.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("the-goldmine", IntentCompat.getParcelableExtra(started, GameLauncher.KEY_GAME_DETAILS, GameDetails::class.java)?.name)
    }

    @Test
    fun theDialogScreenAnswersExitToTheGameAndClosesOnStay() {
        // A null message makes the dialog fall back to its default question, as the next assertion
        // shows.
        val intent = ExitDialogActivity.createIntent(RuntimeEnvironment.getApplication(), games, 1, "red-black", null)
        val exit = Robolectric.buildActivity(ExitDialogActivity::class.java, intent).setup().get()
        assertEquals("Are you sure you want to exit?", exit.v<TextView>(R.id.error_message).text)
        // Without a custom message the error header is hidden.
        assertEquals(View.GONE, exit.v<View>(R.id.error_header).visibility)
        exit.v<View>(R.id.confirm_button).performClick()
        assertTrue(exit.isFinishing)
        // Confirm finishes with RESULT_OK and cancel with RESULT_CANCELED. The game side reads
        // exit or stay from this.
        assertEquals(Activity.RESULT_OK, shadowOf(exit).resultCode)

        val stay = Robolectric.buildActivity(ExitDialogActivity::class.java, intent).setup().get()
        stay.v<View>(R.id.cancel_button).performClick()
        assertTrue(stay.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(stay).resultCode)
    }

    /**
     * Looks up a view by id and fails at once if it is missing, so a layout change shows up as a
     * clear error.
     */
    private fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!
}
