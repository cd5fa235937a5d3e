package com.elnetia.plugin.elmelio.data

import com.google.gson.annotations.SerializedName

/** The products' service state that an answer's message carries, when the back end sends one (a JSON object). */
class ServerProductStatus {
    /** Each product's state by its key: 0 out of service. */
    @SerializedName("productStatus") var productStatus: Map<String, Int>? = null

    enum class Product(val key: String) { LIVE_EVENTS("liveEvents") }

    /** A product the status does not name counts as in service. */
    fun isInServing(product: Product): Boolean = productStatus?.get(product.key) != 0
}
