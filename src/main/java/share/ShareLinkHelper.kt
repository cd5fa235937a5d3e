package share

import com.elnetia.standin.StandIn

/** Links that share a personal page: the back end's page address followed by the page's share code. */
object ShareLinkHelper {
    fun buildLink(shareCode: String?): String = StandIn.baseUrl() + "m/personal/" + shareCode.orEmpty()
}
