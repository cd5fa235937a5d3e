package com.velravio.seldaria.loader

import android.content.Context
import com.velravio.seldaria.CMSRes
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request

private val client = OkHttpClient()

/** Where a loader keeps one entry's file: a folder per type, page and key, named as in the URL. */
internal fun Context.cmsCacheFile(folder: String, data: CMSRes.Data, url: String): File =
    File(cacheDir, "$folder/${data.page}__${data.key}/${url.substringAfterLast('/')}")

/** Downloads url into file through a .tmp file, so the file only appears once it is complete. */
internal fun downloadCMSFile(url: String, file: File) {
    client.newCall(Request.Builder().url(url).build()).execute().use { response ->
        if (!response.isSuccessful) throw Exception("HTTP error: ${response.code}")
        val body = response.body ?: throw Exception("No response body")
        file.parentFile?.mkdirs()
        val tmpFile = File(file.path + ".tmp")
        tmpFile.outputStream().use { body.byteStream().copyTo(it) }
        if (!tmpFile.renameTo(file)) throw Exception("$tmpFile rename failed")
    }
}
