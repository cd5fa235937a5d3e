/*
 * Shows a low-balance prompt as a full-screen Compose dialog whose window is pinned to the bottom
 * of the screen. A transparent backdrop fills the dialog and calls close on any tap; a fixed-width
 * card and a round close button are centered on top of it. The single close callback is passed
 * down to every path, so the backdrop, the close button and the add-money button all end in the
 * same dismissal. getDialogWindow reaches the platform window from the composition so its gravity
 * can be set.
 */
package com.velravio.pelritix.ui

import android.view.Gravity
import android.view.Window
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.velravio.aggregator.R
import com.velravio.common.business.AbstractVelraVioManager
import com.velravio.common.framework.GameIsolationKoinContext
import com.velravio.common.ui.extension.resourceId
import com.velravio.common.ui.toSp
import com.velravio.seldaria.cmsString
import com.velravio.pelritix.cms.WdCMSKey
import navigation.GotoTarget

/**
 * Bottom-anchored dialog shown when the balance is too low to play.
 * Tapping outside the card or the close button dismisses it; the add-money
 * button opens the ElneTia deposit page and then closes the dialog.
 */
@Composable
fun NoMoneyDialog(close: () -> Unit) {
    // With usePlatformDefaultWidth off, the dialog is not held to the platform's default width, so
    // the backdrop can cover the screen.
    Dialog(
        onDismissRequest = close,
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)
    ) {
        // This is null when the view's parent is not a DialogWindowProvider, and the gravity call
        // below then does nothing.
        val dialogWindow = getDialogWindow()
        // SideEffect runs after each successful composition, so gravity is set again on every
        // recomposition rather than once.
        SideEffect { dialogWindow?.setGravity(Gravity.BOTTOM) }
        // This backdrop has no ripple and dismisses on any tap that no child consumes.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = close
                ),
            contentAlignment = Alignment.Center
        ) {
            DialogContent(close)
            // Both children are centered siblings, so the close button lands at this box's bottom
            // edge, 276dp (half of 552) below the dialog center, which keeps it clear of the card.
            Box(
                modifier = Modifier
                    .height(552.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.BottomCenter
            ) {
                CloseButton(Modifier, close)
            }
        }
    }
}

@Composable
private fun DialogContent(close: () -> Unit) {
    // The clickable sits before padding, so the whole 336dp card, padding included, absorbs taps.
    Column(
        modifier = Modifier
            .width(336.dp)
            .background(Color.White, RectangleShape)
            // swallows taps so they don't reach the dismissing backdrop
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {}
            .padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = cmsString(WdCMSKey.errAddMoneyPlayGame),
            modifier = Modifier.padding(top = 20.dp, bottom = 24.dp),
            color = Color.Black,
            fontSize = 16.dp.toSp(),
            fontWeight = FontWeight(500),
            textAlign = TextAlign.Center,
            lineHeight = 16.dp.toSp()
        )
        // The manager is fetched from Koin only when the button is clicked. Navigation is started
        // before close(), so the dialog is still shown when the deposit page is requested.
        DialogButton(
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth()
                .resourceId("add_money_button"),
            text = cmsString(WdCMSKey.addMoneyBtn),
            color = colorResource(R.color.redblack_confirm_dialog_right_button),
            onClick = {
                GameIsolationKoinContext.koin.get<AbstractVelraVioManager>()
                    .gotoElneTia(GotoTarget.Deposit, null)
                close()
            }
        )
    }
}

/**
 * The caller's modifier is applied first, so its size and resourceId come before the fill and
 * click area added here.
 */
@Composable
private fun DialogButton(modifier: Modifier, text: String, color: Color, onClick: () -> Unit) {
    Box(
        modifier = modifier
            .background(color, RectangleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.White),
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = Color.White,
            fontSize = 18.dp.toSp(),
            fontWeight = FontWeight(700),
            textAlign = TextAlign.Center,
            lineHeight = 18.dp.toSp()
        )
    }
}

/**
 * The clip comes before clickable, so the white ripple stays inside the 52dp circle.
 */
@Composable
private fun CloseButton(modifier: Modifier, onClose: () -> Unit) {
    Box(
        modifier = modifier
            .size(52.dp)
            .clip(CircleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.White),
                onClick = onClose
            )
            .background(Color(0xFF353A45), CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.wd_close_icon),
            contentDescription = "close",
            modifier = Modifier.size(13.8.dp)
        )
    }
}

/**
 * Reads the hosting window through the composition's current view, so it only finds a window when
 * called inside a Dialog's content.
 */
@Composable
private fun getDialogWindow(): Window? =
    (LocalView.current.parent as? DialogWindowProvider)?.window
