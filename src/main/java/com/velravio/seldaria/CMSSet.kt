package com.velravio.seldaria

/**
 * A game's or component's set of CMS entries, declared as properties; each entry is made by the
 * recorder, in declaration order.
 */
abstract class CMSSet(private val recorder: CMSDetailRecorder = CMSIdRecorder()) {
    abstract val cmsSetId: Int

    fun createResource(
        page: String,
        key: String,
        dataType: CMSDataType = CMSDataType.String,
        default: Int? = null,
    ): CMSRes = recorder.cmsRes(this, page, key, dataType, default)
}

fun CMSSet.cmsRes(page: String, key: String, type: CMSDataType = CMSDataType.String): CMSRes =
    createResource(page, key, type)
