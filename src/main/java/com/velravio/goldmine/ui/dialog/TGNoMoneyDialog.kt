/*
 * Shows a bottom-anchored Compose dialog with a message and one button that starts the deposit
 * flow through a manager resolved from Koin. TGNoMoneyDialog hosts everything: it moves the dialog
 * window to the bottom, fills the window with a tap-to-dismiss layer, centres the white content
 * column and overlays a round close button. The outside tap, the dialog's dismiss request, the
 * close button and the deposit button all end in the caller's close callback, so the caller owns
 * hiding the dialog.
 */
package com.velravio.goldmine.ui.dialog

import android.view.Gravity
import android.view.Window
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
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
import com.velravio.common.ui.toSp
import com.velravio.goldmine.common.cms.TGCMSKey
import com.velravio.seldaria.cmsString
import navigation.GotoTarget
import org.koin.compose.getKoin

/**
 * Clipping before clickable keeps the white ripple inside the 52 dp circle, and the dark fill is
 * drawn with the same shape.
 */
@Composable
private fun CloseButton(modifier: Modifier, onClick: () -> Unit) {
    Box(
        modifier = modifier
            .size(52.dp)
            .clip(CircleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.White),
                onClick = onClick
            )
            .background(Color(0xFF353A45), CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.wd_close_icon),
            contentDescription = "close",
            modifier = Modifier.size(13.8.dp),
        )
    }
}

/**
 * The background comes before clickable, so the ripple is drawn over the fill colour rather than
 * under it.
 */
@Composable
private fun DialogButton(modifier: Modifier, text: String, color: Color, onClick: () -> Unit) {
    Box(
        modifier = modifier
            .background(color)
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

@Composable
private fun DialogContent(onClose: () -> Unit) {
    // The width is fixed at 336 dp because the dialog turns off the platform default width, so
    // nothing else limits the column.
    Column(
        modifier = Modifier
            .width(336.dp)
            .background(Color.White)
            // swallows taps so they don't reach the dismissing background
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {}
            )
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = cmsString(TGCMSKey.errAddMoneyPlayGame),
            modifier = Modifier
                .padding(top = 20.dp, bottom = 24.dp),
            color = Color.Black,
            fontSize = 16.dp.toSp(),
            fontWeight = FontWeight(500),
            textAlign = TextAlign.Center,
            lineHeight = 16.dp.toSp()
        )
        // The manager is fetched from Koin during composition, and the button lambda captures that
        // instance.
        val sportyGameManager: AbstractVelraVioManager = getKoin().get()
        // Navigation to the deposit target runs first, then the dialog closes through the same
        // callback as the other dismiss paths.
        DialogButton(
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth(),
            text = cmsString(TGCMSKey.addMoneyBtn),
            color = colorResource(id = R.color.redblack_confirm_dialog_right_button),
            onClick = {
                sportyGameManager.gotoElneTia(GotoTarget.Deposit, null)
                onClose.invoke()
            }
        )
    }
}

@Composable
fun TGNoMoneyDialog(close: () -> Unit) {
    // Turning off the platform default width lets the full-size box below span the whole window
    // width.
    Dialog(
        onDismissRequest = close,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // This is null when the view's parent is not a DialogWindowProvider, and then the gravity
        // step is skipped.
        val dialogWindow = getDialogWindow()
        // SideEffect runs after each successful composition, so bottom gravity is applied again on
        // every recomposition.
        SideEffect {
            dialogWindow?.setGravity(Gravity.BOTTOM)
        }
        // Taps anywhere outside the content column land here and close the dialog, with no ripple
        // shown.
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
            // This 552 dp band is centred like the content, and its bottom-centre alignment puts
            // the 52 dp button's bottom edge 276 dp below centre, so the button's centre sits 250
            // dp below centre.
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
private fun getDialogWindow(): Window? {
    // Inside a Compose Dialog the composed view's parent is the dialog layout, and the safe cast
    // yields null instead of throwing when it is anything else.
    val parentView = LocalView.current.parent as? DialogWindowProvider
    return parentView?.window
}
