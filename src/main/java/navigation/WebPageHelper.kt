package navigation

import android.content.Context
import com.elnetia.plugin.webcontainer.utils.WebPages
import di.Navigator

/** Opens the site's web pages through the app's router. */
object WebPageHelper {
    fun openWebPage(context: Context, page: WebPages) = Navigator.getInstance().openUrl(context, page.url())

    /** The app's tag for a web view's user agent (none here: the stand-in's pages need none). */
    fun getUserAgentTag(): String? = null
}
