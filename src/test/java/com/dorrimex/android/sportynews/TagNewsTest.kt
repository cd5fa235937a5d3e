/*
 * Follows a tag link from an article to that tag's news list and from there to a video, checking
 * the fragment screens through views and the tag list through a Compose rule. The activity is
 * launched without a route, naming only an article id and its type.
 */
package com.dorrimex.android.sportynews

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.dorrimex.android.sportyfm.R
import com.dorrimex.android.sportynews.ui.SportyMediaActivity
import com.dorrimex.android.sportynews.ui.SportyNewsArticleDetailFragment
import com.dorrimex.android.sportynews.ui.SportyNewsVideoDetailFragment
import com.dorrimex.android.sportynews.ui.SportyTagNewsFragment
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TagNewsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun close() = closeScreens()

    @Test
    fun anArticlesTagOpensTheTagsNewsWhoseArticlesOpenByType() {
        val activity = launch(
            SportyMediaActivity::class.java,
            SportyMediaActivity.createIntent(RuntimeEnvironment.getApplication(), null, "football-1", "ARTICLE"),
        )
        waitUntil("article") { activity.currentScreen() is SportyNewsArticleDetailFragment }
        val tags = activity.currentScreen()!!.requireView().find<TextView>(R.id.tags)
        waitUntil("tags") { tags.text.contains("#team2") }
        val text = tags.text as Spanned
        // Each tag is a ClickableSpan in the tags text; the span covering exactly #team2 is
        // picked, and single fails if none or several do.
        val span = text.getSpans(0, text.length, ClickableSpan::class.java).single { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == "#team2" }
        // Calling onClick directly runs the span's action without simulating a touch.
        span.onClick(tags)
        waitUntil("tag news") { activity.currentScreen() is SportyTagNewsFragment }

        compose.onNodeWithText("#team2").assertExists()
        // assertExists throws while the text is absent, so runCatching turns it into a condition
        // waitUntil can poll.
        waitUntil("tag articles") { runCatching { compose.onNodeWithText("football story 2").assertExists() }.isSuccess }
        // football-4 is a video: it opens the video screen
        compose.onNodeWithText("Highlights: football story 5").performClick()
        waitUntil("video") { activity.currentScreen() is SportyNewsVideoDetailFragment }
    }
}
