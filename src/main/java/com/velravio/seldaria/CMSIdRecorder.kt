/*
 * Hands out CMSRes ids by counting calls for each set id and ignoring page, key and type; for set
 * 7, the first call gets index 0 and the second gets index 1.
 */
package com.velravio.seldaria

class CMSIdRecorder : CMSDetailRecorder {

    private val indexMap = mutableMapOf<Int, Int>()

    override val dataList: List<CMSRes>
        get() = listOf()

    override fun cmsRes(set: CMSSet, page: String, key: String, type: CMSDataType, integer: Int?): CMSRes {
        val count = indexMap[set.cmsSetId] ?: 0
        indexMap[set.cmsSetId] = count + 1
        return integer?.let { CMSRes.IdWithDefault(set.cmsSetId, count,it) } ?: run { CMSRes.Id(set.cmsSetId, count) }
    }
}
