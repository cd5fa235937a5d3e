/*
 * Hands out CMS ids numbered in request order, ignoring page, key and type.
 */
package com.velravio.pelritix.cms

class CMSIdRecorder : CMSDetailRecorder {
    @JvmField
    val ids = ArrayList<CMSRes>()

    override fun getDataList(): List<CMSRes> = ids

    override fun CMSSet.cmsRes(
        page: String,
        key: String,
        type: CMSDataType
    ): CMSRes {
        // The first call gets index 0, and the next gets 1.
        val id = CMSRes.Id(cmsSetId, ids.size)
        ids.add(id)
        return id
    }
}
