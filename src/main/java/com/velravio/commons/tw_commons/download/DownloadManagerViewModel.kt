package com.velravio.commons.tw_commons.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 通过系统 DownloadManager 下载文件，并暴露下载中与下载完成的 id
 */
class DownloadManagerViewModel : ViewModel() {

    /**
     * 下载中的
     */
    private var _downloadingIds = MutableLiveData<Set<Long>>()

    val downloadingIds: LiveData<Set<Long>>
        get() = _downloadingIds

    /**
     * 下载好的
     */
    val completed = DownloadManagerRepository.downloadCompletedId

    /**
     * 使用系统下载将文件下载到应用的外部文件目录，全部入队成功时返回 true
     */
    fun downloadToExternalFilesDir(
        context: Context,
        dirType: String?,
        files: List<Pair<String, String>>
    ): Boolean {
        // Any failure, such as a bad URL, a missing service or a rejected destination, stops
        // enqueueing. The ids of files already enqueued are kept.
        val ids = mutableSetOf<Long>()
        kotlin.runCatching {
            val downloadManager =
                context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            files.forEach { file ->
                val request = DownloadManager.Request(Uri.parse(file.first))
                // Hidden notifications mean the user sees no download progress from the system.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                request.setDestinationInExternalFilesDir(context, dirType, file.second)
                ids.add(downloadManager.enqueue(request))
            }
        }
        // This replaces the whole downloading set instead of adding to it.
        _downloadingIds.value = ids
        // An empty file list gives 0 == 0 and returns true. Duplicate ids would shrink the set and
        // make this false.
        return ids.size == files.size
    }
}
