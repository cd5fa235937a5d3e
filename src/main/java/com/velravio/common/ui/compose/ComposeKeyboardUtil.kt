/*
 * Keeps a focused text field visible above the soft keyboard in Compose layouts.
 * StickyKeyboardScope shares a mutable FocusedViewY holder through a composition local. The
 * stickyKeyboard modifier on a field writes that field's bottom edge, in root pixels, into the
 * holder. When the scope recomposes, it turns that bottom into a distance from the screen bottom
 * and compares it with the keyboard height. It then splits the keyboard height between two bottom
 * paddings, so content shifts only by the overlap. Below API 30 it also forces resize soft-input
 * mode while it is composed.
 */
package com.velravio.common.ui.compose

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max

@Suppress("unused")
object ComposeKeyboardUtil {
    /**
     * The default throws, so reading it outside a StickyKeyboardScope fails; both readers wrap the
     * read in runCatching and treat the failure as having no scope.
     */
    private val LocalFocusedViewY =
        compositionLocalOf<FocusedViewY> { error("No value provided for LocalFocusedViewY!") }

    @Composable
    private fun SetSoftInputMode() {
        val context = LocalContext.current
        val activity = remember { findActivity(context) }
        // The original mode is captured once, before the effect changes it, so onDispose can
        // restore it; with no window or activity nothing is restored.
        remember { activity?.window?.attributes?.softInputMode }.let { originalSoftInputMode ->
            DisposableEffect(Unit) {
                activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                onDispose {
                    if (originalSoftInputMode != null) {
                        activity?.window?.setSoftInputMode(originalSoftInputMode)
                    }
                }
            }
        }
    }

    // Pads the content so that the focused field recorded by stickyKeyboard stays above the soft keyboard.
    @SuppressLint("UnusedBoxWithConstraintsScope")
    @Composable
    fun StickyKeyboardScope(
        modifier: Modifier,
        scope: @Composable () -> Unit
    ) {
        CompositionLocalProvider(
            LocalFocusedViewY provides remember { FocusedViewY(0f) }
        ) {
            // Largest size the parent has ever offered; it never shrinks, so the content keeps its
            // full height when resize mode shrinks the window for the keyboard.
            var maxSize by remember { mutableStateOf(DpSize(0.dp, 0.dp)) }
            BoxWithConstraints(
                modifier = modifier.fillMaxSize()
            ) {
                maxSize = maxSize.copy(
                    width = max(maxSize.width, maxWidth),
                    height = max(maxSize.height, maxHeight)
                )
            }
            val statusBarTop = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
            val navigationBarBottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            val localFocusedViewY = runCatching { LocalFocusedViewY.current }.getOrNull()
            val focusedViewBottom = localFocusedViewY?.let {
                // Distance from the focused field's bottom to the screen bottom: a field ending at
                // 700dp on an 800dp screen gives 100dp. While y is still 0, the whole screen
                // height counts as free.
                getRealScreenHeightDp() - with(LocalDensity.current) { it.y.toDp() }
            } ?: 0.dp
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                SetSoftInputMode()
            }
            val imeBottom = WindowInsets.ime.asPaddingValues().calculateBottomPadding()
            // Part of the keyboard that covers the focused field, plus the navigation bar.
            val keyboardOffset = max(imeBottom - focusedViewBottom, 0.dp) + navigationBarBottom

            Column(
                modifier = modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                // With imeBottom 300dp, focusedViewBottom 100dp and a 48dp navigation bar,
                // keyboardOffset is 248dp. This column gets 52dp of padding and the Box gets
                // 200dp, the overlap. Together they equal the keyboard height minus the navigation
                // bar.
                Column(
                    modifier = Modifier
                        .padding(bottom = max(imeBottom - keyboardOffset, 0.dp))
                        .fillMaxWidth()
                        .height(max(maxSize.height - statusBarTop, 0.dp))
                        .verticalScroll(rememberScrollState())
                ) {
                    Box(
                        modifier = Modifier
                            .padding(bottom = max(0.dp, keyboardOffset - navigationBarBottom))
                            .fillMaxWidth()
                            .height(max(maxSize.height - statusBarTop, 0.dp))
                    ) {
                        scope()
                    }
                }
            }
        }
    }

    @Composable
    fun getRealScreenHeightDp(): Dp {
        val context = LocalContext.current
        // The pixel height is read once per call site and reused across recompositions; dividing
        // by density converts it to dp.
        return (remember { getRealScreenHeightPx(context) } / LocalDensity.current.density).dp
    }

    fun getRealScreenHeightPx(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // From API 30 the height comes from the current window bounds; earlier it is the display's
        // real size, including system bar areas.
        val heightPixels = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            windowManager.currentWindowMetrics.bounds.height()
        } else {
            val display = windowManager.defaultDisplay
            val realMetrics = Point()
            display.getRealSize(realMetrics)
            realMetrics.y
        }
        return heightPixels
    }

    /**
     * Plain mutable holder, not Compose state, so writing y does not itself trigger recomposition;
     * the scope reads the new value when it recomposes for other reasons, such as IME inset
     * changes.
     */
    data class FocusedViewY(
        var y: Float
    )

    // Records the bottom of the focused field for the enclosing StickyKeyboardScope.
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun Modifier.stickyKeyboard(): Modifier {
        /**
         * Outside a scope the modifier is returned unchanged.
         */
        val localFocusedViewY = runCatching { LocalFocusedViewY.current }.getOrNull() ?: return this
        var bottom by remember { mutableFloatStateOf(0f) }
        var isFocused by remember { mutableStateOf(false) }
        val isKeyboardOpen = WindowInsets.isImeVisible

        /**
         * The effect stores the position only while the field is focused and the keyboard is
         * hidden, so the recorded bottom comes from the layout before the keyboard moves it.
         */
        LaunchedEffect(isKeyboardOpen, isFocused) {
            if (!isKeyboardOpen && isFocused) {
                localFocusedViewY.y = bottom
            }
        }
        return this
            .onGloballyPositioned { coordinates ->
                bottom = coordinates.boundsInRoot().bottom
            }
            .onFocusChanged { focusState ->
                isFocused = focusState.isFocused
            }
    }

    /**
     * Walks the ContextWrapper chain to the first Activity, or returns null if there is none.
     */
    private tailrec fun findActivity(context: Context): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}
