package com.velravio.seldaria

import com.velravio.common.framework.loading.LoadingData
import com.velravio.common.framework.loading.LoadingTask
import com.velravio.seldaria.loader.CMSMediaLoader
import com.velravio.seldaria.loader.CMSMediaResourceBuilder
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Loads a game's CMS set: the texts of each of its pages from the CMS, then the media its entries
 * name (music, sounds, images, spines, fonts), each through the loader of its type. A media value
 * that is a relative path is taken from the CDN, and the resource holds its full address.
 */
class CMSUseCase(
    private val repository: CMSRepository,
    private val main: CoroutineDispatcher,
    private val io: CoroutineDispatcher,
    private val base: ImmutableList<CMSMediaLoader<*>>,
    private val baseUrlCdn: String,
) {

    /**
     * The set is built once through [createSet] with a recording recorder, so the use case learns
     * every entry it declares. Progress counts the texts as one step and each media entry as one;
     * the last emission carries the resource, which [onSuccess] receives once loading completes.
     */
    fun createCMSRepoFlow(
        createSet: (CMSDetailRecorder) -> CMSSet,
        onSuccess: suspend (CMSResource) -> Unit,
    ): LoadingTask<CMSResource> {
        val recorder = CMSDataRecorder()
        createSet(recorder)
        val entries = recorder.dataList.filterIsInstance<CMSRes.Data>()
        val media = entries.filter { it.type.needExtraDownload }
        val flow = flow<LoadingData<CMSResource>> {
            val values = entries.groupBy { it.page }.flatMap { (page, pageEntries) ->
                val pageValues = repository.getValues(page, pageEntries)
                pageEntries.mapNotNull { entry ->
                    val value = pageValues[entry.key] ?: return@mapNotNull null
                    CMSRes.Id(entry.cmsId, entry.index) to if (entry.type.needExtraDownload && value.isNotBlank()) mediaUrl(value) else value
                }
            }.toMap()
            var progress = 1
            emit(LoadingData(progress, null))
            val builders = mutableMapOf<CMSMediaLoader<*>, CMSMediaResourceBuilder>()
            media.forEach { entry ->
                val value = values[CMSRes.Id(entry.cmsId, entry.index)].orEmpty()
                val loader = base.firstOrNull { it.type == entry.type }
                // An entry the CMS leaves empty has no media to load.
                if (value.isNotBlank() && loader != null) {
                    val builder = builders.getOrPut(loader) { loader.createResourceBuilder() }
                    @Suppress("UNCHECKED_CAST")
                    (loader as CMSMediaLoader<CMSMediaResourceBuilder>).load(entry, value, builder)
                }
                emit(LoadingData(++progress, null))
            }
            // Players such as SoundPool are handed over on the main thread.
            val mediaList = if (builders.isEmpty()) emptyList() else withContext(main) { builders.values.map { it.build() } }
            emit(LoadingData(progress, CMSResource(values.toPersistentMap(), mediaList.toPersistentList())))
        }.flowOn(io)
        return LoadingTask(flow, 1 + media.size, onSuccess)
    }

    private fun mediaUrl(value: String): String =
        if (value.startsWith("http://") || value.startsWith("https://")) value else baseUrlCdn + value.removePrefix("/")
}
