/*
 * Keeps a fixed table from game slug to the language codes listed for that game, read through a
 * single getter. Every list holds the same seven codes, though the order of two entries varies
 * between games.
 */
package com.velravio.commons.constants

object LanguageConstant {
    /**
     * The values are ArrayList, so the map's type exposes mutable lists, and a change made through
     * any caller is seen by every later reader. Looking up an unlisted slug in the returned map
     * gives null.
     */
    private val gameLanguageConstant = mapOf(
        "sporty-hero" to arrayListOf("sw","pt-br","es-es","fr-fr","es-mx","fr-cm","pt-mz"),
        "lobby" to arrayListOf("sw","pt-br","es-es","fr-fr","es-mx","fr-cm","pt-mz"),
        "fruit-hunt" to arrayListOf("sw","pt-br","fr-fr","es-es","es-mx","fr-cm","pt-mz"),
        "red-black" to arrayListOf("sw","pt-br","fr-fr","es-es","es-mx","fr-cm","pt-mz"),
        "spin-to-win" to arrayListOf("sw","pt-br","fr-fr","es-es","es-mx","fr-cm","pt-mz"),
        "even-odd" to arrayListOf("sw","pt-br","fr-fr","es-es","es-mx","fr-cm","pt-mz"),
        "spin-match" to arrayListOf("sw","pt-br","fr-fr","es-es","es-mx","fr-cm","pt-mz"),
        "spin-da-bottle" to arrayListOf("sw","pt-br","fr-fr","es-es","es-mx","fr-cm","pt-mz"),
        "rush" to arrayListOf("sw","pt-br","es-es","fr-fr","es-mx","fr-cm","pt-mz"),
        "pocket-rocket" to arrayListOf("sw","pt-br","es-es","fr-fr","es-mx","fr-cm","pt-mz"),
        "ping-pong" to arrayListOf("sw","pt-br","es-es","fr-fr","es-mx","fr-cm","pt-mz"),
        "sporty-jet" to arrayListOf("sw","pt-br","es-es","fr-fr","es-mx","fr-cm","pt-mz"),
        "galaxy-go" to arrayListOf("sw","pt-br","es-es","fr-fr","es-mx","fr-cm","pt-mz"),
        "sporty-kick" to arrayListOf("sw","pt-br","es-es","fr-fr","es-mx","fr-cm","pt-mz"),
        "one-punch" to arrayListOf("sw","pt-br","es-es","fr-fr","es-mx","fr-cm","pt-mz"),
        "sporty-skills" to arrayListOf("sw","pt-br","es-es","fr-fr","es-mx","fr-cm","pt-mz"),
        "crazy-rider" to arrayListOf("sw","pt-br","es-es","fr-fr","es-mx","fr-cm","pt-mz")
    )
    /**
     * Returns the field itself, not a copy.
     */
    fun getGameLanguageConstant() = gameLanguageConstant
}
