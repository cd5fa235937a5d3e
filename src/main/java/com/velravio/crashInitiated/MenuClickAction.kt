package com.velravio.crashInitiated

/**
 * Lambda delegating to onMenuClicked
 */
fun CrashInitiatedFragment.menuClickAction(): () -> Unit = {
                onMenuClicked()
}
