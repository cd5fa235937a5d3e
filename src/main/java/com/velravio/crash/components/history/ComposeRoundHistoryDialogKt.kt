package com.velravio.crash.components.history

import android.view.Gravity
import android.view.Window
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.velravio.crash.design.BaseColors
import com.velravio.crash.design.BuildVariantColors
import com.velravio.crash.remote.models.Coefficients
import com.velravio.crash.viewmodel.CoefficientViewModel

@Composable
fun ComposeRoundHistoryDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    roundItems: List<Coefficients>,
    viewModel: CoefficientViewModel,
    gameColors: BaseColors,
    buildVariantColors: BuildVariantColors,
    roundId: String? = "1",
    gameName: String
) {
    // Back press calls onDismiss but outside taps do not. Turning off the platform default width
    // lets the Surface's fillMaxWidth span the whole screen instead of the narrower default dialog
    // width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // The window is read during composition. SideEffect then reapplies the gravity after every
        // successful recomposition, and does nothing when the window is null.
        val dialogWindow = getDialogWindow()
        // Pin the dialog window to the top of the screen
        SideEffect { dialogWindow?.setGravity(Gravity.TOP) }

        // The Surface itself is transparent, so the visible backdrop comes from DialogContent. The
        // Int passed to RoundedCornerShape is a percentage of the size, and 16dp of padding is
        // kept on every side.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(16.dp),
            shape = RoundedCornerShape(12),
            color = Color.Transparent
        ) {
            // The lambda that wraps onDismiss is recreated on each recomposition. `visible` is
            // only forwarded here; it does not decide whether the Dialog is composed.
            DialogContent(
                visible,
                { onDismiss() },
                roundItems,
                viewModel,
                gameColors,
                buildVariantColors,
                roundId,
                gameName
            )
        }
    }
}

@Composable
private fun DialogContent(
    visible: Boolean,
    onDismiss: () -> Unit,
    roundItems: List<Coefficients>,
    viewModel: CoefficientViewModel,
    gameColors: BaseColors,
    buildVariantColors: BuildVariantColors,
    roundId: String?,
    gameName: String
) {
    // screenWidthDp is an Int, so this gives a Double: for example, 400 gives 360.0, which becomes
    // 360.dp below.
    val contentWidth = LocalConfiguration.current.screenWidthDp * 0.9

    // Color.Transparent is zero-alpha black, so copying it with alpha 0.9 makes a mostly opaque
    // black backdrop across the full width.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent.copy(alpha = 0.9f), RectangleShape)
            // Consume taps so they don't fall through the dialog
            .pointerInput(Unit) { detectTapGestures { } },
        contentAlignment = Alignment.Center
    ) {
        // The inner box also swallows taps, and its width is the 90% value from above. With a
        // 400dp screen, the outer box has 368dp after the Surface padding and this box takes
        // 360dp, centred.
        Box(
            modifier = Modifier
                .width(contentWidth.dp)
                .pointerInput(Unit) { detectTapGestures { } },
            contentAlignment = Alignment.Center
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Board gets every argument unchanged, including a null or default "1" roundId.
                Board(
                    visible,
                    onDismiss,
                    roundItems,
                    viewModel,
                    gameColors,
                    buildVariantColors,
                    roundId,
                    gameName
                )
            }
        }
    }
}

// Window of the hosting dialog, or null when not shown inside a dialog
@Composable
private fun getDialogWindow(): Window? =
    (LocalView.current.parent as? DialogWindowProvider)?.window
