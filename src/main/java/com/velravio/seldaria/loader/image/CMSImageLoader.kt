package com.velravio.seldaria.loader.image

import android.content.Context
import com.velravio.seldaria.CMSDataType
import com.velravio.seldaria.CMSRes
import com.velravio.seldaria.loader.CMSMediaLoader
import com.velravio.seldaria.loader.CMSMediaResource
import com.velravio.seldaria.loader.CMSMediaResourceBuilder
import com.velravio.seldaria.loader.cmsCacheFile
import com.velravio.seldaria.loader.downloadCMSFile

/** Images: downloaded once into the cache before the game shows, so they draw without waiting. */
class CMSImageLoader(private val context: Context) : CMSMediaLoader<ImageResourceBuilder> {
    override val type: CMSDataType
        get() = CMSDataType.Image

    override fun createResourceBuilder(): ImageResourceBuilder = ImageResourceBuilder()

    override suspend fun load(data: CMSRes.Data, cmsValue: String, builder: ImageResourceBuilder) {
        val file = context.cmsCacheFile("image", data, cmsValue)
        if (!file.exists()) downloadCMSFile(cmsValue, file)
        builder.paths[cmsValue] = file.absolutePath
    }
}

class ImageResourceBuilder : CMSMediaResourceBuilder {
    internal val paths = java.util.concurrent.ConcurrentHashMap<String, String>()

    override fun build(): CMSMediaResource = ImageResource(paths.toMap())

    override fun release() {
    }
}

/** The cached file of each image, by the CMS value it was fetched from. */
data class ImageResource(val paths: Map<String, String>) : CMSMediaResource {
    override fun release() {
    }
}
