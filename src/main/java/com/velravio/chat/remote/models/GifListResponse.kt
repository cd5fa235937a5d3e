package com.velravio.chat.remote.models

/** A page of GIFs from the GIF search service (trending or search). */
data class GifListResponse(
    val data: List<GifList> = emptyList(),
) {
    data class GifList(val id: String? = null, val title: String? = null, val images: Images = Images())

    data class Images(val fixed_width_downsampled: Image = Image())

    data class Image(val url: String? = null)
}
