package com.velravio.crashInitiated

/**
 * Lambda delegating to onCustomKeyboardClearClick
 */
fun CrashInitiatedFragment.customKeyboardClearClickAction(): () -> Unit = {
                onCustomKeyboardClearClick()
}
