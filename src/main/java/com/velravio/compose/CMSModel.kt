package com.velravio.compose

/** One CMS text: its [page] and [key], the English [default], and the placeholders to fill. */
data class CMSModel(
    val page: String,
    val key: String,
    val default: String,
    val hashmap: HashMap<String, String>? = null,
)
