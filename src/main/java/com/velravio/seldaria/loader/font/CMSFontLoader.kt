/*
 * Downloads the font files a CMS set names into the app cache and turns them into typefaces for
 * Compose. The loader records each file's path in its builder under the CMS value it came from,
 * and build copies those paths into a FontResource. cmsFont reaches that path through the entry's
 * text in the current scope and falls back to the default typeface when the text, the path or the
 * file is missing.
 */
package com.velravio.seldaria.loader.font

import android.content.Context
import android.graphics.Typeface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.velravio.seldaria.CMSDataType
import com.velravio.seldaria.CMSRes
import com.velravio.seldaria.LocalCMS
import com.velravio.seldaria.findString
import com.velravio.seldaria.loader.CMSMediaLoader
import com.velravio.seldaria.loader.CMSMediaResource
import com.velravio.seldaria.loader.CMSMediaResourceBuilder
import com.velravio.seldaria.loader.cmsCacheFile
import com.velravio.seldaria.loader.downloadCMSFile

/** Fonts: each font file is downloaded once into the cache. */
class CMSFontLoader(private val context: Context) : CMSMediaLoader<FontResourceBuilder> {
    override val type: CMSDataType
        get() = CMSDataType.Font

    override fun createResourceBuilder(): FontResourceBuilder = FontResourceBuilder()

    override suspend fun load(data: CMSRes.Data, cmsValue: String, builder: FontResourceBuilder) {
        val file = context.cmsCacheFile("font", data, cmsValue)
        // A file already in the cache is reused, so each font is downloaded only the first time.
        if (!file.exists()) downloadCMSFile(cmsValue, file)
        builder.paths[cmsValue] = file.absolutePath
    }
}

class FontResourceBuilder : CMSMediaResourceBuilder {
    internal val paths = java.util.concurrent.ConcurrentHashMap<String, String>()

    /**
     * Copies the map, so the resource no longer follows later changes to the builder.
     */
    override fun build(): CMSMediaResource = FontResource(paths.toMap())

    override fun release() {
    }
}

internal data class FontResource(val paths: Map<String, String>) : CMSMediaResource {
    override fun release() {
    }
}

/** The typeface of a font entry of the current CMS scope; the default one while it has none. */
@Composable
fun cmsFont(fontPathKey: CMSRes): Typeface {
    val resource = LocalCMS.current
    return remember(resource, fontPathKey) {
        val path = resource.mediaList.filterIsInstance<FontResource>().firstOrNull()
            ?.let { font -> resource.findString(fontPathKey)?.let { font.paths[it] } }
        // A file that cannot be read gives the default typeface instead of throwing.
        path?.let { runCatching { Typeface.createFromFile(it) }.getOrNull() } ?: Typeface.DEFAULT
    }
}
