package com.velravio.commons.views

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.elnetia.standin.routes.MediaRoutes
import com.velravio.commons.constants.OnBoardingConstants
import com.velravio.commons.utils.OnBoardingPreferenceUtils
import com.velravio.lobby.remote.models.GameDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingFragmentMainTest {

    /** A game screen as the onboarding meets it: an onboarding container and a public onDoneClicked(). */
    class Game : Fragment() {
        var done = false
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = CONTAINER }

        fun onDoneClicked() {
            done = true
            view?.visibility = View.GONE
        }
    }

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aGameShowsItsOnboardingFromThePageNotYetViewedAndGoesOnWhenDone() {
        OnBoardingConstants.onBoardingImagesMap["red-black"] = arrayOf(MediaRoutes.imageUrl("ob1"), MediaRoutes.imageUrl("ob2"))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val game = Game()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, game).commitNow()

        // as RedBlackFragment.onBoardingImageVisibility shows it on the first visit
        val pages = mutableListOf<Int>()
        val onboarding = OnboardingFragmentMain.newInstance("red-black", 0, GameDetails(name = "red-black"), null, game, isChatVisible = true) { pages.add(it) }
        game.childFragmentManager.beginTransaction().add(CONTAINER, onboarding).commitNow()
        assertTrue(OnboardingFragmentMain.isOnboardingFragmentBeingDisplayed(CONTAINER, game.view, game.childFragmentManager))
        waitFor { OnBoardingPreferenceUtils.getPrefList(activity, "red-black").firstOrNull()?.isView == true }
        assertEquals(listOf(true, false), OnBoardingPreferenceUtils.getPrefList(activity, "red-black").map { it.isView })

        // next shows the second page, whose button ends the onboarding
        val root = onboarding.requireView()
        root.findViewById<View>(com.velravio.aggregator.R.id.btn_next)!!.performClick()
        waitFor { OnBoardingPreferenceUtils.getPrefList(activity, "red-black")[1].isView == true }
        assertEquals(listOf(0, 1), pages)
        root.findViewById<View>(com.velravio.aggregator.R.id.btn_next)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(game.done)
        assertFalse(OnboardingFragmentMain.isOnboardingFragmentBeingDisplayed(CONTAINER, game.view, game.childFragmentManager))
    }

    companion object {
        val CONTAINER = View.generateViewId()
    }
}
