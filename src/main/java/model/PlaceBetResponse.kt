package model

import com.elnetia.android.data.BaseResponse
import com.elnetia.plugin.elmelio.data.OrderWithFailUpdate

/** The server's answer to a placed bet (null when the request failed) with the order type the request sent. */
data class PlaceBetResponse(
    val response: BaseResponse<OrderWithFailUpdate>?,
    val orderType: String?,
)
