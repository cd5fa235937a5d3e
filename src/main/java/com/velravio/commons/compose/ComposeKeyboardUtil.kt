/*
 * Moves a block of composable content upward by a focused-view offset and manages the window's
 * soft-input mode around the keyboard. StickyKeyboardScope creates one FocusedViewYState, provides
 * it through LocalFocusedViewY, and wraps its children in a Box that uses stickyKeyboard. That
 * modifier reads the same state and shifts the Box up by its value. SetSoftInputMode switches the
 * hosting activity's window to resize mode while it is in composition, and puts back the earlier
 * mode when it leaves.
 */
package com.velravio.commons.compose

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.WindowManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntOffset
import keyboard.FocusedViewYState
import kotlin.math.max

object ComposeKeyboardUtil {

    /**
     * Reading this outside StickyKeyboardScope throws, because there is no default.
     */
    val LocalFocusedViewY = compositionLocalOf<FocusedViewYState> {
        throw IllegalStateException("No value provided for LocalFocusedViewY!")
    }

    @SuppressLint("UnusedBoxWithConstraintsScope")
    @Composable
    fun StickyKeyboardScope(modifier: Modifier, scope: (@Composable () -> Unit)) {
        // Remembered so that the same state instance survives recomposition.
        val focusedViewYState = remember { FocusedViewYState() }
        CompositionLocalProvider(LocalFocusedViewY provides focusedViewYState) {
            Box(modifier = modifier.stickyKeyboard()) {
                scope()
            }
        }
    }

    fun Modifier.stickyKeyboard(): Modifier = composed {
        val focusedViewY = LocalFocusedViewY.current
        // The offset lambda reads the state during placement, so a change moves the content
        // without recomposing it. For example, 120.7 gives y = -120, and any negative value gives
        // 0.
        offset { IntOffset(x = 0, y = -1 * max(0f, focusedViewY.value).toInt()) }
    }

    @Composable
    fun SetSoftInputMode() {
        val context = LocalContext.current
        val activity = remember { context.findActivity() }
        // This is captured once, before the effect below changes the mode.
        val previousMode = remember { activity?.window?.attributes?.softInputMode }
        // The Unit key means the mode is set once each time this enters composition.
        DisposableEffect(Unit) {
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            onDispose {
                // Nothing is restored if no activity or earlier mode was found.
                previousMode?.let { activity?.window?.setSoftInputMode(it) }
            }
        }
    }

    /**
     * This walks down through ContextWrapper layers until an Activity is found, and returns null
     * if the chain ends first.
     */
    private tailrec fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }

}
