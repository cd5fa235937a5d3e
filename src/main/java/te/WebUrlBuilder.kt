package te

import com.elnetia.standin.StandIn

/** The full address of one of the site's web pages, from its path ("/m/help#/..."). */
object WebUrlBuilder {

    @JvmStatic
    fun getUrl(path: String): String = StandIn.baseUrl() + path.removePrefix("/")

    @JvmStatic
    fun buildUrl(path: String): String = getUrl(path)

    @JvmStatic
    fun build(path: String): String = getUrl(path)

    @JvmStatic
    fun getFullUrl(path: String): String = getUrl(path)
}
