package di

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import com.elnetia.android.App
import com.elnetia.android.service.ImageService
import com.elnetia.android.service.ImageServiceCallback
import com.elnetia.android.service.ReportHelperService
import com.elnetia.tech.uibus.UIRouter
import ky.Logger
import ph.RouteFactory
import xj.Destination
import y00.RouteUri

/**
 * The app-wide router and service locator. A route is a URL: a `football://<target>` deep link or
 * a web page; it opens the app's activity whose intent filter in the manifest takes that URL.
 * The callers reach the one instance under several accessor names.
 */
class AppRouter private constructor() : UIRouter {

    /** The running app (looked up on use: a test run has a new one per test). */
    private val app: Context
        get() = App.getInstance()

    fun navigate(url: String?): Boolean = openUrl(url, null)

    fun navigateWithExtras(url: String?, extras: Bundle?): Boolean = openUrl(url, extras)

    fun navigateWithArgs(url: String?, extras: Bundle?): Boolean = openUrl(url, extras)

    fun openUrl(url: String?): Boolean = openUrl(url, null)

    fun openUrl(url: String?, extras: Bundle?): Boolean =
        if (url.isNullOrBlank()) false else openUri(null, RouteUri(url), extras)

    fun open(context: Context, destination: Destination): Boolean =
        openUri(context as? Activity, RouteUri("${RouteFactory.SCHEME}://${destination.deepLinkPath()}"), null)

    /** Takes a route that one of the app's screens opens. */
    override fun verifyUri(routeUri: RouteUri): Boolean = intentOf(routeUri).resolveActivity(app.packageManager) != null

    /** Opens the route's screen from the activity, or from the app when it is null. */
    override fun openUri(currentActivity: Activity?, routeUri: RouteUri, options: Bundle?): Boolean {
        val intent = intentOf(routeUri)
        intent.component = intent.resolveActivity(app.packageManager) ?: run {
            Logger.tag(TAG).warn("no screen for %s", routeUri.uri)
            return false
        }
        options?.let { intent.putExtras(it) }
        if (currentActivity != null) {
            currentActivity.startActivity(intent)
        } else {
            app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        return true
    }

    private fun intentOf(routeUri: RouteUri): Intent =
        Intent(Intent.ACTION_VIEW, routeUri.uri).setPackage(app.packageName)

    fun fetchImage(url: String?, callback: ImageServiceCallback<Bitmap>?) =
        getImageService().fetchImage(url, callback)

    companion object {
        private const val TAG = "FT_ROUTER"

        private val shared = AppRouter()

        private val reports by lazy { ReportHelperService() }

        /** The image loader of the running app; the Application sets it at start. */
        @JvmStatic
        lateinit var imageLoader: ImageService

        @get:JvmName("instanceOf")
        val instance: AppRouter get() = shared

        @JvmStatic fun getInstance(): AppRouter = shared

        @JvmStatic fun get(): AppRouter = shared

        @JvmStatic fun instance(): AppRouter = shared

        @JvmStatic fun router(): AppRouter = shared

        @JvmStatic fun getRouter(): AppRouter = shared

        @JvmStatic fun getNavigator(): AppRouter = shared

        @JvmStatic fun getContext(): Context = shared.app

        @JvmStatic fun getImageService(): ImageService = imageLoader

        @JvmStatic fun imageService(): ImageService = imageLoader

        @JvmStatic fun imageLoader(): ImageService = imageLoader

        @JvmStatic fun analytics(): ReportHelperService = reports

        private val parser2 by lazy { s7.JsonParser2() }

        @JvmStatic fun parser(): s7.JsonParser2 = parser2

        @JvmStatic fun getJsonParser(): s7.JsonParser2 = parser2

        @JvmStatic fun getEventLogger(): ReportHelperService = reports

        @JvmStatic fun getReportHelper(): ReportHelperService = reports
    }
}
