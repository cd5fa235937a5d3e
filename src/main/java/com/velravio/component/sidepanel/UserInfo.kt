package com.velravio.component.sidepanel

/** The player the side panel's header shows. */
data class UserInfo(val name: String = "", val imageUrl: String = "")
