/*
 * Contract for turning a set, page, key and type into a CMSRes.
 */
package com.velravio.seldaria

interface CMSDetailRecorder {
    val dataList: List<CMSRes>
    fun cmsRes(set: CMSSet, page: String, key: String, type: CMSDataType, integer: Int? = null): CMSRes
}
