/*
 * Two flags: isTurbo defaults to false and enable defaults to true.
 */
package com.velravio.talrivik.presentation

data class SBTurboState(val isTurbo: Boolean = false, val enable: Boolean = true)
