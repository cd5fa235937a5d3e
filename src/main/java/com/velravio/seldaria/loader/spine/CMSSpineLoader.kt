/*
 * Downloads each spine entry's zip into its cache folder, unpacks it into an unzipped folder
 * beside it, and records the atlas and skeleton paths under the entry's CMS value. A zip that
 * lacks either file throws, which stops the load.
 */
package com.velravio.seldaria.loader.spine

import android.content.Context
import com.velravio.seldaria.CMSDataType
import com.velravio.seldaria.CMSRes
import com.velravio.seldaria.loader.CMSMediaLoader
import com.velravio.seldaria.loader.cmsCacheFile
import com.velravio.seldaria.loader.downloadCMSFile
import java.io.File
import java.util.zip.ZipInputStream

/**
 * Spine animations: a zip of the atlas, its images and the skeleton, downloaded and unpacked once
 * into the cache; the builder keeps the atlas and skeleton paths found in it.
 */
internal class CMSSpineLoader(private val context: Context) : CMSMediaLoader<SpineResourceBuilder> {
    override val type: CMSDataType
        get() = CMSDataType.SpineAnimation

    override fun createResourceBuilder(): SpineResourceBuilder = SpineResourceBuilder()

    override suspend fun load(data: CMSRes.Data, cmsValue: String, builder: SpineResourceBuilder) {
        val zip = context.cmsCacheFile("spine", data, cmsValue)
        val folder = File(zip.parentFile, "unzipped")
        // If the zip or its unpacked folder is missing, the whole entry folder is cleared and
        // fetched again, so files from an earlier partial unpack are not mixed in.
        if (!zip.exists() || !folder.exists()) {
            zip.parentFile?.deleteRecursively()
            downloadCMSFile(cmsValue, zip)
            unzip(zip, folder)
        }
        // A folder that was never created gives an empty array instead of null.
        val files = folder.listFiles() ?: emptyArray()
        val atlas = findFirstMatchingFileRecursively(files, listOf(".atlas", ".atlas.txt"))
            ?: throw Exception("No atlas in $cmsValue")
        val skeleton = findFirstMatchingFileRecursively(files, listOf(".json", ".skel"))
            ?: throw Exception("No skeleton in $cmsValue")
        builder.addData(cmsValue, SpineData(atlas.absolutePath, skeleton.absolutePath))
    }

    private fun unzip(zip: File, folder: File) {
        ZipInputStream(zip.inputStream()).use { input ->
            generateSequence { input.nextEntry }.forEach { entry ->
                val file = File(folder, entry.name)
                // Skips entries whose path resolves outside the folder, such as one named
                // ../a.png.
                if (!file.canonicalPath.startsWith(folder.canonicalPath + File.separator)) return@forEach
                if (entry.isDirectory) file.mkdirs() else {
                    file.parentFile?.mkdirs()
                    file.outputStream().use { input.copyTo(it) }
                }
            }
        }
    }
}
