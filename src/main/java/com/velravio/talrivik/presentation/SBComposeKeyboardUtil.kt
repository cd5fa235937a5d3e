/*
 * Keeps a focused Compose field visible above the soft keyboard. SBStickyKeyboardScope provides a
 * shared FocusedViewY holder. A field using Modifier.stickyKeyboard writes its bottom edge, in
 * root coordinates, into that holder while it is focused and the keyboard is hidden. The scope
 * compares the IME inset with the distance from that edge to the real screen bottom and pads its
 * content so the field is lifted only by the overlap. Below Android R it also puts the activity
 * window in adjust-resize mode while the scope is composed.
 */
package com.velravio.talrivik.presentation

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max

object SBComposeKeyboardUtil {

  /**
   * Plain var, not Compose state, so writing y does not recompose anything by itself; the scope
   * picks up the new value only when it recomposes for another reason, such as the IME inset
   * changing.
   */
  data class FocusedViewY(var y: Float)

  /**
   * The default throws, so each read is wrapped in runCatching and turns into null when no scope
   * provides a value.
   */
  private val LocalFocusedViewY =
      staticCompositionLocalOf<FocusedViewY> { error("No value provided for LocalFocusedViewY!") }

  @SuppressLint("UnusedBoxWithConstraintsScope")
  @Composable
  fun SBStickyKeyboardScope(
      modifier: Modifier,
      scope: @Composable () -> Unit
  ) {
    CompositionLocalProvider(
        LocalFocusedViewY provides remember { FocusedViewY(0f) },
    ) {
      // Only ever grows: each constraints pass keeps the larger of the stored and new bounds, so
      // if the available height shrinks from 800dp to 500dp, the content height stays 800dp.
      var size by remember { mutableStateOf(DpSize.Zero) }
      BoxWithConstraints(modifier.fillMaxSize()) {
        size =
            DpSize(
                max(size.width, maxWidth),
                max(size.height, maxHeight),
            )
      }
      WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
      val navigationBarsPadding =
          WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
      val localFocusedViewY = runCatching { LocalFocusedViewY.current }.getOrNull()
      // Distance from the bottom of the focused view to the bottom of the screen
      val focusedViewBottom =
          localFocusedViewY?.let {
            // The stored y is in pixels and converted to dp, so on an 800dp screen a field ending
            // at 500dp gives 300dp.
            getRealScreenHeightDp() - with(LocalDensity.current) { it.y.toDp() }
          } ?: 0.dp
      // Below R, adjust-resize is set so the window reports keyboard insets to Compose.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        SetSoftInputMode()
      }
      val imeBottom = WindowInsets.ime.asPaddingValues().calculateBottomPadding()
      // How far the content has to be lifted so the focused view stays above the keyboard
      val keyboardOffset = max(imeBottom - focusedViewBottom, 0.dp) + navigationBarsPadding
      Column(modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // With the numbers above, this padding is 350 − 98 = 252dp, and the inner Box below adds
        // 98 − 48 = 50dp.
        Column(
            Modifier.padding(bottom = max(imeBottom - keyboardOffset, 0.dp))
                .fillMaxWidth()
                .height(max(size.height, 0.dp))
                .verticalScroll(rememberScrollState())) {
          Box(
              Modifier.padding(bottom = max(0.dp, keyboardOffset - navigationBarsPadding))
                  .fillMaxWidth()
                  .height(max(size.height, 0.dp))) {
            scope()
          }
        }
      }
    }
  }

  @Composable
  fun getRealScreenHeightDp(): Dp {
    val context = LocalContext.current
    // Remembered without keys, so the size is read once and kept for as long as this call site
    // stays in composition.
    val heightPx = remember { getRealScreenHeightPx(context) }
    return (heightPx / LocalDensity.current.density).dp
  }

  fun getRealScreenHeightPx(context: Context): Int {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      return windowManager.currentWindowMetrics.bounds.height()
    }
    val display =
        @Suppress("DEPRECATION") windowManager.defaultDisplay
    val point = Point()
    // getRealSize includes system decoration areas such as the navigation bar.
    @Suppress("DEPRECATION") display.getRealSize(point)
    return point.y
  }

  @Composable
  private fun SetSoftInputMode() {
    val context = LocalContext.current
    val activity = remember { context.findActivity() }
    // Captured before the effect changes the mode, so onDispose can restore it. When no activity
    // or window is found, this is null and nothing is restored.
    val originalSoftInputMode = remember { activity?.window?.attributes?.softInputMode }
    DisposableEffect(Unit) {
      activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
      onDispose {
        if (originalSoftInputMode != null) {
          activity?.window?.setSoftInputMode(originalSoftInputMode)
        }
      }
    }
  }

  /**
   * Walks the baseContext chain of ContextWrappers until it reaches an Activity, and returns null
   * if the chain ends without one.
   */
  private fun Context.findActivity(): Activity? {
    var context = this
    while (context is ContextWrapper) {
      if (context is Activity) return context
      context = context.baseContext
    }
    return null
  }

  @OptIn(ExperimentalLayoutApi::class)
  @Composable
  fun Modifier.stickyKeyboard(): Modifier {
    // Outside an SBStickyKeyboardScope, the modifier is returned unchanged.
    val localFocusedViewY =
        runCatching { LocalFocusedViewY.current }.getOrNull() ?: return this

    var bottom by remember { mutableFloatStateOf(0f) }
    var isFocused by remember { mutableStateOf(false) }
    val isKeyboardOpen = WindowInsets.isImeVisible
    // Records only while the field is focused and the keyboard is hidden, so it keeps the position
    // measured before the keyboard shifts the layout.
    LaunchedEffect(isKeyboardOpen, isFocused) {
      if (!isKeyboardOpen && isFocused) {
        localFocusedViewY.y = bottom
      }
    }

    return this
        .onGloballyPositioned {
          // Bottom edge of the node's bounds relative to the root layout, clipped by its
          // ancestors.
          bottom = it.findRootCoordinates().localBoundingBoxOf(it, true).bottom
        }
        .onFocusChanged { isFocused = it.isFocused }
  }
}
