package com.velravio.seldaria

/**
 * A handle of one CMS entry: the id of its set and its place in that set. A CMSResource maps each
 * plain Id to its text; IdWithDefault carries a string resource to show while the CMS has none, and
 * Data carries what a loader needs to fetch the entry (its page, key and type).
 */
sealed interface CMSRes {
    data class Id(val cmsId: Int = 0, val index: Int = 0) : CMSRes

    data class IdWithDefault(val cmsId: Int, val index: Int, val defaultRes: Int) : CMSRes

    data class Data(
        val cmsId: Int,
        val index: Int,
        val page: String,
        val key: String,
        val type: CMSDataType,
        val defaultRes: Int? = null,
    ) : CMSRes
}
