package com.velravio.commons.models

/**
 * One entry of a game's side menu: a title and icon that run [onClick], or, when [isToggle], a
 * switch starting at [switchState] (coloured [colorResTrue]/[colorResFalse]) that tells
 * [switchListener] its new state.
 */
data class LeftMenuButton(
    val id: Int,
    val titleRes: String,
    val DrawableRes: Int,
    val menuIconSize: MenuIconSize?,
    val onClick: () -> Unit,
    val isToggle: Boolean,
    var switchState: Boolean?,
    val colorResTrue: Int?,
    val colorResFalse: Int?,
    val switchListener: ((Boolean) -> Unit)?,
)
