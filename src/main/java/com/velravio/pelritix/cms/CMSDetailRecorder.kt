/*
 * Contract for creating CMS resources from a set and listing all those created.
 */
package com.velravio.pelritix.cms

interface CMSDetailRecorder {
    fun CMSSet.cmsRes(
        page: String,
        key: String,
        type: CMSDataType
    ): CMSRes
    fun getDataList(): List<CMSRes>
}
