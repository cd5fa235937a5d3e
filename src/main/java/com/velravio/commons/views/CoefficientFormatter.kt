package com.velravio.commons.views

/** Joins a base address and a path; writes a coefficient with its unit. */
object CoefficientFormatter {
    @JvmStatic
    fun buildUrl(base: String, path: String): String = base.trimEnd('/') + "/" + path.trimStart('/')

    @JvmStatic
    fun format(value: String?, unit: String): String = value.orEmpty() + unit
}
