package com.velravio.crashInitiated

/**
 * Lambda delegating to onCustomKeyboardDoneClick
 */
fun CrashInitiatedFragment.customKeyboardDoneClickAction(): () -> Unit = {
                onCustomKeyboardDoneClick()
}
