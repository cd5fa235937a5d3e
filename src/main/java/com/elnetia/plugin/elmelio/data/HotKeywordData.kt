package com.elnetia.plugin.elmelio.data

/** A keyword the search page offers as a tag before the user types. */
data class HotKeywordData(
    val keyword: String = "",
)
