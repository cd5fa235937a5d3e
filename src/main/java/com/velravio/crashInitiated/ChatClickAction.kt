package com.velravio.crashInitiated

/**
 * Lambda delegating to onChatClicked
 */
fun CrashInitiatedFragment.chatClickAction(): () -> Unit = {
            onChatClicked()
}
