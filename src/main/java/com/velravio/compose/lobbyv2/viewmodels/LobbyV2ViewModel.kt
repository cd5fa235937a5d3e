package com.velravio.compose.lobbyv2.viewmodels

import com.velravio.compose.lobbyv2.models.LobbyV2CategoryItemModel

const val HOME_TEXT = "Home"

const val HOME_IMAGE = "Home"

const val HOME_IMAGE_LIGHT = "Home"

const val FAVOURITE_TEXT = "My Favourite"

const val FAVOURITE_IMAGE = "Favourite"

const val FAVOURITE_IMAGE_LIGHT = "Favourite"

const val HOME_INDEX = 0

const val FAVOURITE_INDEX = 1

/**
 * Synthetic category ids for local tabs; they must not collide with ids from the server
 * categories.
 */
const val HOME_CATEGORY_ID = 999888999

const val FAVOURITE_CATEGORY_ID = 888999888

/**
 * bizCode value that marks a successful home response; anything else is posted as an error.
 */
const val BIZ_CODE_SUCCESS = 10000
const val LOGIN_REQUIRED = "LOGIN_REQUIRED"

/**
 * Home tab at index 0 and Favourite at index 1.
 */
val HOME_CATEGORY_OBJECT = LobbyV2CategoryItemModel(
    id = HOME_CATEGORY_ID,
    name = HOME_TEXT,
    icon = HOME_IMAGE,
    iconActive = HOME_IMAGE_LIGHT,
    index = HOME_INDEX,
    isTab = true
)

val FAVOURITE_CATEGORY_OBJECT =
    LobbyV2CategoryItemModel(
        id = FAVOURITE_CATEGORY_ID,
        name =
            FAVOURITE_TEXT,
        icon = FAVOURITE_IMAGE,
        iconActive = FAVOURITE_IMAGE_LIGHT,
        index = FAVOURITE_INDEX, isTab =
            true
    )
