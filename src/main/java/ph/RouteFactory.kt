package ph

import bg.NavTarget

/** Builds the deep link that opens a [NavTarget]; the callers name this one function several ways. */
object RouteFactory {

    const val SCHEME = "football"

    @JvmStatic
    fun create(target: NavTarget): String = "$SCHEME://${target.route()}"

    @JvmStatic
    fun build(target: NavTarget): String = create(target)

    @JvmStatic
    fun buildRoute(target: NavTarget): String = create(target)

    @JvmStatic
    fun buildUrl(target: NavTarget): String = create(target)

    @JvmStatic
    fun buildUri(target: NavTarget): String = create(target)

    @JvmStatic
    fun forTarget(target: NavTarget): String = create(target)

    @JvmStatic
    fun route(target: NavTarget): String = create(target)
}
