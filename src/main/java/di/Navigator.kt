package di

import android.app.Activity
import android.content.Context
import android.content.Intent
import bg.NavTarget
import com.elnetia.plugin.webcontainer.jsbridge.service.JSPluginService
import com.elnetia.plugin.webcontainer.jsbridge.service.JSPluginServiceImpl
import ph.RouteFactory
import te.WebUrlBuilder
import tp.HelpTopic
import y00.RouteUri
import java.util.UUID

/** Opens screens from a context: routes through [AppRouter], activities by intent or class. */
class Navigator private constructor() {

    fun navigate(context: Context, target: NavTarget): Boolean = openUrl(context, RouteFactory.create(target))

    fun openUrl(context: Context, url: String?): Boolean =
        !url.isNullOrBlank() && AppRouter.getInstance().openUri(context as? Activity, RouteUri(url), null)

    companion object {
        private val navigator = Navigator()

        private val jsPluginService = JSPluginServiceImpl()

        @JvmStatic fun getInstance(): Navigator = navigator

        /** The running app, for a text or resource where no screen is at hand. */
        @JvmStatic fun getContext(): Context = AppRouter.getContext()

        @JvmStatic
        fun startActivity(context: Context?, intent: Intent) {
            val ctx = context ?: AppRouter.getContext()
            if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(intent)
        }

        @JvmStatic fun open(context: Context?, intent: Intent) = startActivity(context, intent)

        @JvmStatic fun launch(context: Context?, intent: Intent) = startActivity(context, intent)

        @JvmStatic
        fun openActivity(context: Context?, activity: Class<out Activity>) =
            startActivity(context, Intent(context ?: AppRouter.getContext(), activity))

        @JvmStatic
        fun openHelp(context: Context?, topic: HelpTopic) =
            AppRouter.getInstance().openUri(context as? Activity, RouteUri(WebUrlBuilder.getUrl(topic.path)), null)

        @JvmStatic fun openHelpTopic(context: Context?, topic: HelpTopic) = openHelp(context, topic)

        /** Opens the route the URI names from the activity; false when no screen takes it. */
        @JvmStatic
        fun openUri(activity: Activity?, uri: android.net.Uri): Boolean =
            AppRouter.getInstance().openUri(activity, RouteUri(uri.toString()), null)

        /** Offers the text and the URL to the apps that take shared text. */
        @JvmStatic
        fun share(context: Context, url: String, content: String?) {
            val text = if (content.isNullOrBlank()) url else "$content $url"
            val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
            startActivity(context, Intent.createChooser(intent, null))
        }

        /** The web container's JS-bridge plugins and their JS names (BundleContextFactory registers them). */
        @JvmStatic fun getJSPluginService(): JSPluginService = jsPluginService

        /** A fresh id for the trace header of a request. */
        @JvmStatic fun getHeaderTraceId(): String = UUID.randomUUID().toString()
    }
}
