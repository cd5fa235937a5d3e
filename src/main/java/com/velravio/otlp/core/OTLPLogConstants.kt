/*
 * Holds the string constants for analytics events: parameter keys, event names and fixed parameter
 * values. OpenTelemetryHelper imports them so that every call tags its event the same way.
 * Changing a string here changes the key, name or value sent by every event that uses it.
 */
package com.velravio.otlp.core

object OTLPLogConstants {

    /**
     * Keys for event parameters; the helper uses the KEY_CUSTOM_METRICS_ ones as map keys and
     * renames several through import aliases such as GID and GNAME.
     */
    object EventKeys {
        const val KEY_EVENT_TYPE = "type"
        const val KEY_EVENT_NAME = "name"
        const val KEY_CUSTOM_METRICS = "custom_metrics"
        const val KEY_CUSTOM_METRICS_FONT_SCALE = "font_scale"
        const val KEY_CUSTOM_METRICS_FONT_SIZE_LABEL = "font_label"
        const val KEY_CUSTOM_METRICS_RAM = "ram"
        const val KEY_CUSTOM_METRICS_CATEGORY = "category"
        const val KEY_CUSTOM_METRICS_ENTRANCE = "entrance"
        const val KEY_CUSTOM_METRICS_PROVIDER_NAME = "provider_name"
        const val KEY_CUSTOM_METRICS_SECTION = "section"
        const val KEY_CUSTOM_METRICS_GAME_ID = "game_id"
        const val KEY_CUSTOM_METRICS_GAME_NAME = "game_name"
        const val KEY_CUSTOM_METRICS_GAME_INDEX = "game_index"
        const val KEY_CUSTOM_METRICS_MULTIPLE_REQUESTS_CASE_API = "multiple_requests_case_api"
        const val KEY_CUSTOM_METRICS_REQUEST_DATA = "multiple_requests_data"
        const val KEY_CUSTOM_METRICS_USER_ID = "user_id"
    }

    /**
     * Most names join parts with double underscores; for example, game_lobby__game__click splits
     * into game_lobby, game and click, while game__redirect has only two parts.
     */
    object EventName {
        const val EVENT_NAME_DEVICE_FONT = "game_lobby__device__font"
        const val EVENT_NAME_DEVICE_RAM = "game_lobby__device__ram"
        const val EVENT_NAME_LOBBY_GAME_CATEGORY_CLICK = "game_lobby__game_category__click"
        const val EVENT_NAME_LOBBY_GAME_CLICK: String = "game_lobby__game__click"
        const val EVENT_NAME_LOBBY_GAME_VIEW: String = "game_lobby__game_icon__view"
        /**
         * The lobby view uses game__view and the per-game icon view uses game_icon__view, which
         * keeps the two events apart.
         */
        const val EVENT_NAME_LOBBY_VIEW = "game_lobby__game__view"
        const val EVENT_NAME_GAME_EXIT_CLICK: String = "game_play__game_exit__click"
        const val EVENT_NAME_GAME_REDIRECT = "game__redirect"
        const val EVENT_NAME_LOBBY_GAME_SECTION_CLICK = "game_lobby__game_section__click"
        const val EVENT_NAME_GAME_ACTIVE = "game_play__game_active"
        const val EVENT_NAME_GAME_IDLE = "game_play__game_idle"
        const val EVENT_NAME_EXIT_RECOMMENDATION_GAME_CLICK = "exit_recommendation__game__click"
        const val EVENT_NAME_MULTIPLE_REQUESTS = "game_play__multiple__requests"
    }

    /**
     * Fixed parameter values; of these, the helper refers only to VALUE_EXIT_RECOMMENDATION, which
     * it uses as the entrance for exit recommendation clicks.
     */
    object EventValues {
        const val VALUE_TYPE_BI_ANALYTICS = "bi_analytics"
        /**
         * The RAM labels step through 2, 3, 4, 6, 8, 10, 12, 16 and 24, each written as a
         * lowercase string such as 4gb.
         */
        const val VALUE_RAM_2GB = "2gb"
        const val VALUE_RAM_3GB = "3gb"
        const val VALUE_RAM_4GB = "4gb"
        const val VALUE_RAM_6GB = "6gb"
        const val VALUE_RAM_8GB = "8gb"
        const val VALUE_RAM_10GB = "10gb"
        const val VALUE_RAM_12GB = "12gb"
        const val VALUE_RAM_16GB = "16gb"
        const val VALUE_RAM_24GB = "24gb"
        const val VALUE_CATEGORY_LIST = "category_list"
        const val VALUE_PROVIDER_LIST = "provider_list"
        const val VALUE_SECTION_LIST = "section_list"
        const val VALUE_GAME_LOBBY_CAROUSAL = "game_lobby_carousal"
        const val VALUE_SEARCH_SUGGESTIONS = "search_suggestions"
        const val VALUE_SEARCH_RESULT = "search_result"
        const val VALUE_GAME_NOTIFICATION = "notification"
        const val VALUE_LOBBY_HOME = "lobby_home"
        const val VALUE_EXIT_RECOMMENDATION = "exit_recommendation"
    }

}
