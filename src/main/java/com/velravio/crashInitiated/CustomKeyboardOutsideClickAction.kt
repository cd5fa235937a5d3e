package com.velravio.crashInitiated

/**
 * Lambda delegating to onCustomKeyboardOutsideClick
 */
fun CrashInitiatedFragment.customKeyboardOutsideClickAction(): () -> Unit =  {
                onCustomKeyboardOutsideClick()
}
