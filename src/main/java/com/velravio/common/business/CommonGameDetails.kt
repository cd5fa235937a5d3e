/*
 * Holds a lobby game's details and its meta info as plain data classes. Every field is nullable
 * with a null default, so any subset can be built and every reader must handle null.
 */
package com.velravio.common.business

/** A lobby game as the newer games take it (GameDetailsConvert maps it to and from GameDetails). */
data class CommonGameDetails(
    val id: Int? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val name: String? = null,
    val countryCode: String? = null,
    val displayName: String? = null,
    val platform: String? = null,
    val nativeSupportVersion: Int? = null,
    val launchUrl: String? = null,
    val forceUseWebView: Boolean? = null,
    val launchTrigger: String? = null,
    val imageUrl: String? = null,
    val tags: List<String>? = null,
    val position: Int? = null,
    val launchRate: Int? = null,
    val releasedAt: String? = null,
    val metaInfo: CommonLobbyMetaInfo? = null,
    val onlineUserCount: Int? = null,
    val gameSounds: List<String>? = null,
    val commonSounds: List<String>? = null,
    val howToPlayBaseUrl: String? = null,
    val isFavourite: Boolean? = null,
    val isFavouriteRun: Boolean? = null,
    val favouriteMessage: String? = null,
)

/**
 * Per-game settings under CommonGameDetails.metaInfo: toolbar colour, minimum SDK, app, webview
 * and CMS versions, game URL and deep-link code.
 */
data class CommonLobbyMetaInfo(
    val toolbarColor: String? = null,
    val minimumSdkVersion: Int? = null,
    val minimumAppVersionSupported: Int? = null,
    val webviewVersion: Int? = null,
    val minimumCMSVersionSupported: Long? = null,
    val gameUrl: String? = null,
    val deepLinkCode: String? = null,
)
