package com.elnetia.plugin.elmelio.data

import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.renvato.app.android.R

/**
 * Reads a stream provider's payload (JSON text: its provider and that provider's fields) into its [LiveStreamData];
 * null for a payload that is not such JSON or names no provider this app plays. A payload without a player ratio gets
 * the app's default one.
 */
object LiveStreamDataParser {

    @JvmStatic
    fun parse(context: Context, payload: String?): LiveStreamData? {
        val json = runCatching { JsonParser.parseString(payload.orEmpty()).asJsonObject }.getOrNull() ?: return null
        val ratio = json.float("playerRatio") ?: context.resources.getFraction(R.fraction.live_stream_player_ratio, 1, 1)
        return when (json.string("provider")?.uppercase()) {
            "BETRADAR" -> json.string("streamSingleBitRate")?.let { LiveStreamDataBetRadar(it, ratio) }
            "IGAMEMEDIA" -> json.string("url")?.let { LiveStreamDataIGameMedia(it, ratio) }
            "WEBVIEW" -> json.string("platform")?.let { LiveStreamDataWebView(it, json.string("data"), ratio) }
            else -> null
        }
    }

    private fun JsonObject.string(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString

    private fun JsonObject.float(name: String): Float? = get(name)?.takeIf { it.isJsonPrimitive }?.asFloat
}
