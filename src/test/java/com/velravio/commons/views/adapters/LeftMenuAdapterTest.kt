/*
 * Opens red-black from a plain lobby activity through GameLauncher into GameMainActivity, then
 * uses the sound row of the game's hamburger menu. It checks the row's on and off labels and the
 * SOUND flag in default shared preferences. Both built activities are added to the base class's
 * opened list.
 */
package com.velravio.commons.views.adapters

import android.app.Activity
import android.view.View
import androidx.preference.PreferenceManager
import com.velravio.SignedInScreenTest
import com.velravio.aggregator.R
import com.velravio.commons.utils.GameLauncher
import com.velravio.commons.views.GameMainActivity
import com.velravio.commons.views.adapters.viewholders.LeftMenuViewHolder
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.redblack.constants.RedBlackConstant
import com.velravio.redblack.views.fragments.RedBlackFragment
import com.velravio.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The games' side menu rows (LeftMenuAdapter) as red-black's menu shows them: its sound switch flips and is kept. */
@RunWith(RobolectricTestRunner::class)
class LeftMenuAdapterTest : SignedInScreenTest() {

    @Test
    fun redBlacksMenuSoundSwitchFlipsAndIsKept() {
        // The lobby is the context launchGame starts from. The intent it starts is read back from
        // the lobby's shadow.
        val lobby = Robolectric.buildActivity(Activity::class.java).setup().also { opened += it }.get()
        GameLauncher().launchGame(GameDetails(id = 1, name = "red-black"), lobby, null, 0, "lobby")
        val host = Robolectric.buildActivity(GameMainActivity::class.java, shadowOf(lobby).nextStartedActivity).setup().visible().also { opened += it }.get()
        val game = host.supportFragmentManager.findFragmentById(R.id.main_game_container) as RedBlackFragment
        val menu = game.binding!!.hamburgerMenu.binding.menuList
        // Waits until the menu list has bound its second row. It is not bound right after setup.
        until { menu.findViewHolderForAdapterPosition(1) != null }
        assertTrue(menu.adapter is LeftMenuAdapter)

        // music, sound, one-tap bet, how to play, bet history; the sound switch starts on
        val sound = menu.findViewHolderForAdapterPosition(1) as LeftMenuViewHolder
        // The switch starts on, so its on label is the visible one.
        assertEquals(View.VISIBLE, sound.binding.toggleButton.onTextview.visibility)
        sound.itemView.performClick()
        assertEquals(View.VISIBLE, sound.binding.toggleButton.offTextview.visibility)
        assertEquals(View.GONE, sound.binding.toggleButton.onTextview.visibility)
        val preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        // The read defaults to true, so getting false proves the first click wrote false.
        assertFalse(preferences.getBoolean(RedBlackConstant.SOUND, true))
        sound.itemView.performClick()
        // Here the read defaults to false, so getting true proves the second click wrote true.
        assertTrue(preferences.getBoolean(RedBlackConstant.SOUND, false))
    }
}
