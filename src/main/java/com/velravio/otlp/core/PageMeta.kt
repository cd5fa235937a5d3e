/*
 * Page id and url that LogBodyFactory passes into LogBody meta unchanged.
 */
package com.velravio.otlp.core

import androidx.annotation.Keep

@Keep
data class PageMeta(
    val id: String,
    val url: String
)
