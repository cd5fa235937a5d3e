/*
 * Opens WebViewActivity pages through Robolectric and drives their AFJsApi bridge by calling the
 * activity's call method directly. The WebView then stands in for page script. Each page's
 * controller is kept in pages, so @After destroys them all. Results are read from the activity's
 * WebViewViewModel, the shadow WebView's last loaded URL and the activity's finishing state. The
 * tests cover a link from the tier guide that opens the help page, the login-cancel and
 * verification-end broadcasts, and the account-activation and OTP bridge calls.
 */
package com.elnetia.plugin.webcontainer

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import com.elnetia.android.R
import com.elnetia.android.account.AccountActivation
import com.elnetia.android.data.LaunchOTP
import com.elnetia.android.royalty.signIn
import com.elnetia.android.tiersystem.TierSystemGuideActivity
import com.elnetia.plugin.webcontainer.activities.WebViewActivity
import com.elnetia.plugin.webcontainer.caipiao.jsplugin.IntentUtils
import com.elnetia.plugin.webcontainer.utils.WebPages
import com.elnetia.plugin.webcontainer.viewmodel.WebViewViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** The web container: a site page opened by the app's link, its AFJsApi bridge and its receivers. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    private val pages = mutableListOf<ActivityController<WebViewActivity>>()

    @After
    fun close() {
        // Each page is paused, stopped and destroyed in lifecycle order. The idle then runs
        // anything the teardown posted.
        pages.forEach { it.pause().stop().destroy() }
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theTierGuideLinkOpensTheHelpPageWhoseBridgeCallsReachThePlugins() {
        signIn()
        val url = WebPages.HOW_TO_PLAY_LOYALTY_PROGRAM_TIER_LEVEL.url()
        // use closes the guide's controller once the started intent has been read. The block's
        // last expression is the intent.
        val started = Robolectric.buildActivity(TierSystemGuideActivity::class.java).setup().use { guide ->
            guide.get().findViewById<View>(R.id.how_to_play)!!.performClick()
            shadowOf(guide.get()).nextStartedActivity
        }
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        assertEquals(url, started.dataString)

        val page = open(started)
        val webView = webViewOf(page)
        // The shadow WebView records loads without running a page, so the launch URL is the last
        // one loaded.
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        // once the page stands, the registered mappings define its AFJsApi names
        webView.webViewClient.onPageFinished(webView, url)
        // The injected script is loaded as a javascript: URL, so the last loaded URL holds the
        // generated kyc_collect wrapper.
        assertTrue(shadowOf(webView).lastLoadedUrl.contains("o['kyc_collect']=function(a){return AFJsBridge.call('kyc','kycCollect'"))

        // AFJsApi.kyc_collect({}) reaches the KYC plugin, which keeps the page's result
        call(webView, "kyc", "kycCollect", "{}")
        assertNotNull(viewModelOf(page).registrationKYCResult.value)
        // AFJsApi.close() closes the page
        call(webView, "common", "close", "{}")
        assertTrue(page.isFinishing)
    }

    @Test
    fun thePageHearsACancelledLoginAndClosesAtTheVerificationsEnd() {
        val page = open(WebViewActivity.genLaunchIntent(appContext(), WebPages.HOW_TO_PLAY_DEPOSIT.url()))
        val webView = webViewOf(page)

        // The broadcast's delivery is queued on the main looper, so the looper is idled before
        // reading the WebView.
        page.sendBroadcast(Intent(IntentUtils.INTENT_ACTION_LOGGED_CANCELED))
        ShadowLooper.idleMainLooper()
        assertEquals("javascript:AFJsApi.account.onCookieFinished({'result':'cancel'})", shadowOf(webView).lastLoadedUrl)

        assertFalse(page.isFinishing)
        // Local broadcasts go out synchronously, so the page is finishing as soon as
        // sendBroadcastSync returns.
        LocalBroadcastManager.getInstance(page).sendBroadcastSync(Intent("verify_end_broadcast"))
        assertTrue(page.isFinishing)
    }

    @Test
    fun theActivationPagesChoiceIsKeptWithItsFlowAndAnOtpLaunchIsDeliveredOnce() {
        val page = open(WebViewActivity.genLaunchIntent(appContext(), WebPages.HOW_TO_PLAY_DEPOSIT.url()))
        val webView = webViewOf(page)
        val viewModel = viewModelOf(page)

        // The raw string keeps the JSON quotes unescaped. The bridge copies phoneNumber and
        // reasonId into accountActivationResult.
        call(webView, "accountActivation", "deactivateSelect", """{"phoneNumber":"8000000001","reasonId":"2"}""")
        val data: AccountActivation.Data = viewModel.accountActivationResult.value!!
        assertEquals("deactivate", data.status)
        assertEquals("8000000001", data.phoneNumber)
        assertEquals("2", data.reasonId)
        call(webView, "accountActivation", "reactivateSelect", "{}")
        assertEquals("reactivate", viewModel.accountActivationResult.value!!.status)

        val told = mutableListOf<LaunchOTP>()
        // The page is resumed, so an observer with the page as owner is active and receives the
        // launch at once.
        viewModel.nameMissMatchOTP.observe(page, Observer { told.add(it) })
        call(webView, "common", "launchOtp", "{}")
        assertEquals(1, told.size)
        // a later observer is not handed the launch again
        val late = mutableListOf<LaunchOTP>()
        // A second observer added after the launch would receive any stored value on the next
        // looper pass, which is why the looper is idled before counting.
        viewModel.nameMissMatchOTP.observe(page, Observer { late.add(it) })
        ShadowLooper.idleMainLooper()
        assertEquals(0, late.size)
        assertEquals(1, told.size)
    }

    private fun appContext(): Context = ApplicationProvider.getApplicationContext()

    private fun open(intent: Intent): WebViewActivity =
        Robolectric.buildActivity(WebViewActivity::class.java, intent).also { pages.add(it) }.setup().get()

    private fun webViewOf(page: WebViewActivity): WebView =
        (page.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(1) as WebView

    /**
     * ViewModelProvider scoped to the page returns the same instance the activity uses.
     */
    private fun viewModelOf(page: WebViewActivity) = ViewModelProvider(page)[WebViewViewModel::class.java]

    /** What the page's AFJsApi function calls through the bridge object. */
    private fun call(webView: WebView, type: String, action: String, args: String) {
        (shadowOf(webView).getJavascriptInterface("AFJsBridge") as WebViewActivity).call(type, action, args)
        // Bridge work posted to the main looper runs here, before the caller reads results.
        ShadowLooper.idleMainLooper()
    }
}
