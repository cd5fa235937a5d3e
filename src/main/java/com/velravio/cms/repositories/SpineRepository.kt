/*
 * Fetches a spine zip with OkHttp on the IO dispatcher, unpacks its file entries flat into a cache
 * folder per directory name, and returns the paths of the atlas, skeleton and texture found there.
 */
package com.velravio.cms.repositories

import android.content.Context
import java.io.File
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * A game's spine animation: a zip (atlas, skeleton, texture) fetched once into the cache folder
 * [directory] and unpacked there; the paths of its three files.
 */
class SpineRepository {
    suspend fun downloadSpine(context: Context, url: String, directory: String): SpineData = withContext(Dispatchers.IO) {
        val dir = File(context.cacheDir, "spine/$directory").apply { mkdirs() }
        // Any file in the folder counts as already downloaded, so the zip is fetched once per
        // directory name.
        if (dir.listFiles().isNullOrEmpty()) {
            try {
                // Each entry keeps only its last name segment, so nested folders flatten and
                // same-named files overwrite.
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    ZipInputStream(response.body!!.byteStream()).use { zip ->
                        generateSequence { zip.nextEntry }.filterNot { it.isDirectory }.forEach { entry ->
                            File(dir, File(entry.name).name).outputStream().use { zip.copyTo(it) }
                        }
                    }
                }
            } catch (e: Exception) {
                // Empties the folder so the next call downloads again instead of trusting partial
                // files; then rethrows.
                dir.listFiles()?.forEach { it.delete() }
                throw e
            }
        }
        val files = dir.listFiles().orEmpty()
        // A path is null when no file has that extension; the skeleton is the first skel or json
        // file listed.
        SpineData(
            atlasFilePath = files.firstOrNull { it.extension == "atlas" }?.path,
            skeletonFilePath = files.firstOrNull { it.extension == "skel" || it.extension == "json" }?.path,
            pngFilePath = files.firstOrNull { it.extension == "png" }?.path,
        )
    }

    private companion object {
        val client = OkHttpClient()
    }
}
