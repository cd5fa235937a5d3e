/*
 * Hosts EventDetailWidgetStreamingFragment on a bare AppCompatActivity and checks which player it
 * shows for an event. open() builds the fragment with its create() factory and a callback that
 * records only stream errors, commits it with commitNow, and returns its view. Each test then
 * polls with until and reads the player views, or calls the web view's client directly. The
 * activity controller belongs to the test instance and is torn down in close().
 */
package com.elnetia.plugin.elmelio.eventdetail

import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.ui.PlayerView
import com.elnetia.plugin.elmelio.data.LiveStreamData
import com.elnetia.plugin.elmelio.data.LiveStreamDataBetRadar
import com.elnetia.plugin.elmelio.data.LiveStreamSharedData
import com.elnetia.standin.StandIn
import com.renvato.app.android.R
import com.velravio.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The event page's streaming widget, hosted as a test would host it (no screen of the tree holds it): through its own
 * create() and arguments on a plain activity, against the stand-in's live streams.
 */
@RunWith(RobolectricTestRunner::class)
class EventDetailWidgetStreamingFragmentTest {

    /**
     * Built but not started; open() takes it through setup and visible before the fragment is
     * added.
     */
    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
    /**
     * Only onStreamError fills this list; the other callbacks ignore their calls.
     */
    private val streamErrors = mutableListOf<Throwable>()

    @After
    fun close() {
        // Idling after destroy lets work posted during teardown run before the next test starts.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun open(eventId: String): View {
        val fragment = EventDetailWidgetStreamingFragment.create(
            EventDetailWidgetStreamingFragment.Params(eventId),
            object : EventDetailWidgetStreamingFragment.StreamingCallback {
                override fun onStreamDataReady(data: LiveStreamData) = Unit
                override fun onStreamUnavailable() = Unit
                override fun onPlayerRetry() = Unit
                override fun onStreamError(error: Throwable) {
                    streamErrors += error
                }
                override fun onStreamUrlError(error: Throwable) = Unit
            },
        )
        // commitNow adds the fragment synchronously, so requireView works on the very next line.
        controller.setup().visible().get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    @Test
    fun aLiveEventPlaysTheStandInsStreamInTheVideoPlayer() {
        val view = open("sr:match:1004")
        val video = view.requireViewById<PlayerView>(R.id.player_video_view)
        // The player and its media item are set asynchronously, so the test polls until the item
        // exists before reading its URI.
        until { video.player?.currentMediaItem != null }
        // The event id's colons become dashes in the stream file name: sr:match:1004 gives
        // sr-match-1004.mp4 under the server's base URL.
        assertEquals(StandIn.baseUrl() + "standin/stream/betradar/sr-match-1004.mp4",
            video.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(View.VISIBLE, video.visibility)
        assertEquals(View.GONE, view.requireViewById<View>(R.id.player_web_view_container).visibility)
        // kept for the web player's agent page
        assertTrue(LiveStreamSharedData.getInstance().liveStreamData is LiveStreamDataBetRadar)
    }

    @Test
    fun anEventNotUnderWayHasNoStream_andTheHostHearsWhy() {
        val view = open("sr:match:1001")
        // An event without a stream reports exactly one error through the callback, and the video
        // view stays hidden.
        until { streamErrors.isNotEmpty() }
        assertEquals("No live stream for this event", streamErrors.single().message)
        assertEquals(View.GONE, view.requireViewById<View>(R.id.player_video_view).visibility)
    }

    @Test
    fun anIntentLinkInTheWebPlayerStartsTheAppItNames() {
        val webView = open("sr:match:1001").requireViewById<WebView>(R.id.player_web_view)
        val link = Uri.parse("intent://scan/#Intent;scheme=zxing;package=com.google.zxing.client.android;end")
        // A minimal WebResourceRequest describes a main-frame GET made with a user gesture.
        // Calling the client's shouldOverrideUrlLoading directly means no page is loaded.
        webView.webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = link
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        // The intent link becomes a started activity whose data is the link's scheme and path, and
        // whose package is the one named in the link.
        val started = shadowOf(controller.get()).nextStartedActivity
        assertEquals("zxing://scan/", started.dataString)
        assertEquals("com.google.zxing.client.android", started.`package`)
    }
}
