/*
 * Drives SportyMediaActivity under Robolectric: the news route through AppRouter, category tabs,
 * news list paging, switching category and opening an article, then routes naming one article,
 * including a video with full-screen handling and a missing article. Screens are opened with
 * launch or openRoute, closed after each test by closeScreens, and every asynchronous step is
 * awaited with waitUntil.
 */
package com.dorrimex.android.sportynews

import android.content.pm.ActivityInfo
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrimex.android.sportyfm.R
import com.dorrimex.android.sportynews.ui.SportyMediaActivity
import com.dorrimex.android.sportynews.ui.SportyMediaHostFragment
import com.dorrimex.android.sportynews.ui.SportyNewsArticleDetailFragment
import com.dorrimex.android.sportynews.ui.SportyNewsVideoDetailFragment
import bg.NavTarget
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SportyMediaScreensTest {

    /**
     * Opens the media activity on route, optionally naming an article and its type (ARTICLE or
     * VIDEO in these tests).
     */
    private fun open(route: String, articleId: String? = null, articleType: String? = null) =
        launch(
            SportyMediaActivity::class.java,
            SportyMediaActivity.createIntent(RuntimeEnvironment.getApplication(), route, articleId, articleType),
        )

    @After
    fun close() = closeScreens()

    @Test
    fun newsRouteOpensTheNewsTabWithCategoriesAndAPageOfArticles() {
        val activity = openRoute(NavTarget.NEWS)
        val host = activity.currentScreen() as SportyMediaHostFragment
        val mediaTabs = host.requireView().find<TabLayout>(R.id.media_tab_layout)
        // The news route selects the second media tab, index 1.
        assertEquals(1, mediaTabs.selectedTabPosition)
        // outside news mode the TV and news tabs show
        assertEquals(View.VISIBLE, mediaTabs.visibility)

        val root = activity.window.decorView
        // The category tabs fill in asynchronously, so the tab layout is looked up from the window
        // on each poll until it holds three tabs.
        waitUntil("categories") { root.findViewById<TabLayout?>(R.id.tab_layout)?.tabCount == 3 }
        val list = root.find<RecyclerView>(R.id.news_list)
        // a first page of 20 articles and the loading row
        waitUntil("first page") { list.adapter?.itemCount == 21 }

        // the next page comes when the loading row is reached
        list.scrollToPosition(20)
        // 41 is two pages of 20 plus the loading row.
        waitUntil("second page") { list.adapter?.itemCount == 41 }

        // another category's tab shows its own first page in place of the rows shown
        val categories = root.find<TabLayout>(R.id.tab_layout)
        categories.getTabAt(2)!!.select()
        // The count alone cannot tell pages apart, so the tennis text confirms the rows are the
        // new category's.
        waitUntil("tennis page") { list.adapter?.itemCount == 21 && list.findText("tennis story 1").isNotEmpty() }
        assertTrue(list.findText("football story 1").isEmpty())

        // an article opens the article screen
        list.scrollToPosition(0)
        // After scrolling back, the first row's holder exists only once layout has run, so it is
        // awaited before the click.
        waitUntil("rows laid out") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil("article") { activity.currentScreen() is SportyNewsArticleDetailFragment }
        val article = activity.currentScreen()!!.requireView()
        waitUntil("article loaded") { article.find<TextView>(R.id.headline).text == "tennis story 1" }
        // The article's tags are shown together in one text view, each with a # prefix.
        assertTrue(article.find<TextView>(R.id.tags).text.contains("#team1"))
    }

    @Test
    fun anArticleNamedByTheRouteOpensOnItsScreenAndAMissingOneShowsTheMessage() {
        val activity = open(NavTarget.NEWS.route(), "tennis-4", "VIDEO")
        waitUntil("video") { activity.currentScreen() is SportyNewsVideoDetailFragment }
        val video = activity.currentScreen()!!.requireView()
        waitUntil("video loaded") { video.find<TextView>(R.id.headline).text == "Highlights: tennis story 5" }
        assertEquals(View.GONE, video.find<View>(R.id.video_error_view).visibility)
        // full screen turns the screen and the back key leaves it before it leaves the screen
        video.find<View>(R.id.exo_fullscreen).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertFalse(activity.isFinishing)

        // A second activity in the same test; closeScreens closes both, the newest first.
        val missing = open(NavTarget.NEWS.route(), "tennis-99", "ARTICLE")
        waitUntil("article screen") { missing.currentScreen() is SportyNewsArticleDetailFragment }
        val page = missing.currentScreen()!!.requireView()
        val error = page.find<View>(R.id.error_view)
        // An id the service does not have still opens the article screen, which then shows its
        // error view.
        waitUntil("not found") { error.visibility == View.VISIBLE }
        assertEquals("Sorry, this page is not available", error.find<TextView>(R.id.message).text)
    }
}
