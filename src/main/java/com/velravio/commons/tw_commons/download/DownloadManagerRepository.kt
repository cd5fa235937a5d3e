/*
 * Relays finished download ids to observers through one shared LiveData.
 */
package com.velravio.commons.tw_commons.download

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * 应用内使用 LiveData 平级传递下载完成的 id
 */
internal object DownloadManagerRepository {

    private val _downloadCompletedId = MutableLiveData<Long>()

    val downloadCompletedId: LiveData<Long>
        get() = _downloadCompletedId

    fun onDownloadCompleted(id: Long) {
        // Setting value needs the main thread, and each call notifies active observers.
        _downloadCompletedId.value = id
    }
}
