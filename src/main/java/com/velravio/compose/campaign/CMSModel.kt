/*
 * Plain data holder; each instance gets its own new empty hashmap unless one is passed.
 */
package com.velravio.compose.campaign

data class CMSModel(
    val page: String,
    val key: String,
    val default: String,
    val hashmap: HashMap<String, String> = hashMapOf()
)
