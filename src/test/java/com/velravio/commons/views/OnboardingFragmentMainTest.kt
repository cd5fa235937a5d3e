package com.velravio.commons.views

import android.view.View
import com.elnetia.standin.routes.MediaRoutes
import com.velravio.SignedInScreenTest
import com.velravio.aggregator.R
import com.velravio.commons.constants.OnBoardingConstants
import com.velravio.commons.utils.OnBoardingPreferenceUtils
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.redblack.views.fragments.RedBlackFragment
import com.velravio.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingFragmentMainTest : SignedInScreenTest() {

    @Test
    fun redBlackShowsItsOnboardingOnTheFirstVisitAndGoesOnWhenDone() {
        // the game's pages, served by the stand-in (the first commit's own addresses are on a CDN no run reaches)
        val own = OnBoardingConstants.onBoardingImagesMap.getValue("red-black")
        OnBoardingConstants.onBoardingImagesMap["red-black"] = arrayOf(MediaRoutes.imageUrl("ob1"), MediaRoutes.imageUrl("ob2"))
        try {
            val host = openFromLobby(GameDetails(id = 1, name = "red-black"))
            val game = host.supportFragmentManager.findFragmentById(R.id.main_game_container) as RedBlackFragment
            val onboarding = { game.childFragmentManager.findFragmentById(R.id.onboarding_images) as? OnboardingFragmentMain }
            // the game opens it in its onboarding container once its loading meter is gone; the first page is seen
            until { onboarding()?.view != null && OnBoardingPreferenceUtils.getPrefList(host, "red-black").firstOrNull()?.isView == true }
            assertEquals(View.VISIBLE, game.binding!!.onboardingImages.visibility)
            assertEquals(listOf(true, false), OnBoardingPreferenceUtils.getPrefList(host, "red-black").map { it.isView })

            // next shows the second page, whose button ends the onboarding and hands back to the game
            onboarding()!!.requireView().findViewById<View>(R.id.btn_next)!!.performClick()
            until { OnBoardingPreferenceUtils.getPrefList(host, "red-black")[1].isView == true }
            onboarding()!!.requireView().findViewById<View>(R.id.btn_next)!!.performClick()
            until { game.binding!!.onboardingImages.visibility == View.GONE }
            assertFalse(OnboardingFragmentMain.isOnboardingFragmentBeingDisplayed(R.id.onboarding_images, game.binding!!.onboardingImages, game.childFragmentManager))
        } finally {
            OnBoardingConstants.onBoardingImagesMap["red-black"] = own
        }
    }
}
