package com.velravio.seldaria

/**
 * Records every entry a set declares with what it takes to fetch it (page, key, type), numbered per
 * set in call order as CMSIdRecorder numbers them, so the fetched values land under the ids the
 * set's shared instance hands out.
 */
internal class CMSDataRecorder : CMSDetailRecorder {

    private val indexMap = mutableMapOf<Int, Int>()

    override val dataList = mutableListOf<CMSRes>()

    override fun cmsRes(set: CMSSet, page: String, key: String, type: CMSDataType, integer: Int?): CMSRes {
        val count = indexMap[set.cmsSetId] ?: 0
        indexMap[set.cmsSetId] = count + 1
        return CMSRes.Data(set.cmsSetId, count, page, key, type, integer).also { dataList.add(it) }
    }
}
