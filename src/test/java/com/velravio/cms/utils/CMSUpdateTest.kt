/*
 * Tests CMSUpdate lookups against three files written to the cache directory before each test: a
 * common page, a red_black page and a file that is not JSON. Keys may carry a ":page" suffix, and
 * the tests cover page-limited lookup, fallback to the default, placeholder filling with and
 * without HTML, and TextViews retitled from their tag. The file list is set to null after each
 * test, so no test sees another's files.
 */
package com.velravio.cms.utils

import android.widget.TextView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CMSUpdateTest {

    @Before
    fun setUp() {
        val dir = RuntimeEnvironment.getApplication().cacheDir
        // Only common.json holds "won", and its HTML tags let the placeholder test tell stripped
        // output from kept output.
        val common = File(dir, "common.json").apply { writeText("""{"exit_text":"Leave the game?","won":"You won <b>{amount}</b>"}""") }
        val game = File(dir, "red_black.json").apply { writeText("""{"exit_text":"Leave Red-Black?"}""") }
        // The unparsable file stays in the list, so every lookup below runs with it present.
        val broken = File(dir, "broken.json").apply { writeText("not json") }
        CMSUpdate.setFiles(listOf(common, game, broken))
    }

    /**
     * CMSUpdate is an object, so its file list would otherwise carry over into the next test.
     */
    @After
    fun tearDown() = CMSUpdate.setFiles(null)

    @Test
    fun aKeyIsFoundOnItsPageOrOnAnyPage() {
        assertEquals("Leave Red-Black?", CMSUpdate.findValue("exit_text:red_black", "Exit?"))
        assertEquals("Leave the game?", CMSUpdate.findValue("exit_text:common", "Exit?"))
        // The page named by the suffix has no file, so the default comes back even though
        // common.json has exit_text.
        assertEquals("Exit?", CMSUpdate.findValue("exit_text:other_game", "Exit?"))
        assertEquals("Exit?", CMSUpdate.findValue("missing", "Exit?"))
    }

    @Test
    fun placeholdersAreFilledAndHtmlIsDroppedUnlessAsked() {
        val amount = hashMapOf("{amount}" to "NGN 50")
        // "You won <b>{amount}</b>" becomes "You won <b>NGN 50</b>" once the placeholder is
        // filled, and "You won NGN 50" once the tags are dropped.
        assertEquals("You won NGN 50", CMSUpdate.findValue("won", "Won {amount}", amount))
        assertEquals("You won <b>NGN 50</b>", CMSUpdate.findValueIgnoreHTML("won", "", amount))
        // With the key missing, the placeholder is filled in the default text instead.
        assertEquals("Won NGN 50", CMSUpdate.findValue("nothing", "Won {amount}", amount))
    }

    @Test
    fun aTextViewTakesTheTextItsTagNames() {
        val context = RuntimeEnvironment.getApplication()
        val tagged = TextView(context).apply { tag = "exit_text:red_black"; text = "Exit?" }
        val untagged = TextView(context).apply { text = "Stay" }
        // A null entry and a null second argument are passed through, and the untagged view keeps
        // its own text.
        CMSUpdate.updateTextView(listOf(tagged, untagged, null), null)
        assertEquals("Leave Red-Black?", tagged.text.toString())
        assertEquals("Stay", untagged.text.toString())
    }
}
