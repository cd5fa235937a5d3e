/*
 * Declares two top-level constants shared across the chat views package.
 */
package com.velravio.commons.chat.views

const val TIME_15000 : Long = 15000
const val SUPER_HERO : String = "super hero"
