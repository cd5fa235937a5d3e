package di

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import com.elnetia.android.App
import com.elnetia.android.service.ImageService
import com.elnetia.android.service.ImageServiceCallback
import com.elnetia.android.service.ReportHelperService
import ky.Logger

/**
 * The app-wide router and service locator. A route is a URL: a `football://<target>` deep link or
 * a web page; it opens the app's activity whose intent filter in the manifest takes that URL.
 * The callers reach the one instance under several accessor names.
 */
class AppRouter private constructor(private val context: Context) {

    fun navigate(url: String?): Boolean = openUrl(url, null)

    fun navigateWithExtras(url: String?, extras: Bundle?): Boolean = openUrl(url, extras)

    fun navigateWithArgs(url: String?, extras: Bundle?): Boolean = openUrl(url, extras)

    fun openUrl(url: String?): Boolean = openUrl(url, null)

    fun openUrl(url: String?, extras: Bundle?): Boolean {
        if (url.isNullOrBlank()) return false
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .setPackage(context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        extras?.let { intent.putExtras(it) }
        if (intent.resolveActivity(context.packageManager) == null) {
            Logger.tag(TAG).warn("no screen for %s", url)
            return false
        }
        context.startActivity(intent)
        return true
    }

    fun fetchImage(url: String?, callback: ImageServiceCallback<Bitmap>?) =
        getImageService().fetchImage(url, callback)

    companion object {
        private const val TAG = "FT_ROUTER"

        private val shared by lazy { AppRouter(App.getInstance()) }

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

        @JvmStatic fun getContext(): Context = shared.context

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
