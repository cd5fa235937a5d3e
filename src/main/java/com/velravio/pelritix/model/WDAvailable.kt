/*
 * Holds one availability flag, which is false unless a value is given.
 */
package com.velravio.pelritix.model

data class WDAvailable(val available: Boolean = false)
