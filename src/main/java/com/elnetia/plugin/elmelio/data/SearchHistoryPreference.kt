package com.elnetia.plugin.elmelio.data

/** The keywords searched last, newest first, as the search page keeps them (as JSON). */
data class SearchHistoryPreference(
    val searchList: ArrayList<String> = ArrayList(),
)
