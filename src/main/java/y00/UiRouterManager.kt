package y00

import android.app.Activity
import com.elnetia.tech.uibus.UIRouter
import di.AppRouter
import bg.NavTarget
import ph.RouteFactory
import xj.Destination

/**
 * Hands a route to the first router that takes it ([UIRouter.verifyUri]) and opens it there; the
 * app's own router, [AppRouter], is the one registered at start.
 */
class UiRouterManager(private val routers: List<UIRouter> = listOf(AppRouter.getInstance())) {

    /** Opens the URL from the activity (or from the app when null); false when no router takes it. */
    fun openUrl(activity: Activity?, url: String): Boolean {
        val routeUri = RouteUri(url)
        val router = routers.firstOrNull { it.verifyUri(routeUri) } ?: return false
        return router.openUri(activity, routeUri, null)
    }

    fun openDestination(activity: Activity?, destination: Destination): Boolean =
        openUrl(activity, "football://${destination.deepLinkPath()}")

    /** Opens the target's screen from the activity; false when no screen takes its route. */
    fun navigate(activity: Activity?, target: NavTarget): Boolean = openUrl(activity, RouteFactory.create(target))
}
