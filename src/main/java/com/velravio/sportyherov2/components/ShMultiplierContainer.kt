/*
 * Declares two compile-time colour strings, named for white and red shadows.
 */
package com.velravio.sportyherov2.components

const val WHITE_SHADOW = "#4DFFFFFF"
const val RED_SHADOW = "#4DFF1B1B"
