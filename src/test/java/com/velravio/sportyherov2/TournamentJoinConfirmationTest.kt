/*
 * Tests Hero v2's tournament join sheet with a long 600-second tournament and a manually driven
 * Compose clock. The test waits until TournamentLiveData reports an unjoined tournament, then
 * opens the sheet from the banner's expand arrow. It checks the total prize pool and the first
 * tier's prize, taps Join at its window position, then waits for the sheet's ComposeView to be
 * GONE and for the tournament to show as joined.
 */
package com.velravio.sportyherov2

import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.velravio.SignedInScreenTest
import com.velravio.aggregator.R
import com.velravio.commons.tournament.TournamentBanner
import com.velravio.commons.viewmodels.TournamentLiveData
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sportyherov2.views.LorriTecFragment
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.graphics.Rect
import com.velravio.tap
import com.velravio.tapAt
import com.velravio.redblack.hasSeenTheOnboarding

/** Hero v2's tournament join sheet, over the game the lobby's tile opened, for the stand-in's running tournament. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TournamentJoinConfirmationTest : SignedInScreenTest() {

    /**
     * An empty rule sets no content; it finds the Compose content the game's own views create.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /** Moves the test's Compose clock on with the main looper's (the hero's screen animates without end) until [done]. */
    private fun until(done: () -> Boolean) = com.velravio.until { rule.mainClock.advanceTimeBy(100); done() }

    /**
     * Matches on substrings, so a text with more around the searched words also counts.
     */
    private fun shows(text: String) = rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theJoinSheetShowsTheTournamentAndItsJoinJoinsItAndCloses() {
        System.setProperty("standin.tournament.seconds.sporty-hero", "600")
        // With auto-advance off, the Compose clock moves only in the 100 ms steps of until.
        rule.mainClock.autoAdvance = false
        hasSeenTheOnboarding("sporty-hero")
        val activity = openFromLobby(GameDetails(name = "sporty-hero", displayName = "Hero"))
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.main_game_container) as LorriTecFragment
        // Comparing with true makes a null value or null list count as not yet.
        until { TournamentLiveData.updatePlayInfoData.value?.any { it.joined == false } == true }
        // single() fails unless exactly one tournament is running.
        val id = TournamentLiveData.updateTournamentData.value!!.single().id!!

        // the banner's expand arrow opens the sheet
        lateinit var banner: TournamentBanner
        until { activity.supportFragmentManager.fragments.filterIsInstance<TournamentBanner>().lastOrNull()?.takeIf { it.isResumed }?.also { banner = it } != null }
        val expand = banner.binding.icExpandTournament
        expand.requestRectangleOnScreen(Rect(0, 0, expand.width, expand.height), true)
        tap(expand)
        until { shows("Hero Cash-out Cup") }
        // the prize pool (500 + 2 x 200 + 7 x 50) and its first tier's prize
        val texts = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
            .flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
        // The full text list is the failure message. endsWith accepts any currency prefix, while
        // "500.00" must be a whole text of its own.
        assertTrue(texts.toString(), texts.any { it.endsWith(" 1,250.00") })
        assertTrue(texts.toString(), "500.00" in texts)
        // Join, tapped where the sheet shows it, joins and closes it
        val join = rule.onNode(hasText("Join").and(hasClickAction())).fetchSemanticsNode().boundsInWindow.center
        tapAt(fragment.binding!!.root.rootView, join.x, join.y)
        // The ComposeView going GONE is how the sheet's close is observed.
        until { fragment.binding!!.composeView.visibility == View.GONE }
        until { TournamentLiveData.updatePlayInfoData.value?.any { it.tournamentId == id && it.joined == true } == true }
    }
}
