package com.velravio.seldaria

import com.velravio.common.business.AbstractVelraVioManager
import retrofit2.http.Body
import retrofit2.http.POST

/** The games' CMS: the values of one page's entries, in the player's language. */
interface CMSRepository {
    suspend fun getValues(page: String, entries: List<CMSRes.Data>): Map<String, String>
}

internal class CMSRepositoryImpl(
    private val api: CMSApiService,
    private val velraVioManager: AbstractVelraVioManager,
) : CMSRepository {

    override suspend fun getValues(page: String, entries: List<CMSRes.Data>): Map<String, String> {
        // The CMS API spells the region upper case ("pt-BR"); an unknown language asks for English.
        val language = CMSLanguage.entries.firstOrNull { it.languageCode == velraVioManager.languageCode?.lowercase() }
            ?: CMSLanguage.ENGLISH
        val request = CMSContentRequest(language.cmsApiLanguageCode, page, entries.map { CMSContentKey(it.key, it.type.name) })
        return api.getContents(request).associate { it.key to it.value.orEmpty() }
    }
}

internal interface CMSApiService {
    @POST("cms/v1/game/contents")
    suspend fun getContents(@Body request: CMSContentRequest): List<CMSContent>
}

internal data class CMSContentRequest(val language: String, val page: String, val keys: List<CMSContentKey>)

internal data class CMSContentKey(val key: String, val type: String)

internal data class CMSContent(val key: String, val value: String?)
