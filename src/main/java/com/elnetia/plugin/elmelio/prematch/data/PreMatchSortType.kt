/*
 * Three sort choices, each carrying a fixed integer value alongside its name.
 */
package com.elnetia.plugin.elmelio.prematch.data

enum class PreMatchSortType(val value: Int) {
    DEFAULT(0),
    TIME(1),
    LEAGUE(2),
}
