/*
 * Holds the preferences file name and the two keys used for user search data.
 */
package com.velravio.commons.constants

object SGConstants {
    const val SEARCH_VISITED_PREF_NAME = "search_visited"
    const val SEARCH_PREF_FILE_NAME = "sg_user_search"
    const val USER_SEARCH_PREF_NAME = "user_search"
}
