/*
 * Defines a string constant used as a dependency-injection qualifier name.
 */
package com.velravio.injection

const val QUALIFIER_BASE_URL_CDN = "qualifier_base_url_cdn"
