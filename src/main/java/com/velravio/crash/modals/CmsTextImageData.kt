/*
 * Carries two mutable, nullable lists, one of texts and one of URLs.
 */
package com.velravio.crash.modals

data class CmsTextImageData(
    var texts: List<String>?,
    var urls: List<String>?
)
