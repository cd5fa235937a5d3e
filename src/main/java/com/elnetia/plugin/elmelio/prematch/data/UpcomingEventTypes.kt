/*
 * Two event kinds, each carrying a fixed integer value alongside its name.
 */
package com.elnetia.plugin.elmelio.prematch.data

enum class UpcomingEventTypes(val value: Int) {
    PRE_MATCH(0),
    OUTRIGHT(1)
}
