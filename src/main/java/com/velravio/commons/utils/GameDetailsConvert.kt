/*
 * Converts game details and their lobby meta info between the common business models and the
 * remote lobby models, in both directions. Each game-details conversion passes its nested meta
 * info to the matching meta conversion and leaves a null meta info as null.
 */
package com.velravio.commons.utils

import com.velravio.common.business.CommonGameDetails
import com.velravio.common.business.CommonLobbyMetaInfo
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.lobby.remote.models.LobbyMetaInfo

/**
 * The arguments are positional, so their order must follow the GameDetails constructor's parameter
 * order; two same-typed fields passed in swapped order would still compile.
 */
internal fun CommonGameDetails.convert(): GameDetails {
    return GameDetails(
        id,
        createdAt,
        updatedAt,
        name,
        countryCode,
        displayName,
        platform,
        nativeSupportVersion,
        launchUrl,
        forceUseWebView,
        launchTrigger,
        imageUrl,
        tags,
        position,
        launchRate,
        releasedAt,
        metaInfo?.convert(),
        onlineUserCount,
        gameSounds,
        commonSounds,
        howToPlayBaseUrl,
        isFavourite,
        isFavouriteRun,
        favouriteMessage
    )
}

/**
 * This is the only public converter here, while the other three are internal or private; its seven
 * values must stay in LobbyMetaInfo's constructor order.
 */
fun CommonLobbyMetaInfo.convert(): LobbyMetaInfo {
    return LobbyMetaInfo(
        toolbarColor,
        minimumSdkVersion,
        minimumAppVersionSupported,
        webviewVersion,
        minimumCMSVersionSupported,
        gameUrl,
        deepLinkCode
    )
}

// createdAt, updatedAt, countryCode, platform and releasedAt keep their defaults
internal fun GameDetails.convert(): CommonGameDetails {
    // Named arguments make the order irrelevant here; metaInfo is a LobbyMetaInfo, so its convert
    // call resolves to the private converter below.
    return CommonGameDetails(
        id = id,
        name = name,
        displayName = displayName,
        nativeSupportVersion = nativeSupportVersion,
        launchUrl = launchUrl,
        forceUseWebView = forceUseWebView,
        launchTrigger = launchTrigger,
        imageUrl = imageUrl,
        tags = tags,
        position = position,
        launchRate = launchRate,
        metaInfo = metaInfo?.convert(),
        onlineUserCount = onlineUserCount,
        gameSounds = gameSounds,
        commonSounds = commonSounds,
        howToPlayBaseUrl = howToPlayBaseUrl,
        isFavourite = isFavourite,
        isFavouriteRun = isFavouriteRun,
        favouriteMessage = favouriteMessage
    )
}

/**
 * This private reverse of CommonLobbyMetaInfo.convert is called only from GameDetails.convert; its
 * positional values must match CommonLobbyMetaInfo's constructor order.
 */
private fun LobbyMetaInfo.convert(): CommonLobbyMetaInfo {
    return CommonLobbyMetaInfo(
        toolbarColor,
        minimumSdkVersion,
        minimumAppVersionSupported,
        webviewVersion,
        minimumCMSVersionSupported,
        gameUrl,
        deepLinkCode
    )
}
