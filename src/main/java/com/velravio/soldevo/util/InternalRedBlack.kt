/*
 * Pairs a number with a free-form color string, visible only inside this module.
 */
package com.velravio.soldevo.util

internal data class InternalRedBlack(val number: Int, val color: String)
