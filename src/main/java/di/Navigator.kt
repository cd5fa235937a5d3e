package di

import android.app.Activity
import android.content.Context
import android.content.Intent
import bg.NavTarget
import ph.RouteFactory
import te.WebUrlBuilder
import tp.HelpTopic
import java.util.UUID

/** Opens screens from a context: routes through [AppRouter], activities by intent or class. */
class Navigator private constructor() {

    fun navigate(context: Context, target: NavTarget): Boolean = openUrl(context, RouteFactory.create(target))

    fun openUrl(context: Context, url: String?): Boolean = AppRouter.getInstance().openUrl(url)

    companion object {
        private val navigator = Navigator()

        @JvmStatic fun getInstance(): Navigator = navigator

        @JvmStatic
        fun startActivity(context: Context?, intent: Intent) {
            val ctx = context ?: AppRouter.getContext()
            if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(intent)
        }

        @JvmStatic fun open(context: Context?, intent: Intent) = startActivity(context, intent)

        @JvmStatic
        fun openActivity(context: Context?, activity: Class<out Activity>) =
            startActivity(context, Intent(context ?: AppRouter.getContext(), activity))

        /** Opens the help page of a topic. */
        @JvmStatic
        fun openHelp(context: Context?, topic: HelpTopic): Boolean =
            AppRouter.getInstance().openUrl(WebUrlBuilder.getUrl(topic.path))

        /** A fresh id for the trace header of a request. */
        @JvmStatic fun getHeaderTraceId(): String = UUID.randomUUID().toString()
    }
}
