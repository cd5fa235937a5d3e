/*
 * String constants for analytics events, grouped into three nested objects: event names, payload
 * keys and fixed values.
 */
package com.velravio.commons.otlp

object OTLPLogConstants {

    /**
     * Most names join segments with double underscores, and the last segment is usually click or
     * view; the game_active and game_idle names end in a state word instead.
     */
    object EventName {
        const val EVENT_NAME_LOBBY_GAME_CLICK = "game_lobby__game__click"
        const val EVENT_NAME_EXIT_RECOMMENDATION_GAME_CLICK = "exit_recommendation__game__click"
        const val EVENT_NAME_GAME_EXIT_CLICK = "game_play__game_exit__click"
        const val EVENT_NAME_GAME_ACTIVE = "game_play__game_active"
        const val EVENT_NAME_GAME_IDLE = "game_play__game_idle"
        const val EVENT_NAME_LOBBY_VIEW = "game_lobby__game__view"
        const val EVENT_NAME_LOBBY_GAME_VIEW = "game_lobby__game_icon__view"
        const val EVENT_NAME_LOBBY_GAME_CATEGORY_CLICK = "game_lobby__game_category__click"
        const val EVENT_NAME_LOBBY_GAME_SECTION_CLICK = "game_lobby__game_section__click"
    }

    object EventKeys {

        const val KEY_EVENT_NAME = "name"
        const val KEY_EVENT_TYPE = "type"
        /**
         * Key of the custom metrics group; the KEY_CUSTOM_METRICS_ constants below carry its name
         * as their prefix.
         */
        const val KEY_CUSTOM_METRICS = "custom_metrics"

        const val KEY_CUSTOM_METRICS_PROVIDER_NAME = "provider_name"
        const val KEY_CUSTOM_METRICS_GAME_ID = "game_id"
        const val KEY_CUSTOM_METRICS_GAME_NAME = "game_name"
        const val KEY_CUSTOM_METRICS_GAME_INDEX = "game_index"
        const val KEY_CUSTOM_METRICS_ENTRANCE = "entrance"
        const val KEY_CUSTOM_METRICS_SECTION = "section"
        const val KEY_CUSTOM_METRICS_CATEGORY = "category"
    }

    /**
     * Fixed payload values; only VALUE_TYPE_BI_ANALYTICS has TYPE in its name, which pairs it with
     * KEY_EVENT_TYPE by naming alone.
     */
    object EventValues {

        const val VALUE_LOBBY_HOME = "lobby_home"
        const val VALUE_EXIT_RECOMMENDATION = "exit_recommendation"
        const val VALUE_TYPE_BI_ANALYTICS = "bi_analytics"
        const val VALUE_CATEGORY_LIST = "category_list"
        const val VALUE_PROVIDER_LIST = "provider_list"
        const val VALUE_GAME_LOBBY_CAROUSAL = "game_lobby_carousal"
        /**
         * Unlike its neighbours, this constant's name does not mirror its value's text.
         */
        const val VALUE_GAME_NOTIFICATION = "notification"
        const val VALUE_SEARCH_RESULT = "search_result"
        const val VALUE_SEARCH_SUGGESTIONS = "search_suggestions"
        const val VALUE_SECTION_LIST = "section_list"
    }
}
