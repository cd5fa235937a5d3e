/*
 * Suspends the calling coroutine for 200 ms, then asks the controller's keyboardUtils, if set, to
 * show the keyboard for the field.
 */
package com.velravio.lobby.views.fragment

import android.widget.EditText
import kotlinx.coroutines.delay

internal suspend fun showKeyboardAfterDelay(
    controller: SearchFragment.UIElementController,
    text: EditText,
) {
    delay(200)
    controller.keyboardUtils?.showKeyboard(text)
}
