package com.velravio.compose

import android.content.Context
import com.velravio.cms.utils.CMSUpdate

private const val LOBBY = "sg_lobby"

/** CMS texts whose key is only known at run time: a category, a lobby section, a game's description. */
object CMSCustom {

    /** "Top Games" -> "top_games": spaces to underscores, other signs dropped, lower case. */
    private fun key(value: String?): String =
        value.orEmpty().replace("[^a-zA-Z0-9\\s]".toRegex(), "").trim().replace("\\s+".toRegex(), "_").lowercase()

    fun getLocalized(cms: CMSModel): String =
        CMSUpdate.findValue("${cms.key}:${cms.page}", cms.default, cms.hashmap)

    fun getLocalizedHTML(cms: CMSModel): String =
        CMSUpdate.findValueIgnoreHTML("${cms.key}:${cms.page}", cms.default, cms.hashmap)

    fun categories(name: String?): CMSModel = CMSModel(LOBBY, "category_${key(name)}", name.orEmpty())

    fun lobbySection(context: Context, key: String?, sectionName: String?): CMSModel =
        CMSModel(LOBBY, "section_${key(key ?: sectionName)}", sectionName.orEmpty())

    fun gameDescription(name: String?): CMSModel = CMSModel(LOBBY, "game_description_${key(name)}", "")
}
