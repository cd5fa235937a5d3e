/*
 * Marks where a piece of UI data stands: initialized, loading, loaded or failed.
 */
package com.velravio.compose.lobbyv2.models

enum class UIStatus {
    INITIALIZED, LOADING, LOADED, ERROR
}
