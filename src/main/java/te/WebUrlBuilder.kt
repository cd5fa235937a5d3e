package te

import com.elnetia.standin.StandIn

/** Turns a path of the site ("/m/help#/...") into its address on the back end. */
object WebUrlBuilder {

    @JvmStatic
    fun getUrl(path: String): String = StandIn.baseUrl() + path.removePrefix("/")
}
