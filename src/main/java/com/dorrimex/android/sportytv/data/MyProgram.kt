/*
 * Holds an optional flag string beside an optional list of programs.
 */
package com.dorrimex.android.sportytv.data

data class MyProgram(
    val flag: String?,
    val programList: List<Program>?
)
