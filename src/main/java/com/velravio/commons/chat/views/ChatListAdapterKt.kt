/*
 * Defines three distinct Int constants, numbered 0 to 2, in the chat views package.
 */
package com.velravio.commons.chat.views

const val CHAT_UI_SH = 0
const val CHAT_UI_RUSH = 1
const val CHAT_UI_POCKET_ROCKETS = 2
