/*
 * Shows a full-screen dialog asking the user to add money: a white card with a CMS title and one
 * deposit button, with a round close button below the card. Tapping outside the card, tapping the
 * close button, a system dismiss request and the deposit button all end in close. The deposit
 * button first asks the Koin-provided manager to go to the Deposit target and only then closes.
 * getDialogWindow finds the dialog's platform Window so that bottom gravity can be applied after
 * composition.
 */
package com.velravio.brimetix.presentation.dialog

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
import androidx.compose.material.Text
import androidx.compose.material.ripple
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
import com.velravio.common.ui.toSp
import com.velravio.seldaria.cmsString
import com.velravio.brimetix.GameCMSKey
import navigation.GotoTarget
import org.koin.compose.getKoin

@Composable
fun NNDNoMoneyDialog(close: () -> Unit) {
    Dialog(
        onDismissRequest = close,
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
    ) {
        // This is null when the hosting view's parent is not a DialogWindowProvider, and the
        // window's gravity then stays at its default.
        val dialogWindow = getDialogWindow()
        // SideEffect runs again after every successful recomposition and reapplies bottom gravity;
        // the safe call skips it when no window was found.
        SideEffect { dialogWindow?.setGravity(Gravity.BOTTOM) }
        // The backdrop fills the whole dialog, so any tap outside the card dismisses it; a null
        // indication hides the ripple on the backdrop.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = close,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // Box draws later children on top, so the close button's overlay sits above this card.
            DialogContent(close)
            // Both boxes are centred, so the 52dp button's top edge lands 224dp below the centre
            // (276 minus 52); it clears the card only while the card is at most 448dp tall.
            Box(
                modifier = Modifier
                    .height(552.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.BottomCenter,
            ) {
                CloseButton(Modifier, close)
            }
        }
    }
}

@Composable
private fun DialogContent(onDismiss: () -> Unit) {
    Column(
        modifier = Modifier
            .width(336.dp)
            .background(Color.White, RectangleShape)
            // Consumes clicks so they don't reach the dismissing background
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) {}
            .padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Title
        Text(
            text = cmsString(GameCMSKey.errAddMoneyPlayGame),
            modifier = Modifier.padding(top = 20.dp, bottom = 24.dp),
            color = Color.Black,
            fontSize = 16.dp.toSp(),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = 16.dp.toSp(),
        )

        // The manager is looked up from Koin each time this card composes, not passed in as a
        // parameter.
        val manager = getKoin().get<AbstractVelraVioManager>()
        DialogButton(
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth(),
            text = cmsString(GameCMSKey.addMoneyBtn),
            color = colorResource(R.color.redblack_confirm_dialog_right_button)
        ) {
            // Navigation is requested before onDismiss, so the dialog closes only after the
            // manager has received the Deposit target; the second argument is passed as null.
            manager.gotoElneTia(GotoTarget.Deposit, null)
            onDismiss()
        }
    }
}

/**
 * Clip comes before clickable in the chain so the white ripple stays inside the 52dp circle.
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
                onClick = onClick,
            )
            .background(Color(0xFF353A45), CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Image(painterResource(id = R.drawable.wd_close_icon), "close", Modifier.size(13.8.dp))
    }
}

/**
 * The caller's modifier sets the button's size; the label is bold, white and centred, and onClick
 * is forwarded unchanged.
 */
@Composable
private fun DialogButton(
    modifier: Modifier,
    text: String,
    color: Color,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .background(color, RectangleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.White),
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = Color.White,
            fontSize = 18.dp.toSp(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 18.dp.toSp(),
        )
    }
}

/**
 * Returns the Window behind the current Compose dialog, or null when the current view's parent
 * does not provide one.
 */
@Composable
private fun getDialogWindow(): Window? {
    val view = LocalView.current
    val parent = (view.parent as? DialogWindowProvider) ?: return null
    return parent.window
}
