package com.velravio.crashInitiated

/**
 * Lambda delegating to onCustomKeyboardBackspaceClick
 */
fun CrashInitiatedFragment.customKeyboardBackspaceClickAction(): () -> Unit = {
                onCustomKeyboardBackspaceClick()
}
