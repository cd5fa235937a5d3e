/*
 * Turns lobby and gameplay interactions into calls to IOpenTelemetryLogger.sendCustomEvent, each
 * with a fixed event name from OTLPLogConstants.EventName and a parameter map keyed by
 * OTLPLogConstants.EventKeys. The helper keeps no state: every method builds its map and passes it
 * straight to the injected logger, so what happens after that call depends on the logger. No
 * method here passes page metadata, so meta always keeps its null default.
 */
package com.velravio.otlp.api

import com.velravio.otlp.core.OTLPLogConstants.EventKeys
import com.velravio.otlp.core.OTLPLogConstants.EventKeys.KEY_CUSTOM_METRICS_CATEGORY as CATEGORY
import com.velravio.otlp.core.OTLPLogConstants.EventKeys.KEY_CUSTOM_METRICS_ENTRANCE as ENTRANCE
import com.velravio.otlp.core.OTLPLogConstants.EventKeys.KEY_CUSTOM_METRICS_GAME_ID as GID
import com.velravio.otlp.core.OTLPLogConstants.EventKeys.KEY_CUSTOM_METRICS_GAME_INDEX as GAME_INDEX
import com.velravio.otlp.core.OTLPLogConstants.EventKeys.KEY_CUSTOM_METRICS_GAME_NAME as GNAME
import com.velravio.otlp.core.OTLPLogConstants.EventKeys.KEY_CUSTOM_METRICS_MULTIPLE_REQUESTS_CASE_API
import com.velravio.otlp.core.OTLPLogConstants.EventKeys.KEY_CUSTOM_METRICS_PROVIDER_NAME
import com.velravio.otlp.core.OTLPLogConstants.EventKeys.KEY_CUSTOM_METRICS_REQUEST_DATA
import com.velravio.otlp.core.OTLPLogConstants.EventKeys.KEY_CUSTOM_METRICS_SECTION
import com.velravio.otlp.core.OTLPLogConstants.EventKeys.KEY_CUSTOM_METRICS_USER_ID
import com.velravio.otlp.core.OTLPLogConstants.EventName
import com.velravio.otlp.core.OTLPLogConstants.EventValues.VALUE_EXIT_RECOMMENDATION

/**
 * The logger is the only dependency, so any IOpenTelemetryLogger implementation, such as a test
 * fake, can be supplied.
 */
class OpenTelemetryHelper(private val velraVioOTLPLogger: IOpenTelemetryLogger) {

    fun logCategoryClick(category: String) {
        velraVioOTLPLogger.sendCustomEvent(
            eventName = EventName.EVENT_NAME_LOBBY_GAME_CATEGORY_CLICK,
            customParams = mapOf(CATEGORY to category)
        )
    }

    fun logDeepLinkOpenGame(gameId: Int?, gameName: String?, entrance: String){
        // A null gameId or gameName is still stored, so the key is sent with a null value rather
        // than left out.
        val paramsMap = mutableMapOf<String, Any?>()
        paramsMap[ENTRANCE] = entrance
        paramsMap[GID] = gameId
        paramsMap[GNAME] = gameName
        velraVioOTLPLogger.sendCustomEvent(
            eventName = EventName.EVENT_NAME_GAME_REDIRECT,
            customParams = paramsMap
        )
    }

    /**
     * Either value may be null and is then sent as a null under font_scale or font_label.
     */
    fun logDeviceFontEvent(fontScale: Float?, fontLabel: String?) {
        velraVioOTLPLogger.sendCustomEvent(
            eventName = EventName.EVENT_NAME_DEVICE_FONT,
            customParams = mapOf(
                EventKeys.KEY_CUSTOM_METRICS_FONT_SCALE to fontScale,
                EventKeys.KEY_CUSTOM_METRICS_FONT_SIZE_LABEL to fontLabel
            )
        )
    }

    /**
     * Entrance is fixed to exit_recommendation rather than passed in by the caller.
     */
    fun logExitRecommendationGameClicked(gameId: Int?, gameName: String?, gameIndex: Int) {
        val paramsMap = mutableMapOf<String, Any?>()
        paramsMap[ENTRANCE] = VALUE_EXIT_RECOMMENDATION
        paramsMap[GID] = gameId
        paramsMap[GNAME] = gameName
        // Adds 1 to gameIndex, so an item at index 0 is logged as game_index 1.
        paramsMap[GAME_INDEX] = gameIndex + 1
        velraVioOTLPLogger.sendCustomEvent(
            eventName = EventName.EVENT_NAME_EXIT_RECOMMENDATION_GAME_CLICK,
            customParams = paramsMap
        )
    }

    fun logGameEventActive(gameId: Int?, gameName: String?) {
        velraVioOTLPLogger.sendCustomEvent(
            eventName = EventName.EVENT_NAME_GAME_ACTIVE,
            customParams = mapOf(
                GID to gameId,
                GNAME to gameName
            )
        )
    }

    fun logGameEventIdle(gameId: Int?, gameName: String?) {
        velraVioOTLPLogger.sendCustomEvent(
            eventName = EventName.EVENT_NAME_GAME_IDLE,
            customParams = mapOf(
                GID to gameId,
                GNAME to gameName
            )
        )
    }

    /**
     * Passes no parameters, so customParams takes the interface default of an empty map.
     */
    fun logLobbyViewEvent() {
        velraVioOTLPLogger.sendCustomEvent(
            eventName = EventName.EVENT_NAME_LOBBY_VIEW
        )
    }

    /**
     * Carries a user id as an event parameter under the user_id key; any argument may be null and
     * is then sent as a null value.
     */
    fun logMultipleRequestsEvent(
        gameName: String?,
        multipleRequestsCaseApi: String?,
        multipleRequestsData: String?,
        userId: String?
    ) {
        velraVioOTLPLogger.sendCustomEvent(
            eventName = EventName.EVENT_NAME_MULTIPLE_REQUESTS,
            customParams = mapOf(
                GNAME to gameName,
                KEY_CUSTOM_METRICS_MULTIPLE_REQUESTS_CASE_API to multipleRequestsCaseApi,
                KEY_CUSTOM_METRICS_REQUEST_DATA to multipleRequestsData,
                KEY_CUSTOM_METRICS_USER_ID to userId,
            )
        )
    }

    /**
     * The map always has entrance, game_id, game_name and a one-based game_index; for example,
     * gameIndex 4 is sent as 5.
     */
    fun logOTLPGameClickEvent(gameId: Int?, gameName: String?, entrance: String, section: String?, providerName: String?, gameIndex: Int){
        val paramsMap = mutableMapOf<String, Any?>()
        paramsMap[ENTRANCE] = entrance
        paramsMap[GID] = gameId
        paramsMap[GNAME] = gameName
        paramsMap[GAME_INDEX] = gameIndex + 1
        // Section and providerName are added only when non-null, so a null leaves the key out,
        // unlike gameId and gameName, which are kept as nulls.
        section?.let {
            paramsMap[KEY_CUSTOM_METRICS_SECTION] = it
        }
        providerName?.let {
            paramsMap[KEY_CUSTOM_METRICS_PROVIDER_NAME] = it
        }
        velraVioOTLPLogger.sendCustomEvent(
            eventName = EventName.EVENT_NAME_LOBBY_GAME_CLICK,
            customParams = paramsMap
        )
    }

    fun logOTLPGameExitEvent(gameId: Int?, gameName: String?){
        velraVioOTLPLogger.sendCustomEvent(
            eventName = EventName.EVENT_NAME_GAME_EXIT_CLICK,
            customParams = mapOf(
                GID to gameId,
                GNAME to gameName
            )
        )
    }

    /**
     * Builds the same map as the click event without provider name, so a view and a click for the
     * same position report the same game_index.
     */
    fun logOTLPGameViewEvent(gameId: Int?, gameName: String?, entrance: String, section: String?, gameIndex: Int){
        val paramsMap = mutableMapOf<String, Any?>()
        paramsMap[ENTRANCE] = entrance
        paramsMap[GID] = gameId
        paramsMap[GNAME] = gameName
        paramsMap[GAME_INDEX] = gameIndex + 1
        section?.let {
            paramsMap[KEY_CUSTOM_METRICS_SECTION] = it
        }
        velraVioOTLPLogger.sendCustomEvent(
            eventName = EventName.EVENT_NAME_LOBBY_GAME_VIEW,
            customParams = paramsMap
        )
    }

    /**
     * ramSize is sent exactly as given, with no bucketing or checks here.
     */
    fun logRamInfo(ramSize: String) {
        velraVioOTLPLogger.sendCustomEvent(
            eventName = EventName.EVENT_NAME_DEVICE_RAM,
            customParams = mapOf(
                EventKeys.KEY_CUSTOM_METRICS_RAM to ramSize
            )
        )
    }

    /**
     * Uses the same section key that game click and view events use, so all of them share one
     * field name.
     */
    fun logSectionClick(sectionKey: String) {
        velraVioOTLPLogger.sendCustomEvent(
            eventName = EventName.EVENT_NAME_LOBBY_GAME_SECTION_CLICK,
            customParams = mapOf(
                KEY_CUSTOM_METRICS_SECTION to sectionKey
            )
        )
    }
}
