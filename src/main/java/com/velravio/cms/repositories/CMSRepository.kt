package com.velravio.cms.repositories

import android.content.Context
import com.velravio.common.framework.OldCMSRepo
import com.velravio.commons.VelraVioManager
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads the CMS pages a game names (GET cms/{language}/{page} on the games back end, one JSON
 * object of key to text per page) into the cache as "{page}.json", the files CMSUpdate reads. A page
 * that fails to download keeps its last cached copy, if any.
 */
class CMSRepository : OldCMSRepo {
    private var languageCode: String = VelraVioManager.getInstance().languageCode ?: "en"

    override fun getLanguageCode(): String = languageCode

    override fun setLanguageCode(value: String) {
        languageCode = value
    }

    override fun cmsApiCalls(Urls: ArrayList<String>, callback: (ArrayList<File>) -> Unit, context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            val dir = File(context.cacheDir, "cms/$languageCode").apply { mkdirs() }
            val files = ArrayList<File>()
            Urls.forEach { page ->
                val file = File(dir, "$page.json")
                runCatching {
                    val request = Request.Builder()
                        .url("${VelraVioManager.getInstance().baseUrl}cms/$languageCode/$page")
                        .build()
                    client.newCall(request).execute().use { response ->
                        if (response.isSuccessful) file.writeText(response.body?.string().orEmpty())
                    }
                }
                if (file.exists()) files.add(file)
            }
            callback(files)
        }
    }

    /** Fetches [url] once into the cache as "[name].[extension]". */
    fun fileSaveSpine(context: Context, url: String, name: String, extension: String): File {
        val file = File(context.cacheDir, "$name.$extension")
        if (!file.exists()) {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (response.isSuccessful) response.body?.bytes()?.let { file.writeBytes(it) }
            }
        }
        return file
    }

    private companion object {
        val client = OkHttpClient()
    }
}
